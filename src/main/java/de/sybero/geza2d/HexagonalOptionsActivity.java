package de.sybero.geza2d;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class HexagonalOptionsActivity extends AppCompatActivity {


    /**
     * Set by the example screen. It makes this activity close itself once it comes back to the
     * front.
     */
    public static Boolean goto_parent=false;
    /**
     * Static, so the unsaved button pattern survives when this activity is covered by the rule
     * editor.
     */
    private static int[] tmp_nb = new int[19];
    /**
     * Static for the same reason. It is used once and then reset in init_einstellungen.
     */
    private static Boolean take_tmp = false; // nimmt das Nb-Muster aus tmp_nb
    public Button[] btn_nb= new Button[19];
    public int[] nb= new int [19]; // für die Nachbarschaftmarix
    private String rule = "";      // the rule as last shown from MainActivity.regel
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hexagonal_options);

        goto_parent=false;   // a flag left by examples opened from the main screen
        init_einstellungen();
    }

    @Override
    public void onRestart() { // aktivity wird von Stack geholt
        super.onRestart();  // WICHTIG: auf gar keinen Fall löschen

        // Refreshes the text and buttons first. The unsaved pattern stays, and so does the typed
        // rule unless the rule editor applied a new one.
        for(int i = 0; i<19;i++) tmp_nb[i]=nb[i];
        take_tmp = true;
        TextView tv = findViewById(R.id.editregel);
        String typed = MainActivity.regel.equals(rule) ? tv.getText().toString() : MainActivity.regel;
        init_einstellungen();  // den Pool auf die richtige Darstellung eistellen
        tv.setText(typed);

        // steuerungselement
        // wenn ein Speichern ausgelöst wurde, dann gebe auf das Parent
        if(goto_parent){
            // The flag is reset before finishing, so it takes effect only once.
            goto_parent=false;
            // Re-parses the rule that the example screen stored in MainActivity.regel.
            MainActivity.za.StringToVorschrift(MainActivity.regel,MainActivity.za.regel);
            finish(); // tue als wurde der Zurück-Button gedrückt.
        }

    }

    @Override
    public void onResume() { // aktivity wird aufgerufen
        super.onResume();  // WICHTIG: auf gar keinen Fall löschen
    }

    @Override
    public void onStop() { // die Aktivity wird auf den Stack gepackt
        super.onStop();  // WICHTIG: auf gar keinen Fall löschen
    }


    private void init_einstellungen(){

        // screen initialisieren
        TextView tv = findViewById(R.id.editregel);
        tv.setText(rule = MainActivity.regel);

        btn_nb[0]=findViewById(R.id.btn_NHex0);
        btn_nb[1]=findViewById(R.id.btn_NHex1);
        btn_nb[2]=findViewById(R.id.btn_NHex2);
        btn_nb[3]=findViewById(R.id.btn_NHex3);
        btn_nb[4]=findViewById(R.id.btn_NHex4);
        btn_nb[5]=findViewById(R.id.btn_NHex5);
        btn_nb[6]=findViewById(R.id.btn_NHex6);
        btn_nb[7]=findViewById(R.id.btn_NHex7);
        btn_nb[8]=findViewById(R.id.btn_NHex8);
        btn_nb[9]=findViewById(R.id.btn_NHex9);

        btn_nb[10]=findViewById(R.id.btn_NHex10);
        btn_nb[11]=findViewById(R.id.btn_NHex11);
        btn_nb[12]=findViewById(R.id.btn_NHex12);
        btn_nb[13]=findViewById(R.id.btn_NHex13);
        btn_nb[14]=findViewById(R.id.btn_NHex14);
        btn_nb[15]=findViewById(R.id.btn_NHex15);
        btn_nb[16]=findViewById(R.id.btn_NHex16);
        btn_nb[17]=findViewById(R.id.btn_NHex17);
        btn_nb[18]=findViewById(R.id.btn_NHex18);


        // Takes the editor-time cache only if StartEditOnClick set take_tmp. Otherwise it takes
        // the live sybero.nbHex.
        for(int i = 0; i<19;i++){// Entweder aus der Vorschrift oder aus dem Cache holen
            if(take_tmp){
                nb[i]=tmp_nb[i];
            } else {
                nb[i]= sybero.nbHex[i];
            }

            if(nb[i]==1) {
                btn_nb[i].setBackgroundColor(Color.GREEN);
            } else {
                btn_nb[i].setBackgroundColor(Color.LTGRAY);
            }
        }
        // Reset after one use, so later restarts read the live pattern again.
        take_tmp=false;
    }

    // entfernt nicht benötigte Zeichen (höchstens 100 Zeichen)
    String FormatRegel(String s) {
        String regout= "";
        for (int col = 0; col< s.length() && regout.length()<100; col++) {
            if (s.charAt(col) >= '0' && s.charAt(col) <= '9' || s.charAt(col) == '?' || s.charAt(col) == '=' || s.charAt(col) == '+' || s.charAt(col) == '-' || s.charAt(col) == '!'|| s.charAt(col) == '<' || s.charAt(col) == '>')
                regout = regout + s.charAt(col);  // nur die gültigen Zeichen
        }
        return regout;

    }

