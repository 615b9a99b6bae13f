/*
 * Shows and edits the settings of the Zhabotinsky rule. onCreate fills the step, infect and sick
 * fields from MainActivity.za and colours 25 mask buttons from sybero.nbZhabo. The plus and minus
 * handlers move a field by one within fixed bounds, and NBOnClick toggles the working copy nb.
 * anwendenOnClick validates the three fields, writes them and the mask back, and closes the
 * screen. HilfeOnClick opens the help page through a static field of WebsideActivity.
 */
package de.sybero.geza2d;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Edits the step count, the infect and sick levels and the 5x5 neighbourhood mask. The changes
 * only reach MainActivity.za and sybero.nbZhabo when anwendenOnClick succeeds.
 */
public class ZhaboOptionsActivity extends AppCompatActivity {
    /**
     * Slot k holds the view with id btn_Nk, so btn_nb and nb share one index; index 12 is the
     * middle of 0..24 and so of a 5x5 grid.
     */
    public Button[] btn_nb = new Button[25];
    public int[] nb = new int[25];
    private static int[] tmp_nb = new int [25];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhabo_options);

        // Must run after setContentView, because findViewById only finds views once the layout is
        // inflated.
        init_einstellungen();
    }

// Werte in den Zellen des Layouts berechnen
    private void init_einstellungen() {

        TextView tv_Step = findViewById(R.id.edit_step);
        tv_Step.setText(String.format("%d", MainActivity.za.ZhabotinskyStep));

// Infekt Level
        TextView tv_Infekt = findViewById(R.id.edit_infekt);
        tv_Infekt.setText(String.format("%d", MainActivity.za.ZhabotinskyInfektLevel));

// Krank Level
        TextView tv_Krank = findViewById(R.id.edit_krank);
        tv_Krank.setText(String.format("%d", MainActivity.za.ZhabotinskyKrankLevel));
//Nachbarn
        btn_nb[0] = findViewById(R.id.btn_N0);
        btn_nb[1] = findViewById(R.id.btn_N1);
        btn_nb[2] = findViewById(R.id.btn_N2);
        btn_nb[3] = findViewById(R.id.btn_N3);
        btn_nb[4] = findViewById(R.id.btn_N4);
        btn_nb[5] = findViewById(R.id.btn_N5);
        btn_nb[6] = findViewById(R.id.btn_N6);
        btn_nb[7] = findViewById(R.id.btn_N7);
        btn_nb[8] = findViewById(R.id.btn_N8);
        btn_nb[9] = findViewById(R.id.btn_N9);
        btn_nb[10] = findViewById(R.id.btn_N10);
        btn_nb[11] = findViewById(R.id.btn_N11);
        btn_nb[12] = findViewById(R.id.btn_N12);
        btn_nb[13] = findViewById(R.id.btn_N13);
        btn_nb[14] = findViewById(R.id.btn_N14);
        btn_nb[15] = findViewById(R.id.btn_N15);
        btn_nb[16] = findViewById(R.id.btn_N16);
        btn_nb[17] = findViewById(R.id.btn_N17);
        btn_nb[18] = findViewById(R.id.btn_N18);
        btn_nb[19] = findViewById(R.id.btn_N19);
        btn_nb[20] = findViewById(R.id.btn_N20);
        btn_nb[21] = findViewById(R.id.btn_N21);
        btn_nb[22] = findViewById(R.id.btn_N22);
        btn_nb[23] = findViewById(R.id.btn_N23);
        btn_nb[24] = findViewById(R.id.btn_N24);
        for (int k = 0; k < 25; k++) {
            // nb is a working copy, so toggling buttons leaves sybero.nbZhabo untouched until
            // the changes are applied.
            nb[k]=sybero.nbZhabo[k];
            if (nb[k] == 1) btn_nb[k].setBackgroundColor(Color.GREEN);
            else btn_nb[k].setBackgroundColor(Color.LTGRAY);
            // Red is set after green or grey, so the middle cell shows red whatever nb[12] holds.
            if (k==12) btn_nb[k].setBackgroundColor(Color.RED);
        }

    }
// Schrittanzahl
    public void StepminusOnClick(View v) {
        TextView tv_Step = findViewById(R.id.edit_step);
        String txt = tv_Step.getText().toString().trim();
        // A field edited to text that is no number is left as it is, here and in the other plus
        // and minus handlers.
        int i;
        try { i = Integer.parseInt(txt); } catch (NumberFormatException e) { return; }
        // Keeps the step at 1 or more; "1" stays "1". A typed value above 150, such as 200, still
        // drops to 199, and anwendenOnClick rejects it until it is back in 1..150.
        if (i>1) {
            i--;
            tv_Step.setText(String.format("%d", i));
        }
    }
    public void StepplusOnClick(View v) {
        TextView tv_Step = findViewById(R.id.edit_step);
        String txt = tv_Step.getText().toString().trim();
        int i;
        try { i = Integer.parseInt(txt); } catch (NumberFormatException e) { return; }
        // The bound of 150 matches the check in anwendenOnClick, so plus alone cannot produce a
        // step that would be rejected.
        if (i<150) {
            i++;
            tv_Step.setText(String.format("%d", i));
        }
    }
