/*
 * Lets the user edit a 16-entry Margolus rule, where entry i holds the output value 0–15 for input
 * value i. On creation the shared rule in MainActivity.za.margo_rule is copied into the static
 * working array mrule. Each output button then shows the picture of the input button whose number
 * it holds. Presets, the random button and the per-slot setselected all replace entries of the
 * working copy only. Tapping an output button opens MargolusChoiceActivity with that slot index.
 * Only the apply button writes mrule back to the shared rule and closes the screen, so leaving any
 * other way discards the edits.
 */
package de.sybero.geza2d;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class MargolusOptionsActivity extends AppCompatActivity {


    /**
     * Both arrays are static and filled in InitializeButton, so the static setButtons and
     * setselected work only after this activity has been created. The ids' hex suffix 0–F matches
     * the array index 0–15.
     */
    private static ImageButton[] ib_in = new ImageButton[16];
    private static ImageButton[] ib_out = new ImageButton[16];

    /**
     * Each value is used as an index into ib_in in setButtons, so entries must stay within 0..15.
     */
    public static int[] mrule = new int[16];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marglus_options);
        InitializeButton();
    }

    private void InitializeButton() {
        // die ImageButtons holen
        ib_in[0] = findViewById(R.id.iBMargin0);
        ib_in[1] = findViewById(R.id.iBMargin1);
        ib_in[2] = findViewById(R.id.iBMargin2);
        ib_in[3] = findViewById(R.id.iBMargin3);
        ib_in[4] = findViewById(R.id.iBMargin4);
        ib_in[5] = findViewById(R.id.iBMargin5);
        ib_in[6] = findViewById(R.id.iBMargin6);
        ib_in[7] = findViewById(R.id.iBMargin7);
        ib_in[8] = findViewById(R.id.iBMargin8);
        ib_in[9] = findViewById(R.id.iBMargin9);
        ib_in[10] = findViewById(R.id.iBMarginA);
        ib_in[11] = findViewById(R.id.iBMarginB);
        ib_in[12] = findViewById(R.id.iBMarginC);
        ib_in[13] = findViewById(R.id.iBMarginD);
        ib_in[14] = findViewById(R.id.iBMarginE);
        ib_in[15] = findViewById(R.id.iBMarginF);

        ib_out[0] = findViewById(R.id.iBMargout0);
        ib_out[1] = findViewById(R.id.iBMargout1);
        ib_out[2] = findViewById(R.id.iBMargout2);
        ib_out[3] = findViewById(R.id.iBMargout3);
        ib_out[4] = findViewById(R.id.iBMargout4);
        ib_out[5] = findViewById(R.id.iBMargout5);
        ib_out[6] = findViewById(R.id.iBMargout6);
        ib_out[7] = findViewById(R.id.iBMargout7);
        ib_out[8] = findViewById(R.id.iBMargout8);
        ib_out[9] = findViewById(R.id.iBMargout9);
        ib_out[10] = findViewById(R.id.iBMargoutA);
        ib_out[11] = findViewById(R.id.iBMargoutB);
        ib_out[12] = findViewById(R.id.iBMargoutC);
        ib_out[13] = findViewById(R.id.iBMargoutD);
        ib_out[14] = findViewById(R.id.iBMargoutE);
        ib_out[15] = findViewById(R.id.iBMargoutF);

        // Copy element by element rather than sharing the array, so edits stay local until
        // anwendenOnClick copies them back.
        for (int i = 0; i < 16; i++) {
            mrule[i] = MainActivity.za.margo_rule[i];
        }
        setButtons(mrule);

    }

    /**
     * Static entry point to set one slot: pos is the slot 0..15, number is its new output 0..15.
     * It then redraws all sixteen output images.
     */
    public static void setselected(int pos, int number) {
        mrule[pos] = number;
        setButtons(mrule);
    }
    /**
     * Copies regel into mrule and gives output button i the drawable of input button regel[i]. For
     * example, regel[3] = 12 shows the iBMarginC picture on output 3. When regel is mrule itself,
     * the copy changes nothing.
     */
    private static void setButtons (int[] regel) {
        for (int i = 0; i < 16 ; i++) {
            mrule[i] = regel[i];
            ib_out[i].setImageDrawable(ib_in[regel[i]].getDrawable());
        }
    }


    public void Preset1OnClick(View view) {
        // Presets, like every other edit here, change only the working copy until apply is
        // pressed.
        int[] v1reg = {0, 8, 4, 3, 2, 5, 9, 7, 1, 6,10, 11, 12, 13, 14, 15};
        setButtons(v1reg);
    }
    public void Preset2OnClick(View view) {
        int[] v2reg = {0, 8, 4, 12, 2, 10, 9, 14, 1, 6, 5, 13, 3, 11, 7, 15};     
        setButtons(v2reg);
    }
    public void Preset3OnClick(View view) {
        int[] v3reg = {0, 4, 8, 12, 4, 12, 12, 13, 8, 12, 12, 14, 12, 13, 14, 15};
        setButtons(v3reg);
    }
    public void Preset4OnClick(View view) {
        int[] v4reg = {15, 14, 13, 3, 11, 5, 6, 1, 7, 9, 10, 2, 12, 4, 8, 0};
        setButtons(v4reg);
    }
    public void Preset5OnClick(View view) {
        int[] v5reg = {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,15};
        setButtons(v5reg);
    }
    public void Preset6OnClick(View view) {
        int[] v6reg = {15,14,13,12,11,10,9,8,7,6,5,4,3,2,1,15};
        setButtons(v6reg);
    }
    public void Preset7OnClick(View view) {
        int[] v7reg = {0,1,2,12,4,10,5,5,8,10,5,10,3,5,10,15};
        setButtons(v7reg);
    }
    public void Preset8OnClick(View view) {
        int[] v8reg = {0,1,2,12,4,10,5,7,8,10,5,11,3,13,14,15};
        setButtons(v8reg);
    }

    public void RandomOnClick(View view) {
        Random rand = new Random();
        int [] rule = new int[16];
        // Input 0 stays 0 and input 15 stays 15. Only the 14 middle entries are random, each
        // uniform in 0..15 from nextInt(16).
        rule[0] = 0;
        rule[15] = 15;
        for (int j = 1; j < 15; j++) {
            rule[j] = rand.nextInt(16);
        }
        setButtons(rule);
    }

    /**
     * The slot is handed over through a static field, so it must be set before startActivity.
     */
    private void startChoice(int selected) {
        MargolusChoiceActivity.selected = selected;
        Intent intent = new Intent(MargolusOptionsActivity.this, MargolusChoiceActivity.class);
        startActivity(intent);
    }
    public void Button0OnClick(View view) {
        startChoice(0);
    }
    public void Button1OnClick(View view) {
        startChoice(1);
    }
    public void Button2OnClick(View view) {
        startChoice(2);
    }
    public void Button3OnClick(View view) {
        startChoice(3);
    }
    public void Button4OnClick(View view) {
        startChoice(4);
    }
    public void Button5OnClick(View view) {
        startChoice(5);
    }
    public void Button6OnClick(View view) {
        startChoice(6);
    }
    public void Button7OnClick(View view) {
        startChoice(7);
    }
    public void Button8OnClick(View view) {
        startChoice(8);
    }
    public void Button9OnClick(View view) {
        startChoice(9);
    }
    public void Button10OnClick(View view) {
        startChoice(10);
    }
    public void Button11OnClick(View view) {
        startChoice(11);
    }
    public void Button12OnClick(View view) {
        startChoice(12);
    }
    public void Button13OnClick(View view) {
        startChoice(13);
    }
    public void Button14OnClick(View view) {
        startChoice(14);
    }
    public void Button15OnClick(View view) {
        startChoice(15);
    }

    /**
     * Commits the working rule to the shared simulation rule. This is the only place that writes
     * it.
     */
    public void anwendenOnClick(View view) {
        for (int i = 0; i < 16; i++) {
            MainActivity.za.margo_rule[i] = mrule[i];
        }
        finish();
    }

    public void HilfeOnClick(View view) {
        WebsideActivity.HilfeNr = WebsideActivity.HELPMARGOLUS;
        Intent intent = new Intent(MargolusOptionsActivity.this, WebsideActivity.class);
        startActivity(intent);
    }
}
