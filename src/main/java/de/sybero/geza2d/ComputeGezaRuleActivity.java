/*
 * Edits a rule of up to nine characters, one per index 0 to 8, through two rows of toggle buttons.
 * Each index holds two flags: the L flag adds the index to the survival list (S) and the G flag
 * adds it to the birth list (B). They are encoded as '0' for neither, '=' for L only, '!' for G
 * only and '1' for both. init_einstellungen reads EinstellungenActivity.rule, repairs it and
 * decodes it into the flags. Every toggle then calls set_r, which rebuilds rule and the S/B label,
 * and AnwendenOnClick hands the current rule to MainActivity.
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

public class ComputeGezaRuleActivity extends AppCompatActivity {

    private Button[] btn_L = new Button[9];
    private Button[] btn_G = new Button[9];
    private TextView[] tv_r = new TextView[9];
    /**
     * Flags for indexes 0 to 8, each 0 or 1, mirrored by the matching button's background: green
     * for 1, light gray for 0.
     */
    private int[] nb_L = new int[9];
    private int[] nb_G = new int[9];
    /**
     * Encoded rule, kept in step with nb_L and nb_G by set_r, with trailing '0' positions cut off.
     */
    private String rule = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compute_geza_rule);
        init_einstellungen();
    }

    private void init_einstellungen() {
        rule = EinstellungenActivity.rule;
        btn_L[0] = findViewById(R.id.btn_L0);
        btn_L[1] = findViewById(R.id.btn_L1);
        btn_L[2] = findViewById(R.id.btn_L2);
        btn_L[3] = findViewById(R.id.btn_L3);
        btn_L[4] = findViewById(R.id.btn_L4);
        btn_L[5] = findViewById(R.id.btn_L5);
        btn_L[6] = findViewById(R.id.btn_L6);
        btn_L[7] = findViewById(R.id.btn_L7);
        btn_L[8] = findViewById(R.id.btn_L8);
        btn_G[0] = findViewById(R.id.btn_G0);
        btn_G[1] = findViewById(R.id.btn_G1);
        btn_G[2] = findViewById(R.id.btn_G2);
        btn_G[3] = findViewById(R.id.btn_G3);
        btn_G[4] = findViewById(R.id.btn_G4);
        btn_G[5] = findViewById(R.id.btn_G5);
        btn_G[6] = findViewById(R.id.btn_G6);
        btn_G[7] = findViewById(R.id.btn_G7);
        btn_G[8] = findViewById(R.id.btn_G8);
        tv_r[0] = findViewById(R.id.txt_R0);
        tv_r[1] = findViewById(R.id.txt_R1);
        tv_r[2] = findViewById(R.id.txt_R2);
        tv_r[3] = findViewById(R.id.txt_R3);
        tv_r[4] = findViewById(R.id.txt_R4);
        tv_r[5] = findViewById(R.id.txt_R5);
        tv_r[6] = findViewById(R.id.txt_R6);
        tv_r[7] = findViewById(R.id.txt_R7);
        tv_r[8] = findViewById(R.id.txt_R8);
        // Any character other than '0', '1', '=' or '!', or a length over 9, replaces the rule
        // with "00=1"; an empty rule passes and decodes to all zeros.
        boolean isValid = true;
        for(int i = 0; (i < rule.length()) && isValid; i++) {
            if((rule.charAt(i) != '0') && (rule.charAt(i) != '1') && (rule.charAt(i) != '=') && (rule.charAt(i) != '!')) {
                isValid = false;
            }
        }
        if((rule.length() > 9) || (isValid == false)) {
            rule = "00=1";
        }
        // Padding makes charAt(i) valid for every i below 9 on short rules, and characters beyond
        // the ninth are ignored; for "00=1", index 2 gets only the L flag and index 3 gets both
        // flags.
        rule = rule + "000000000";
        for(int i = 0; i < 9; i++) {
            switch (rule.charAt(i)) {
                case '!':
                    nb_L[i] = 0;
                    nb_G[i] = 1;
                    btn_L[i].setBackgroundColor(Color.LTGRAY);
                    btn_G[i].setBackgroundColor(Color.GREEN);
                    break;
                case '=':
                    nb_L[i] = 1;
                    nb_G[i] = 0;
                    btn_L[i].setBackgroundColor(Color.GREEN);
                    btn_G[i].setBackgroundColor(Color.LTGRAY);
                    break;
                case '1':
                    nb_L[i] = 1;
                    nb_G[i] = 1;
                    btn_L[i].setBackgroundColor(Color.GREEN);
                    btn_G[i].setBackgroundColor(Color.GREEN);
                    break;
                default:
                    nb_L[i] = 0;
                    nb_G[i] = 0;
                    btn_L[i].setBackgroundColor(Color.LTGRAY);
                    btn_G[i].setBackgroundColor(Color.LTGRAY);
                    break;
            }
        }
        // Re-encoding the decoded flags normalizes the rule that is shown and later applied, for
        // example by removing trailing zeros.
        set_r();
    }

    /**
     * Rebuilds rule from the flags and collects each index whose L flag is set into txts and each
     * index whose G flag is set into txtb, so "00=1" gives the label "S23/B3".
     */
    private void set_r() {
        rule = "";
        String txts = "S";
        String txtb = "/B";
        for(int i = 0; i < 9; i++) {
            if(nb_L[i] == 0) {
                if (nb_G[i] == 0) {
                    tv_r[i].setText("0");
                    rule = rule + "0";
                }
                else {
                    tv_r[i].setText("!");
                    txtb = txtb + String.format("%d", i);
                    rule = rule + "!";
                }
            }
            else {
                if (nb_G[i] == 0) {
                    tv_r[i].setText("=");
                    txts = txts + String.format("%d", i);
                    rule = rule + "=";
                }
                else {
                    tv_r[i].setText("1");
                    txts = txts + String.format("%d", i);
                    txtb = txtb + String.format("%d", i);
                    rule = rule + "1";
                }
            }
        }
        // Clears trailing positions with both flags unset from the label row and from rule,
        // stopping at index 1 so at least one character stays; with all flags clear, rule becomes
        // "0" and the label "S/B".
        int k = 8;
        while ((k > 0) && (nb_G[k] == 0) && (nb_L[k] == 0)) {
            tv_r[k].setText("");
            rule = rule.substring(0, k);
            k--;
        }
        TextView txtregelalt = findViewById(R.id.txt_old_style);
        txtregelalt.setText(txts + txtb);
    }

    public void HilfeOnClick(View view) {
        WebsideActivity.HilfeNr = WebsideActivity.HELPRULECONV;
        Intent helpin = new Intent(this, WebsideActivity.class);
        startActivity(helpin);
    }

    /**
     * rule is already current because every toggle ends in set_r, so it is passed on unchanged.
     */
    public void AnwendenOnClick(View view) {
        MainActivity.regel = rule;
        EinstellungenActivity.goto_parent = false;
        this.finish();
    }

    /**
     * Finds the pressed button's index by comparing the view with each entry of btn_L, flips that
     * L flag and its color, then lets set_r refresh rule and the labels.
     */
    public void NBLOnClick(View view) {
        boolean found = false;
        int i = 0;
        while ((found == false) && (i < 9)) {
            if(view.equals(btn_L[i])) {
                found = true;
            }
            else {
                i++;
            }
        }
        if(nb_L[i] == 1){
            nb_L[i] = 0;
            btn_L[i].setBackgroundColor(Color.LTGRAY);
        }
        else {
            nb_L[i] = 1;
            btn_L[i].setBackgroundColor(Color.GREEN);
        }
        set_r();
    }

    /**
     * Works like NBLOnClick, but for the birth row btn_G and nb_G.
     */
    public void NBGOnClick(View view) {
        boolean found = false;
        int i = 0;
        while ((found == false) && (i < 9)) {
            if(view.equals(btn_G[i])) {
                found = true;
            }
            else {
                i++;
            }
        }
        if(nb_G[i] == 1){
            nb_G[i] = 0;
            btn_G[i].setBackgroundColor(Color.LTGRAY);
        }
        else {
            nb_G[i] = 1;
            btn_G[i].setBackgroundColor(Color.GREEN);
        }
        set_r();
    }

    /**
     * This and the next three handlers only explain a row or label in a toast and change no state.
     */
    public void SOnClick(View view) {
        Toast.makeText(this, "Reihe für Zelle überlebt, ist Stabil", Toast.LENGTH_LONG).show();
    }

    public void BOnClick(View view) {
        Toast.makeText(this, "Reihe für Zelle wird geboren, 'Birth'", Toast.LENGTH_LONG).show();
    }

    public void ROnClick(View view) {
        Toast.makeText(this, "Reihe für die resultierende GeZA-Regel", Toast.LENGTH_LONG).show();
    }

    public void OOnClick(View view) {
        Toast.makeText(this, "Regelangabe in der Literatur", Toast.LENGTH_LONG).show();
    }
}
