package de.sybero.geza2d;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Edits a 5x5 neighbourhood mask, one button per cell, together with the rule string.
 */
public class EinstellungenActivity extends AppCompatActivity {

    public Button[] btn_nb = new Button[25];

    public static String rule = "";

    public int[] nb = new int[25];
    /**
     * tmp_nb and take_tmp are static, so unsaved mask choices survive the trip to
     * EditRuleActivity. They are used once and then cleared.
     */
    private static int[] tmp_nb = new int[25];

    private static Boolean take_tmp = false;
    public static Boolean goto_parent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_einstellungen);

        goto_parent = false;   // a flag left by examples opened from the main screen
        init_einstellungen();

    }

    @Override
    public void onRestart() {
        super.onRestart();  // Always call the superclass method first

        // Activity being restarted from stopped state: the unsaved mask stays, and so does the
        // typed rule unless the rule editor or the converter applied a new one
        for (int i = 0; i < 25; i++) tmp_nb[i] = nb[i];
        take_tmp = true;
        TextView tv = findViewById(R.id.editregel);
        String typed = MainActivity.regel.equals(rule) ? tv.getText().toString() : MainActivity.regel;
        init_einstellungen();
        tv.setText(typed);

        // goto_parent is set outside this class. When true, the edited rule is applied and this
        // screen closes too.
        if (goto_parent == true) {
            goto_parent = false;
            sybero.StringToVorschrift(MainActivity.regel, MainActivity.za.regel);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();  // Always call the superclass method first

        // The activity has become visible (it is now "resumed").
    }

    @Override
    public void onStop() {
        super.onStop();  // Always call the superclass method first

        // The activity is no longer visible (it is now "stopped")

    }


    private void init_einstellungen() {

        TextView tv = findViewById(R.id.editregel);
        tv.setText(rule = MainActivity.regel);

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

        for (int i = 0; i < 25; i++) {
            // Once reloaded, the saved mask is discarded; later reloads read sybero.nb5x5 again.
            if (take_tmp == true) nb[i] = tmp_nb[i];
            else nb[i] = sybero.nb5x5[i];
            if (nb[i] == 1) {
                btn_nb[i].setBackgroundColor(Color.GREEN);
            } else {
                btn_nb[i].setBackgroundColor(Color.LTGRAY);
            }
        }

        take_tmp = false;
    }

    public void NBOnClick(View view) {

        // The view must be one of btn_nb, otherwise the index runs past 24.
        int i = 0;
        while (view.equals(btn_nb[i]) == false) i++;

        if (nb[i] == 1) {
            nb[i] = 0;
            btn_nb[i].setBackgroundColor(Color.LTGRAY);
        } else {
            nb[i] = 1;
            btn_nb[i].setBackgroundColor(Color.GREEN);
        }
    }


    public void anwendenOnClick(View view) {

        TextView tv = findViewById(R.id.editregel);
        MainActivity.regel = tv.getText().toString();
        sybero.StringToVorschrift(MainActivity.regel, MainActivity.za.regel);

        // The mask reaches sybero.nb5x5 only here; leaving any other way drops the changes.
        for (int i = 0; i < 25; i++)
            sybero.nb5x5[i] = nb[i];

        finish(); // go back to the MainActivity
    }

    public void GeZARegelOnClick(View view) {
        Intent myIntent;
        myIntent = new Intent(EinstellungenActivity.this, ComputeGezaRuleActivity.class);
        startActivity(myIntent);
    }


    public void HilfeOnClick(View view) {
        Intent myIntent;

        WebsideActivity.HilfeNr = WebsideActivity.HELPOPTSTANDARD;
        myIntent = new Intent(EinstellungenActivity.this, WebsideActivity.class);
        startActivity(myIntent);
        // new window is running

    }

    public void StartEditOnClick(View view) {

        goto_parent = false;

        // The current mask is saved first, because returning triggers onRestart, which
        // reinitialises the buttons.
        for (int i = 0; i < 25; i++) tmp_nb[i] = nb[i];
        take_tmp = true;

        Intent myIntent;
        myIntent = new Intent(EinstellungenActivity.this, EditRuleActivity.class);
        startActivity(myIntent);
    }
}
