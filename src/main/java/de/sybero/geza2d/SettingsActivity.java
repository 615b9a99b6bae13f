/*
 * Lets the user edit four global values held as static fields of MainActivity: zoom, speed,
 * maxzufall and malfarbe. onCreate copies the current values into text fields. The plus and minus
 * handlers step the number shown in a field without touching the globals. anwendenOnClick parses
 * all four fields, checks their ranges, writes them back and closes the screen, so nothing changes
 * in MainActivity until that handler runs. The help button opens WebsideActivity on the settings
 * page.
 */
package de.sybero.geza2d;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class SettingsActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        init_einstellungen();
    }

    /**
     * Fills each field with the current global value as a plain decimal, so the step handlers and
     * the apply handler can read it back with Integer.parseInt.
     */
    private void init_einstellungen() {

        @SuppressLint({"SetTextI18n", "LocalSuppress"}) TextView tv = findViewById(R.id.edit_size);
        tv.setText(String.format("%d", MainActivity.zoom));

        tv = findViewById(R.id.edit_speed);
        tv.setText(String.format("%d", MainActivity.speed));

        tv = findViewById(R.id.editmaxzufall);
        tv.setText(String.format("%d", MainActivity.maxzufall));

        tv = findViewById(R.id.edit_editfarbe);
        tv.setText(String.format("%d", MainActivity.malfarbe));
    }

    /**
     * The +/- handlers clamp only their own step: size stays within 2..7, but text typed directly
     * into the field is not clamped here. A field that holds no number is left as it is.
     */
    public void SizeminusOnClick(View v) {
        String s = "";
        TextView tv = findViewById(R.id.edit_size);
        s = tv.getText().toString().trim();
        int nr;
        try { nr = Integer.parseInt(s); } catch (NumberFormatException e) { return; }
        if (nr > 2) {
            nr--;
            tv.setText(String.format("%d", nr));
        }
    }

    /**
     * The upper step bound is sybero.MAXZOOM; at that value a click leaves the field unchanged.
     */
    public void SizeplusOnClick(View v) {
        String s = "";
        TextView tv = findViewById(R.id.edit_size);
        s = tv.getText().toString().trim();
        int nr;
        try { nr = Integer.parseInt(s); } catch (NumberFormatException e) { return; }
        if (nr < sybero.MAXZOOM) {
            nr++;
            tv.setText(String.format("%d", nr));
        }
    }

    /**
     * Speed is stepped within 1..8: minus acts only above 1 and plus only below 8, so at either
     * end a click does nothing.
     */
    public void SpeedminusOnClick(View v) {
        String s = "";
        TextView tv = findViewById(R.id.edit_speed);
        s = tv.getText().toString().trim();
        int nr;
        try { nr = Integer.parseInt(s); } catch (NumberFormatException e) { return; }
        if (nr > 1) {
            nr--;
            tv.setText(String.format("%d", nr));
        }
    }

    public void SpeedplusOnClick(View v) {
        String s = "";
        TextView tv = findViewById(R.id.edit_speed);
        s = tv.getText().toString().trim();
        int nr;
        try { nr = Integer.parseInt(s); } catch (NumberFormatException e) { return; }

        if (nr < 8) {
            nr++;
            tv.setText(String.format("%d", nr));
        }
    }

    /**
     * maxzufall is stepped from 1 up to sybero.MaxZellenWert.
     */
    public void maxzufallminusOnClick(View v) {

        String s = "";
        TextView tv = findViewById(R.id.editmaxzufall);
        s = tv.getText().toString().trim();
        int nr;
        try { nr = Integer.parseInt(s); } catch (NumberFormatException e) { return; }
        if (nr > 1) {
            nr--;
            tv.setText(String.format("%d", nr));
        }
    }

    public void maxzufallplusOnClick(View v) {

        String s = "";
        TextView tv = findViewById(R.id.editmaxzufall);
        s = tv.getText().toString().trim();
        int nr;
        try { nr = Integer.parseInt(s); } catch (NumberFormatException e) { return; }
        if (nr < sybero.MaxZellenWert) {
            nr++;
            tv.setText(String.format("%d", nr));
        }
    }

    /**
     * Unlike the other fields, the paint colour may step down to 0; its upper bound is
     * sybero.MaxZellenWert.
     */
    public void EditfarbeminusOnClick(View v) {

        String s = "";
        TextView tv = findViewById(R.id.edit_editfarbe);
        s = tv.getText().toString().trim();
        int nr;
        try { nr = Integer.parseInt(s); } catch (NumberFormatException e) { return; }
        if (nr > 0) {
            nr--;
            tv.setText(String.format("%d", nr));
        }
    }

    public void EditfarbeplusOnClick(View v) {

        String s = "";
        TextView tv = findViewById(R.id.edit_editfarbe);
        s = tv.getText().toString().trim();
        int nr;
        try { nr = Integer.parseInt(s); } catch (NumberFormatException e) { return; }
        if (nr < sybero.MaxZellenWert) {
            nr++;
            tv.setText(String.format("%d", nr));
        }
    }


    /**
     * Checks and applies the fields in the order zoom, speed, maxzufall, malfarbe. The first
     * invalid field shows a toast and returns, which leaves the earlier fields already written to
     * MainActivity and the screen open. Text is parsed without trim, so a value such as " 5" fails
     * and counts as invalid.
     */
    public void anwendenOnClick(View v) {

        TextView tv = findViewById(R.id.edit_size);
        String str = tv.getText().toString();

        try {
            int nr = Integer.parseInt(str);

            // Zoom is accepted here from 0 to 8, a wider range than the 2..MAXZOOM the step
            // buttons keep.
            if (nr > 8 || nr < 0) {
                Toast.makeText(this, "ungültiger Wert für Zoom", Toast.LENGTH_LONG).show();
                return;
            }

            MainActivity.zoom = nr;
            // Zoom is stored in MainActivity and also pushed to za through set_zoom. Any exception
            // thrown by set_zoom lands in the catch below and is reported as an invalid zoom.
            MainActivity.za.set_zoom(nr);

        } catch (Exception e) {
            Toast.makeText(this, "ungültiger Wert für Zoom", Toast.LENGTH_LONG).show();
            return;
        }


        tv = findViewById(R.id.edit_speed);
        str = tv.getText().toString();

        try {
            int nr = Integer.parseInt(str);

            // Speed is accepted from 0 to 8 here, though the step buttons never go below 1.
            if (nr > 8 || nr < 0) {
                Toast.makeText(this, "ungültiger Wert für Speed", Toast.LENGTH_LONG).show();
                return;
            }
            MainActivity.speed = nr;

        } catch (Exception e) {
            Toast.makeText(this, "ungültiger Wert für Speed", Toast.LENGTH_LONG).show();
            return;
        }

        tv = findViewById(R.id.editmaxzufall);
        str = tv.getText().toString();

        try {
            int nr = Integer.parseInt(str);

            // Both remaining fields are limited to 0..sybero.MaxZellenWert. maxzufall reports
            // through a string resource, while the others use inline text.
            if (nr > sybero.MaxZellenWert || nr < 0) {

                Toast.makeText(this, R.string.zufall_falsch, Toast.LENGTH_LONG).show();

                return;
            }
            MainActivity.maxzufall = nr;

        } catch (Exception e) {
            Toast.makeText(this, R.string.zufall_falsch, Toast.LENGTH_LONG).show();
            return;
        }

        tv = findViewById(R.id.edit_editfarbe);
        str = tv.getText().toString();

        try {
            int nr = Integer.parseInt(str);

            if (nr > sybero.MaxZellenWert || nr < 0) {
                Toast.makeText(this, "ungültiger Wert für Editfarbe", Toast.LENGTH_LONG).show();
                return;
            }
            MainActivity.malfarbe = nr;

        } catch (Exception e) {
            Toast.makeText(this, "ungültiger Wert für Editfarbe", Toast.LENGTH_LONG).show();
            return;
        }

        // Reached only after all four values have passed and been written.
        finish();
    }


    public void HilfeOnClick(View view) {
        // WebsideActivity reads this static page selector in its onCreate, so it has to be set
        // before the activity starts.
        WebsideActivity.HilfeNr = WebsideActivity.HELPEINSTELLUNGEN;
        Intent hilfe_stern = new Intent(this, WebsideActivity.class);
        startActivity(hilfe_stern);
    }
}
