/*
 * Screen that shows a message, with a default text in the public static msg_text, and closes
 * itself when OK is pressed.
 */
package de.sybero.geza2d;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class MessageActivity extends AppCompatActivity {

    public static String msg_text = "file operations in this version of android are not supported!";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
    }

    public void OKOnClick(View view) {
        finish();
    }
}
