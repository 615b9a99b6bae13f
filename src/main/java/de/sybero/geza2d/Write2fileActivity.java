/*
 * Saves the current state as a PNG image and as a .gz2 file into MainActivity.geza_verzeichnis.
 * Both files use a timestamped base name built once when the screen opens. Two checkboxes pick the
 * formats. The save handler calls MainActivity's save methods for the checked ones and closes the
 * screen only if every chosen save succeeded.
 */
package de.sybero.geza2d;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.Date;

public class Write2fileActivity extends AppCompatActivity {

    private String file_name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write2file);
        init_file_access();
    }

    private void init_file_access() {
        // Fixed at creation, so both files share one base name: geza2d_ followed by the date and
        // the time to the second.
        file_name = "geza2d_" + DateFormat.format("yyyy-MM-dd_HHmmss", new Date());

        TextView tv1;

        tv1 = findViewById(R.id.dir_str);
        tv1.setText("  " + MainActivity.geza_verzeichnis + "  ");

        tv1 = findViewById(R.id.png_str);
        tv1.setText("  " + file_name + ".png  ");

        tv1 = findViewById(R.id.gza_str);
        tv1.setText("  " + file_name + ".gz2  ");

        ((CheckBox) findViewById(R.id.cb_png)).setChecked(true);
        ((CheckBox) findViewById(R.id.cb_gza)).setChecked(true);
    }

    public void speichernOnClick(View view) {

        // action records whether any format was checked. finish starts true, is set by the PNG
        // result and then ANDed with the .gz2 result. Example: if the PNG save succeeds and the
        // .gz2 save fails, finish goes from true to false and the screen stays open.
        Boolean action = false;
        Boolean finish = true;

        String internal_path = MainActivity.geza_verzeichnis + File.separator + file_name + ".png";
        if (((CheckBox) findViewById(R.id.cb_png)).isChecked()) {
            if (!MainActivity.save_PNG(this, internal_path)) { // wenn fehlgeschlagen
                finish = false;
                action = true;
            } else {
                finish = true;
                action = true;
            }
        }

        if (((CheckBox) findViewById(R.id.cb_gza)).isChecked()) {
            if (!MainActivity.save_GeZA(this, MainActivity.geza_verzeichnis + File.separator + file_name + ".gz2")) {
                finish &= false;
                action = true;
            } else {
                finish &= true;
                action |= true;
            }
        }

        if (!action) {
            Toast.makeText(this, "there is nothing to do ! ", Toast.LENGTH_LONG).show();
            return;
        }

        if (finish) finish();
    }

    /**
     * Enables the save button only while at least one format is checked.
     */
    public void CheckOnClick(View view) {
        Boolean checked = false;
        if (((CheckBox) findViewById(R.id.cb_png)).isChecked()) checked = true;
        if (((CheckBox) findViewById(R.id.cb_gza)).isChecked()) checked = true;
        findViewById(R.id.btn_anwenden).setEnabled(checked);
    }

    public void HilfeOnClick(View view) {
        WebsideActivity.HilfeNr = WebsideActivity.HELPWRITE;
        Intent hilfe_2files = new Intent(this, WebsideActivity.class);
        startActivity(hilfe_2files);
    }
}
