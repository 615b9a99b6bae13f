/*
 * Lets the user pick one of 16 Margolus patterns from image buttons and hands the choice to
 * MargolusOptionsActivity. On start the buttons are looked up from the layout, and the preview
 * button shows the image of the button at index selected. Each click handler passes the static
 * selected together with its own number to MargolusOptionsActivity.setselected and then closes the
 * activity straight away. The static selected is the one piece of state read across instances and
 * has to hold a valid button index before the activity is created.
 */
package de.sybero.geza2d;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

// Startet bei Auswahl eines Buttons für die Margolus-Auswahl
//==========================================================================================================================================
public class MargolusChoiceActivity extends AppCompatActivity {

    /**
     * Holds the 16 choice buttons, with the array index matching the choice number; the ids run 0
     * to 9 and then A to F, so index 10 is iBMargA and index 15 is iBMargF.
     */
    private ImageButton[] ib = new ImageButton[16];
    private ImageButton ibin;

    /**
     * Static and public, so its value carries over between launches; since it indexes ib in
     * InitializeButton, it must lie within 0..15 or the lookup throws.
     */
    public static int selected = 1;          // Start ist der aktuell selectierte

    //-----------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_margolus_choice);

        // Must run after setContentView, because findViewById searches the layout that call
        // inflates.
        InitializeButton();
    }

    //-----------------------------------------------------------
    // Buttons holen und das Bild des gewählten Buttons anzeigen
    private void InitializeButton()
    {
        ib[0] = findViewById(R.id.iBMarg0);
        ib[1] = findViewById(R.id.iBMarg1);
        ib[2] = findViewById(R.id.iBMarg2);
        ib[3] = findViewById(R.id.iBMarg3);
        ib[4] = findViewById(R.id.iBMarg4);
        ib[5] = findViewById(R.id.iBMarg5);
        ib[6] = findViewById(R.id.iBMarg6);
        ib[7] = findViewById(R.id.iBMarg7);
        ib[8] = findViewById(R.id.iBMarg8);
        ib[9] = findViewById(R.id.iBMarg9);
        ib[10] = findViewById(R.id.iBMargA);
        ib[11] = findViewById(R.id.iBMargB);
        ib[12] = findViewById(R.id.iBMargC);
        ib[13] = findViewById(R.id.iBMargD);
        ib[14] = findViewById(R.id.iBMargE);
        ib[15] = findViewById(R.id.iBMargF);

        ibin = findViewById(R.id.iBMargin);
        // The preview takes the drawable of the currently selected button, so with selected = 1 it
        // shows the image of iBMarg1.
        ibin.setImageDrawable(ib[selected].getDrawable());

    }

    //-----------------------------------------------------------
    // Auswahl an die Margolus-Optionen übergeben
    private void setSelectedButton(int nr)
    {
        // Both the current slot and the newly chosen number nr are handed over; this class itself
        // never changes selected.
        MargolusOptionsActivity.setselected(selected,nr);
    }

    //-----------------------------------------------------------
    //-----------------------------------------------------------
    // B U T T O N S
    //-----------------------------------------------------------
    //-----------------------------------------------------------
    //----------------------------------------------------------
    public void Margo0OnClick(View view)
    {
        // Every handler follows the same pattern: report its own number, then finish and return to
        // the calling activity.
        setSelectedButton(0);
        finish();
    }
    public void Margo1OnClick(View view)
    {
        setSelectedButton(1);
        finish();
    }
    public void Margo2OnClick(View view)
    {
        setSelectedButton(2);
        finish();
    }
    public void Margo3OnClick(View view) {
        setSelectedButton(3);
        finish();
    }
    public void Margo4OnClick(View view) {
        setSelectedButton(4);
        finish();
    }
    public void Margo5OnClick(View view) {
        setSelectedButton(5);
        finish();
    }
    public void Margo6OnClick(View view) {
        setSelectedButton(6);
        finish();
    }
    public void Margo7OnClick(View view) {
        setSelectedButton(7);
        finish();
    }
    public void Margo8OnClick(View view) {
        setSelectedButton(8);
        finish();
    }
    public void Margo9OnClick(View view) {
        setSelectedButton(9);
        finish();
    }
    public void Margo10OnClick(View view) {
        setSelectedButton(10);
        finish();
    }
    public void Margo11OnClick(View view) {
        setSelectedButton(11);      // gibt nach der Wahl sofort zurück
        finish();
    }
    public void Margo12OnClick(View view) {
        setSelectedButton(12);      // gibt nach der Wahl sofort zurück
        finish();
    }
    public void Margo13OnClick(View view) {
        setSelectedButton(13);      // gibt nach der Wahl sofort zurück
        finish();
    }
    public void Margo14OnClick(View view) {
        setSelectedButton(14);      // gibt nach der Wahl sofort zurück
        finish();
    }
    public void Margo15OnClick(View view) {
        setSelectedButton(15);      // gibt nach der Wahl sofort zurück
        finish();
    }

}
