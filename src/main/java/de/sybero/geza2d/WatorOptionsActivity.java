/*
 * Edits four limits stored directly on MainActivity.za, which the messages name as reproduction
 * and life cycles for fish and for sharks. onCreate shows the current values. The plus and minus
 * buttons step a field within 1..63, and the reset button refills the fields with fixed defaults.
 * The apply handler validates each field and writes it to za before closing. Only the apply
 * handler changes za; every other handler touches the text fields alone.
 */
package de.sybero.geza2d;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class WatorOptionsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wator_options);

        // The fields show the values za holds now, so reopening the screen reflects the last
        // applied settings.
        TextView tv1 = findViewById(R.id.editFishrepro);
        tv1.setText(String.format("%d", MainActivity.za.RAmaxFisch));

        tv1 = findViewById(R.id.editFishage);
        tv1.setText(String.format("%d", MainActivity.za.AmaxFisch));

        tv1 = findViewById(R.id.editSharkrepro);
        tv1.setText(String.format("%d", MainActivity.za.RAmaxHai));

        tv1 = findViewById(R.id.editSharkage);
        tv1.setText(String.format("%d", MainActivity.za.AmaxHai));
    }


    /**
     * Empty or non-numeric text counts as 0, which the range check refuses with its message.
     * Fields are applied one by one, so an invalid later field leaves the earlier ones already
     * written to za.
     */
    public void anwendenWOnClick(View v) {

        TextView tv1 = findViewById(R.id.editFishrepro);
        int fishrepro;
        // Text is parsed without trim, unlike in the step buttons, so surrounding spaces make the
        // value count as 0 and it is refused. Example: "12" passes, while "0" and "64" fail.
        try { fishrepro = Integer.parseInt(tv1.getText().toString()); } catch (NumberFormatException e) { fishrepro = 0; }
        // This is the same 1..63 range the step buttons keep, so a value stepped from inside the
        // range stays inside it and passes here.
        if (fishrepro > 63 || fishrepro < 1) {
            Toast.makeText(this, "ungültiger Wert für Fisch Repro-Zyklus (1-63)!", Toast.LENGTH_LONG).show();
            return;
        }
        MainActivity.za.RAmaxFisch = fishrepro;

        tv1 = findViewById(R.id.editFishage);
        int fishage;
        try { fishage = Integer.parseInt(tv1.getText().toString()); } catch (NumberFormatException e) { fishage = 0; }
        if (fishage > 63 || fishage < 1) {
            Toast.makeText(this, "ungültiger Wert für Fisch Lebens-Zyklus (1-63)!", Toast.LENGTH_LONG).show();
            return;
        }
        MainActivity.za.AmaxFisch = fishage;

        tv1 = findViewById(R.id.editSharkrepro);
        int sharkrepro;
        try { sharkrepro = Integer.parseInt(tv1.getText().toString()); } catch (NumberFormatException e) { sharkrepro = 0; }
        if (sharkrepro > 63 || sharkrepro < 1) {
            Toast.makeText(this, "ungültiger Wert für Hai Repro-Zyklus (1-63)!", Toast.LENGTH_LONG).show();
            return;
        }
        MainActivity.za.RAmaxHai = sharkrepro;

        tv1 = findViewById(R.id.editSharkage);
        int sharkage;
        try { sharkage = Integer.parseInt(tv1.getText().toString()); } catch (NumberFormatException e) { sharkage = 0; }
        if (sharkage > 63 || sharkage < 1) {
            Toast.makeText(this, "ungültiger Wert für Hai Lebens-Zyklus (1-63)!", Toast.LENGTH_LONG).show();
            return;
        }
        MainActivity.za.AmaxHai = sharkage;

        // Reached only when all four fields have passed.
        finish();
    }


    /**
     * Writes the defaults 4, 11, 15 and 5 into the fields only. za stays unchanged until the apply
     * button is pressed.
     */
    public void resetOnClick(View v) {
        TextView tv1 = findViewById(R.id.editFishrepro);
        tv1.setText(String.format("%d", 4));

        tv1 = findViewById(R.id.editFishage);
        tv1.setText(String.format("%d", 11));

        tv1 = findViewById(R.id.editSharkrepro);
        tv1.setText(String.format("%d", 15));

        tv1 = findViewById(R.id.editSharkage);
        tv1.setText(String.format("%d", 5));
    }


    /**
     * Each step handler leaves its field as it is when it holds no integer, and changes it only
     * while the result stays within 1..63. A typed 70 is not clamped: minus turns it into 69,
     * which apply still refuses.
     */
    public void fishrepro_minusOnClick(View v) {
        TextView tv = findViewById(R.id.editFishrepro);
        int nr;
        try { nr = Integer.parseInt(tv.getText().toString().trim()); } catch (NumberFormatException e) { return; }
        if (nr > 1) {
            nr--;
            tv.setText(String.format("%d", nr));
        }
    }

    public void fishrepro_plusOnClick(View v) {
        TextView tv = findViewById(R.id.editFishrepro);
        int nr;
        try { nr = Integer.parseInt(tv.getText().toString().trim()); } catch (NumberFormatException e) { return; }
        if (nr < 63) {
            nr++;
            tv.setText(String.format("%d", nr));
        }
    }


    public void fishage_minusOnClick(View v) {
        TextView tv = findViewById(R.id.editFishage);
        int nr;
        try { nr = Integer.parseInt(tv.getText().toString().trim()); } catch (NumberFormatException e) { return; }
        if (nr > 1) {
            nr--;
            tv.setText(String.format("%d", nr));
        }
    }

    public void fishage_plusOnClick(View v) {
        TextView tv = findViewById(R.id.editFishage);
        int nr;
        try { nr = Integer.parseInt(tv.getText().toString().trim()); } catch (NumberFormatException e) { return; }
        if (nr < 63) {
            nr++;
            tv.setText(String.format("%d", nr));
        }
    }


    public void sharkrepro_minusOnClick(View v) {
        TextView tv = findViewById(R.id.editSharkrepro);
        int nr;
        try { nr = Integer.parseInt(tv.getText().toString().trim()); } catch (NumberFormatException e) { return; }
        if (nr > 1) {
            nr--;
            tv.setText(String.format("%d", nr));
        }
    }

    public void sharkrepro_plusOnClick(View v) {
        TextView tv = findViewById(R.id.editSharkrepro);
        int nr;
        try { nr = Integer.parseInt(tv.getText().toString().trim()); } catch (NumberFormatException e) { return; }
        if (nr < 63) {
            nr++;
            tv.setText(String.format("%d", nr));
        }
    }


    public void sharkage_minusOnClick(View v) {
        TextView tv = findViewById(R.id.editSharkage);
        int nr;
        try { nr = Integer.parseInt(tv.getText().toString().trim()); } catch (NumberFormatException e) { return; }
        if (nr > 1) {
            nr--;
            tv.setText(String.format("%d", nr));
        }
    }

    public void sharkage_plusOnClick(View v) {
        TextView tv = findViewById(R.id.editSharkage);
        int nr;
        try { nr = Integer.parseInt(tv.getText().toString().trim()); } catch (NumberFormatException e) { return; }
        if (nr < 63) {
            nr++;
            tv.setText(String.format("%d", nr));
        }
    }


    public void HilfeOnClick(View view) {
        // Selects the options help page before starting WebsideActivity, which reads this static
        // field in its onCreate.
        WebsideActivity.HilfeNr = WebsideActivity.HELPOPTWATOR;
        Intent hilfe_stern = new Intent(this, WebsideActivity.class);
        startActivity(hilfe_stern);
    }
}