// Infekt Level
    public void InfektminusOnClick(View v) {
        TextView tv_Infekt = findViewById(R.id.edit_infekt);
        String txt = tv_Infekt.getText().toString().trim();
        int i;
        try { i = Integer.parseInt(txt); } catch (NumberFormatException e) { return; }
        // Infect level stays in 1..10, the same range anwendenOnClick accepts.
        if (i>1) {
            i--;
            tv_Infekt.setText(String.format("%d", i));
        }
    }
    public void InfektplusOnClick(View v) {
        TextView tv_Infekt = findViewById(R.id.edit_infekt);
        String txt = tv_Infekt.getText().toString().trim();
        int i;
        try { i = Integer.parseInt(txt); } catch (NumberFormatException e) { return; }
        // At 10 the click does nothing, so the field never goes past the accepted maximum.
        if (i<10) {
            i++;
            tv_Infekt.setText(String.format("%d", i));
        }
    }

// Krank Level
    public void KrankminusOnClick(View v) {
        TextView tv_Krank = findViewById(R.id.edit_krank);
        String txt = tv_Krank.getText().toString().trim();
        int i;
        try { i = Integer.parseInt(txt); } catch (NumberFormatException e) { return; }
        // Sick level uses the same 1..10 range as the infect level.
        if (i>1) {
            i--;
            tv_Krank.setText(String.format("%d", i));
        }
    }
    public void KrankplusOnClick(View v) {
        TextView tv_Krank = findViewById(R.id.edit_krank);
        String txt = tv_Krank.getText().toString().trim();
        int i;
        try { i = Integer.parseInt(txt); } catch (NumberFormatException e) { return; }
        // At 10 the click does nothing, so the field never goes past the accepted maximum.
        if (i<10) {
            i++;
            tv_Krank.setText(String.format("%d", i));
        }
    }

//Nachbarn
    public void NBOnClick(View v) {
        int k=0;
        // Finds the index of the clicked button by linear search. The view must be one of the 25
        // buttons, or k passes 24 and the array access throws ArrayIndexOutOfBoundsException.
        for(;(!v.equals(btn_nb[k]));k++);
        // Any value other than 1 counts as off, so such a cell becomes 1 and turns green.
        if (nb[k] == 1) {
            nb[k] = 0;
            btn_nb[k].setBackgroundColor(Color.LTGRAY);
        }
        else {
            nb[k] = 1;
            btn_nb[k].setBackgroundColor(Color.GREEN);
        }

    }

    public void HilfeOnClick(View v) {
        // The help topic goes through the static field WebsideActivity.HilfeNr rather than the
        // intent, so it is set before the activity starts.
        WebsideActivity.HilfeNr=WebsideActivity.HELPZHABOTINSKY;
        Intent i = new Intent(this,WebsideActivity.class);
        startActivity(i);
    }

    /**
     * Values are checked one after another. If one is invalid, the handler returns early and
     * nothing is written; the three values and the neighbour mask reach MainActivity.za only
     * after all three pass.
     */
    public void anwendenOnClick(View v) {
        int Step, Infekt, Krank;
        //Anzahl der Schritte übernehmen:
        TextView zhaboStep = findViewById(R.id.edit_step);
        // Unlike the plus and minus handlers, the text is not trimmed, so " 5" fails
        // Integer.parseInt and shows the toast.
        String StepText= zhaboStep.getText().toString();
        try {
            Step = Integer.parseInt(StepText);
            if ((Step > 150) || (Step < 1)) {
                Toast.makeText(this, "ungültiger Wert für Step", Toast.LENGTH_LONG).show();
                return;
            }
        } catch (Exception e) {
            Toast.makeText(this, "ungültiger Wert für Step", Toast.LENGTH_LONG).show();
            return;
        }

        //Infekt Level übernehmen:
        TextView zhaboInfekt = findViewById(R.id.edit_infekt);
        String InfektText= zhaboInfekt.getText().toString();
        try {
            Infekt = Integer.parseInt(InfektText);
            if ((Infekt > 10) || (Infekt < 1)) {
                Toast.makeText(this, "ungültiger Wert für infekt", Toast.LENGTH_LONG).show();
                return;
            }
        } catch (Exception e) {
            Toast.makeText(this, "ungültiger Wert für infekt", Toast.LENGTH_LONG).show();
            return;
        }

        //Krank Level übernehmen:
        TextView zhaboKrank = findViewById(R.id.edit_krank);
        String KrankText= zhaboKrank.getText().toString();
        try {
            Krank = Integer.parseInt(KrankText);
            if ((Krank > 10) || (Krank < 1)) {
                Toast.makeText(this, "ungültiger Wert für krank", Toast.LENGTH_LONG).show();
                return;
            }
        } catch (Exception e) {
            Toast.makeText(this, "ungültiger Wert für krank", Toast.LENGTH_LONG).show();
            return;
        }

        // Reached only when all three checks have passed, so the three fields and the mask are
        // written together.
        MainActivity.za.ZhabotinskyStep = Step;
        MainActivity.za.ZhabotinskyInfektLevel= Infekt;
        MainActivity.za.ZhabotinskyKrankLevel= Krank;
        // Nachbarn
        for (int k= 0; k<25;k++) sybero.nbZhabo[k]=nb[k];

        // Closes the screen only on success; on any invalid value the early returns keep it open
        // for correction.
        finish();
    }
}
