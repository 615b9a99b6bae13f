/*
 * Lets the user edit MainActivity.za.brainmax as text and stores it only on apply. onCreate fills
 * editBrian from the shared value. The minus and plus buttons change only the text, and
 * anwendenWOnClick parses it, range-checks it and writes it back before closing the screen.
 */
package de.sybero.geza2d;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class BrianOptionsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brian_options);
        TextView b = findViewById(R.id.editBrian);
        b.setText(String.format("%d", MainActivity.za.brainmax));
    }

    public void anwendenWOnClick(View view) {
        int nm;
        TextView bbx = findViewById(R.id.editBrian);
        // Unparsable text becomes 0, which the range check below then rejects.
        try { nm = Integer.parseInt((bbx.getText()).toString()); } catch (NumberFormatException e) { nm = 0; }
        // Only values from 1 to 9 are stored. Anything else, text that is no number included,
        // shows a toast and keeps the screen open so the value can be corrected.
        if((nm > sybero.MaxZellenWert) || (nm < 1)) {
            Toast.makeText(this, "ungültiger Wert für Brian-Code (1-9)!", Toast.LENGTH_LONG).show();
        }
        else {
            MainActivity.za.brainmax = nm;
            this.finish();
        }
    }

    /**
     * Decrements the displayed number only while it is above 2, so this button stops at 2 even
     * though 1 can be typed and applied; unparsable text leaves the field unchanged.
     */
    public void brianminusOnClick(View view) {
        TextView bx = findViewById(R.id.editBrian);
        String txtb = bx.getText().toString();
        txtb = txtb.trim();
        int nm;
        try { nm = Integer.parseInt(txtb); } catch (NumberFormatException e) { return; }
        if(nm > 2) {
            nm--;
            bx.setText(String.format("%d", nm));
        }
    }

    /**
     * Increments the displayed number up to sybero.MaxZellenWert; unparsable text is left as it
     * is.
     */
    public void brianplusOnClick(View view) {
        TextView bx = findViewById(R.id.editBrian);
        String txtb = bx.getText().toString();
        txtb = txtb.trim();
        int nm;
        try { nm = Integer.parseInt(txtb); } catch (NumberFormatException e) { return; }
        if(nm < sybero.MaxZellenWert) {
            nm++;
            bx.setText(String.format("%d", nm));
        }
    }

    public void HilfeOnClick(View view) {
        // The help page number is put into the static field before the activity is started.
        WebsideActivity.HilfeNr = WebsideActivity.HELPOPTBRIAN;
        Intent helpin = new Intent(this, WebsideActivity.class);
        startActivity(helpin);
    }


}