// Funktionen der Buttons

    public void NBHexOnClick(View view) {
        int pos=0;
        // Finds the index of the tapped button among the 19 neighbourhood buttons.
        for(;!view.equals(btn_nb[pos]);pos++){  // Position des Buttons herausbekommen
        }

        if(pos>=19) return;
        // Toggles only the local copy nb. sybero.nbHex stays unchanged until anwendenOnClick.
        if(nb[pos]==1) {
            nb[pos]=0;
            btn_nb[pos].setBackgroundColor(Color.LTGRAY);
        } else {
            nb[pos]=1;
            btn_nb[pos].setBackgroundColor(Color.GREEN);
        }
    }

    // alle einstellungen anwenden und speichern
    public void anwendenOnClick(View view) {
        // Ändere die Vorschrift sybero.regel
        TextView tv = findViewById(R.id.editregel);
        // The rule is cleaned before parsing, so stray characters never reach StringToVorschrift.
        MainActivity.regel=FormatRegel(tv.getText().toString());
        MainActivity.za.StringToVorschrift(MainActivity.regel,MainActivity.za.regel);

        // Only now does the edited pattern become the live neighbourhood.
        for(int i = 0; i<19;i++){ // zieh die nbHex's nach
            sybero.nbHex[i]=nb[i];
        }

        finish(); // tut das selbe wie auf den Zurück-Button zu drücken
    }

    public void BeispieleOnClick(View view) {
        Intent myIntent = new Intent(HexagonalOptionsActivity.this, BeispieleActivity.class);
        HexagonalOptionsActivity.this.startActivity(myIntent);
    }

    public void HilfeOnClick(View view) {
        // Selects which help page WebsideActivity shows.
        WebsideActivity.HilfeNr=WebsideActivity.HELPOPTHEX;
        Intent myIntent = new Intent(HexagonalOptionsActivity.this, WebsideActivity.class);
        HexagonalOptionsActivity.this.startActivity(myIntent);

    }

    public void StartEditOnClick(View view) { // Rufe den Edittor auf
        // Clears any stale flag, so returning from the editor does not close this screen unless
        // the flag is set again meanwhile.
        goto_parent=false; // nicht das finish() abfangen
        // Caches the unsaved pattern, because onRestart would otherwise reload it from
        // sybero.nbHex.
        for(int i = 0; i<19;i++){
            tmp_nb[i]=nb[i];
        }
        take_tmp = true; // die nb's nicht aus der Vorschrift, sondern aus tmp_nb holen
        Intent myIntent = new Intent(HexagonalOptionsActivity.this, EditRuleActivity.class);
        HexagonalOptionsActivity.this.startActivity(myIntent); // starte EditRuleActivity
    }

}
