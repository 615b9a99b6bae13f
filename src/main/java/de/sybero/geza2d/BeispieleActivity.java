/*
 * Presets a simulation from a fixed list of examples and then closes itself. Each public handler
 * writes shared static state, fills the grid through za methods, and calls set_Main_Params. The
 * state written is MainActivity.regel, fields of MainActivity.za and the neighbourhood arrays in
 * sybero. set_Main_Params stores the mode, raises force_run and two goto_parent flags, and calls
 * finish(). The rule-string handlers set the rule string first, then a neighbourhood mask and the
 * grid fill. The Wator, BRIAN, IDEALES_GAS, MARGOLUS and ZHABOTINSKY handlers never touch
 * MainActivity.regel, so it keeps whatever an earlier example stored.
 */
package de.sybero.geza2d;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

import static de.sybero.geza2d.MainActivity.za;

/**
 * Every handler is public, returns void and takes one View, which is the form Android's
 * android:onClick layout attribute requires. No handler is called from inside this class. The only
 * instance state is the Random zufall, and only ZExam15OnClick draws from it.
 */
public class BeispieleActivity extends AppCompatActivity {

    // region Member

    private Random zufall = new Random();

    // endregion Member

    // region create

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before setContentView so AppCompatActivity can set up its
        // delegate. Activity throws SuperNotCalledException if the super call is left out.
        super.onCreate(savedInstanceState);
        // Only the layout is inflated here; no view is looked up or kept.
        setContentView(R.layout.activity_beispiele);
    }

    // endregion create

    // region Set Methoden

    private void set_nb5x5(String bild) {
        // Reads exactly the first 25 characters: '0' gives 0 and any other character, not only
        // '1', gives 1. Extra characters are ignored. A shorter string throws
        // StringIndexOutOfBoundsException partway through, after the earlier entries are already
        // overwritten. Example: "0000001110010100111000000" sets indexes 6, 7, 8, 11, 13, 16, 17
        // and 18 to 1 and the other seventeen to 0.
        for(int i = 0; i<25; i++) {
            if ( bild.charAt(i) == '0' )
                sybero.nb5x5[i]=0;
            else
                sybero.nb5x5[i]=1;
        }
    }

    /**
     * Same scheme over 19 characters into sybero.nbHex. For "0000110010100110000" the ones land at
     * indexes 4, 5, 8, 10, 13 and 14, six in all. A string of 18 or fewer characters throws before
     * the loop ends.
     */
    private void set_nbHex(String bild) {
        for(int i = 0; i<19; i++) {
            if ( bild.charAt(i) == '0' )
                sybero.nbHex[i]=0;
            else
                sybero.nbHex[i]=1;
        }
    }

    /**
     * Same 25-character scheme as set_nb5x5, but it writes sybero.nbZhabo, so nb5x5 and nbHex are
     * left as they were. For "0000001110011100111000000" indexes 6–8, 11–13 and 16–18 become 1,
     * nine entries.
     */
    private void set_nbZhabo(String bild) {
        for(int i = 0; i<25; i++) {
            if ( bild.charAt(i) == '0' )
                sybero.nbZhabo[i]=0;
            else
                sybero.nbZhabo[i]=1;
        }
    }

    /**
     * Shared tail of every handler. It writes only static fields of other classes and then closes
     * this screen. Every write comes before finish(), so the values are in place before control
     * leaves this activity.
     */
    private void set_Main_Params( int zellmode ) {
        // Set to true on each call; nothing in this class ever sets it back to false.
        MainActivity.force_run = true;
        // zellmode selects the kind of automaton, one of the mode constants in sybero.
        MainActivity.zellmode = zellmode;
        // Both goto_parent flags are raised together whatever mode is passed, HEXAGONAL or not.
        EinstellungenActivity.goto_parent = true;
        HexagonalOptionsActivity.goto_parent = true;
        // finish() does not end the current method. Statements placed after a set_Main_Params call
        // still run, such as the Toasts in the Exa1i handlers.
        finish();  // return to MainActiviy
    }

    // endregion Set Methoden

    // region Beispiel 1D

    public void ExamStartOnClick(View view) {
        // The same text goes into MainActivity.regel and into StringToVorschrift with za.regel.
        // Every rule-string handler repeats this pair, so editing one of the two lines without the
        // other lets them differ.
        MainActivity.regel = "0111+++=====";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        // The mask is set after the rule and before any grid call. This mask text recurs in many
        // STANDARD handlers below.
        set_nb5x5("0000001110010100111000000");
        // Set_first clears the grid itself and places the start cell in the middle.
        MainActivity.za.Set_first(); // Startcode vor und nach dem zufaelligen Bereich
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * Differs from ExamStartOnClick only in the rule string; mask, start call and mode are
     * identical.
     */
    public void ExamStart2OnClick(View view) {
        MainActivity.regel = "0++++====";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000001110010100111000000");
        MainActivity.za.Set_first(); // Startcode vor und nach dem zufaelligen Bereich
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * ExamLifeStretchOnClick keeps this rule "00=1" and the fill Set_random(1,15) and changes only
     * the mask.
     */
    public void ExamGoLOnClick(View view) {
        MainActivity.regel = "00=1";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000001110010100111000000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,15);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * Exam33OnClick uses the same rule "00=10000=0004" with fills (1,17) and (4,15) and a
     * different mask.
     */
    public void ExamGoL2OnClick(View view) {
        MainActivity.regel = "00=10000=0004";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000001110010100111000000");
        MainActivity.za.clear_all();
        // Two fills with different first arguments, 1 then 4, run one after the other on the same
        // grid.
        MainActivity.za.Set_random(1,10);
        MainActivity.za.Set_random(4,10);
        set_Main_Params( sybero.STANDARD );
    }

    public void ExamLifeStretchOnClick(View view) {
        MainActivity.regel = "00=1";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        // Mask ones at indexes 2, 6, 8, 10, 14, 16, 18 and 22, eight in all, against indexes 6–8,
        // 11, 13 and 16–18 in ExamGoL.
        set_nb5x5("0010001010100010101000100");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,15);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * ExamBOL3 and ExamBOL4 repeat this mask and the three set_RandomPoint(1) calls and differ
     * from it only in the rule string.
     */
    public void ExamGotoLifeOnClick(View view) {
        MainActivity.regel = "013020=003";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000001110010100111000000");
        MainActivity.za.clear_all();
        // Three separate calls; the number of calls is the only thing that sets how many times
        // set_RandomPoint runs.
        MainActivity.za.set_RandomPoint(1);
        MainActivity.za.set_RandomPoint(1);
        MainActivity.za.set_RandomPoint(1);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * Differs from ExamBOL4OnClick only in the rule string, "01020300=0004" against
     * "01020400=0004".
     */
    public void ExamBOL3OnClick(View view) {
        MainActivity.regel = "01020300=0004";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000001110010100111000000");
        MainActivity.za.clear_all();
        MainActivity.za.set_RandomPoint(1);
        MainActivity.za.set_RandomPoint(1);
        MainActivity.za.set_RandomPoint(1);
        set_Main_Params( sybero.STANDARD );
    }

    public void ExamBOL4OnClick(View view) {
        MainActivity.regel = "01020400=0004";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000001110010100111000000");
        MainActivity.za.clear_all();
        MainActivity.za.set_RandomPoint(1);
        MainActivity.za.set_RandomPoint(1);
        MainActivity.za.set_RandomPoint(1);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * Four set_RandomPoint(1) calls, one more than the BOL handlers.
     */
    public void ExamvN1OnClick(View view) {
        MainActivity.regel = "011+++2++======";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        // Mask ones at indexes 7, 11, 13 and 17 only; Exam42OnClick reuses this mask.
        set_nb5x5("0000000100010100010000000");
        MainActivity.za.clear_all();
        MainActivity.za.set_RandomPoint(1);
        MainActivity.za.set_RandomPoint(1);
        MainActivity.za.set_RandomPoint(1);
        MainActivity.za.set_RandomPoint(1);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * ExamSchwarm and ExamStarship reuse the rule "000020=43" but fill with Set_random instead of
     * Set_randomSize.
     */
    public void ExamQ5aOnClick(View view) {
        MainActivity.regel = "000020=43";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0010001000100000100000100");
        MainActivity.za.clear_all();
        // Set_randomSize is called twice with values 3 then 2 and the same two size arguments, 15
        // and 15.
        MainActivity.za.Set_randomSize(3,15,15);
        MainActivity.za.Set_randomSize(2,15,15);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * ExamGoL201OnClick swaps the rule to "000201" and raises both fill amounts from 8 to 10; the
     * mask is the same.
     */
    public void ExamGol102OnClick(View view) {
        MainActivity.regel = "000102";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000001110010100111000000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,8);
        MainActivity.za.Set_random(2,8);
        set_Main_Params( sybero.STANDARD );
    }

    public void ExamGoL201OnClick(View view) {
        MainActivity.regel = "000201";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000001110010100111000000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,10);
        MainActivity.za.Set_random(2,10);
        set_Main_Params( sybero.STANDARD );
    }

    public void ExamSchwarmOnClick(View view) { // Triangle
        MainActivity.regel = "000020=43";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        // Mask ones at indexes 6, 11, 13, 17 and 18, five entries.
        set_nb5x5("0000001000010100011000000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,6);
        MainActivity.za.Set_random(2,5);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * Same rule as ExamQ5a and ExamSchwarm; mask ones at indexes 6, 8, 16 and 18, with fills
     * (1,10) and (2,10).
     */
    public void ExamStarshipOnClick(View view) {
        MainActivity.regel = "000020=43";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000001010010000101000000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,10);
        MainActivity.za.Set_random(2,10);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * Starts from Set_first without clear_all, like ExamStart; only the rule string differs from
     * it.
     */
    public void ExamExa6OnClick(View view) {
        MainActivity.regel = "01234512345123451234512345123451234512345";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000001110010100111000000");
        MainActivity.za.Set_first(); // Startcode vor und nach dem zufaelligen Bereich
        set_Main_Params( sybero.STANDARD );
    }

    public void ExamExa7OnClick(View view) {
        MainActivity.regel = "0220131231023333";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        // Mask ones at indexes 11, 13, 16, 17 and 18, the standard mask without its top three.
        set_nb5x5("0000000000010100111000000");
        MainActivity.za.Set_first(); // Startcode vor und nach dem zufaelligen Bereich
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * The rule "=310202313" differs from ExamExa1ia's "0310202313" only in its first character.
     * HExam5OnClick reuses it with a hexagonal mask.
     */
    public void ExamExa1daOnClick(View view) {
        MainActivity.regel = "=310202313";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000001110000000000000000");
        MainActivity.za.Set_first(); // Startcode vor und nach dem zufaelligen Bereich
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * The rule differs from ExamExa1ic's only in the leading '=' instead of '0'.
     */
    public void ExamExa1dbOnClick(View view) {
        MainActivity.regel = "=32211310223133432444";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000011111000000000000000");
        MainActivity.za.clear_all();
        // The only STANDARD handler calling Set_randomSize with one value: value 1, then 25 and
        // 20.
        MainActivity.za.Set_randomSize(1,25,20);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * After clear_all no fill call follows, so this handler places no cells itself.
     */
    public void ExamExa1iaOnClick(View view) {
        MainActivity.regel = "0310202313";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000000000011100000000000");
        MainActivity.za.clear_all();
        set_Main_Params( sybero.STANDARD );
        // The Toast uses this activity as context and the langsam_wischen string resource, shown
        // for Toast.LENGTH_LONG.
        Toast.makeText(this, R.string.langsam_wischen, Toast.LENGTH_LONG).show();
    }

    /**
     * Rule "011", the shortest string passed to StringToVorschrift here; mask and flow match
     * ExamExa1ia.
     */
    public void ExamExa1ibOnClick(View view) {
        MainActivity.regel = "011";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000000000011100000000000");
        MainActivity.za.clear_all();
        set_Main_Params( sybero.STANDARD );
        Toast.makeText(this, R.string.langsam_wischen, Toast.LENGTH_LONG).show();
    }


    /**
     * Mask ones at indexes 10 to 14, five entries; same no-fill flow as ExamExa1ia.
     */
    public void ExamExa1icOnClick(View view) {
        MainActivity.regel = "032211310223133432444";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000000000111110000000000");
        MainActivity.za.clear_all();
        set_Main_Params( sybero.STANDARD );
        Toast.makeText(this, R.string.langsam_wischen, Toast.LENGTH_LONG).show();
    }

    public void ExamExa1idOnClick(View view) {
        MainActivity.regel = "01223344";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        // Only two ones, at indexes 8 and 18.
        set_nb5x5("0000000010000000001000000");
        MainActivity.za.clear_all();
        set_Main_Params( sybero.STANDARD );
        // Uses the wipe_up_down resource instead of langsam_wischen.
        Toast.makeText(this, R.string.wipe_up_down, Toast.LENGTH_LONG).show();
    }

    /**
     * Mask ones at indexes 6, 7, 8, 11, 12, 13, 16 and 18; start from Set_first without clear_all.
     */
    public void Exam19OnClick(View view) {
        MainActivity.regel = "011+++==";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000001110011100101000000");
        MainActivity.za.Set_first(); // Startcode vor und nach dem zufaelligen Bereich
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * Mask ones at indexes 10, 12, 15, 20, 21 and 22.
     */
    public void Exam20OnClick(View view) {
        MainActivity.regel = "01+++===";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000000000101001000011100");
        MainActivity.za.Set_first(); // Startcode vor und nach dem zufaelligen Bereich
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * A single random fill with value 1 and second argument 20.
     */
    public void Exam21OnClick(View view) {
        MainActivity.regel = "000030202=";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000001100010100110000000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,20);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * The only fill uses value 2, not 1.
     */
    public void Exam22OnClick(View view) {
        MainActivity.regel = "000012=03==0==0==";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000001000011100011000000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(2,15);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * The rule is a '0' followed by a run of '+'.
     */
    public void Exam23OnClick(View view) {
        MainActivity.regel = "0+++++++++++++++++++++++";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000000100010100010000000");
        MainActivity.za.clear_all();
        // Set_solid is used instead of a random fill; HExam19OnClick and ZExam1OnClick call it
        // with the same arguments (1,2).
        MainActivity.za.Set_solid(1,2);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * Exam34 and Exam48 keep this mask and extend the rule "0000011==" with more characters.
     * HExam18OnClick uses the same rule on a hexagonal mask.
     */
    public void Exam24OnClick(View view) {
        MainActivity.regel = "0000011==";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        // Mask with twelve ones: indexes 2, 6, 7, 8, 10, 11, 13, 14, 16, 17, 18 and 22.
        set_nb5x5("0010001110110110111000100");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,30);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * Standard mask with Set_first and no clear_all.
     */
    public void Exam25OnClick(View view) {
        MainActivity.regel = "011222333344444++++++=======";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000001110010100111000000");
        MainActivity.za.Set_first(); // Startcode vor und nach dem zufaelligen Bereich
        set_Main_Params( sybero.STANDARD );
    }

    public void Exam26OnClick(View view) {
        MainActivity.regel = "02301";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        // Mask ones at indexes 7, 16 and 18, combined with a solid fill Set_solid(1,4).
        set_nb5x5("0000000100000000101000000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_solid(1,4);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * Mask ones at indexes 0, 2, 6, 7, 8, 10, 11, 14, 16, 17, 20 and 22.
     */
    public void Exam27OnClick(View view) {
        MainActivity.regel = "0000=2001002222";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("1010001110110010110010100");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(2,20);
        set_Main_Params( sybero.STANDARD );
    }

    public void Exam28OnClick(View view) {
        MainActivity.regel = "000003=20===0=";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        // Same as Exam27's mask except index 22, which is 0 here.
        set_nb5x5("1010001110110010110010000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(2,10);
        MainActivity.za.Set_random(3,10);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * This mask equals the one most Zhabotinsky handlers pass to set_nbZhabo.
     */
    public void Exam29OnClick(View view) {
        MainActivity.regel = "0000200055=05";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000001110011100111000000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(2,12);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * Exam37OnClick appends "44" to this rule and changes mask and fill.
     */
    public void Exam30OnClick(View view) {
        MainActivity.regel = "00000302=0+==";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000001110010100111000000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(2,30);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * Exam31 and Exam32 share the mask, with ones at 7, 11, 12, 13 and 17, and the Set_first
     * start; only the rule differs.
     */
    public void Exam31OnClick(View view) {
        MainActivity.regel = "012341234123412341234";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000000100011100010000000");
        MainActivity.za.Set_first(); // Startcode vor und nach dem zufaelligen Bereich
        set_Main_Params( sybero.STANDARD );
    }

    public void Exam32OnClick(View view) {
        MainActivity.regel = "0123456123456123456123456123456";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000000100011100010000000");
        MainActivity.za.Set_first(); // Startcode vor und nach dem zufaelligen Bereich
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * Same rule as ExamGoL2OnClick with another mask and fills (1,17) and (4,15).
     */
    public void Exam33OnClick(View view) {
        MainActivity.regel = "00=10000=0004";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000001101010010001001101");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,17);
        MainActivity.za.Set_random(4,15);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * Same mask as Exam24 with a rule one character longer and fill amount 32 instead of 30.
     */
    public void Exam34OnClick(View view) {
        MainActivity.regel = "0000011==2";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0010001110110110111000100");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,32);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * Exam35 and Exam36 both fill with Set_randomSize(2,20,20) and differ in rule and mask.
     */
    public void Exam35OnClick(View view) {
        MainActivity.regel = "00002030050002";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000001110010100111000000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_randomSize(2,20,20);
        set_Main_Params( sybero.STANDARD );
    }

    public void Exam36OnClick(View view) {
        MainActivity.regel = "00002002134";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        // Mask ones at indexes 7, 11, 13, 16, 17 and 18.
        set_nb5x5("0000000100010100111000000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_randomSize(2,20,20);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * Mask ones at indexes 0, 6, 7, 11, 13, 17, 18 and 24.
     */
    public void Exam37OnClick(View view) {
        MainActivity.regel = "00000302=0+==44";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("1000001100010100011000001");
        MainActivity.za.clear_all();
        // The no-argument Set_random follows clear_all here, whereas ExamExaUp and ExamExaQuer
        // call it with no clear_all before.
        MainActivity.za.Set_random();
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * Same rule as ExamStartOnClick, but with a sixteen-one mask at indexes 0–5, 9, 10, 14, 15 and
     * 19–24, and a random fill instead of Set_first.
     */
    public void Exam38OnClick(View view) {
        MainActivity.regel = "0111+++=====";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("1111110001100011000111111");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,20);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * Standard mask with a single fill Set_random(1,15).
     */
    public void Exam39OnClick(View view) {
        MainActivity.regel = "0==10=0=2======";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000001110010100111000000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,15);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * Calls clear_all before Set_first, which the other STANDARD Set_first handlers do not.
     */
    public void Exam40OnClick(View view) {
        MainActivity.regel = "0222111333+++=====5=";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000001110011100111000000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_first();
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * Standard mask and fill (1,15) as in ExamGoL, with a longer rule.
     */
    public void Exam41OnClick(View view) {
        MainActivity.regel = "011++11==+==22220+==3333=";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000001110010100111000000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,15);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * Three set_RandomPoint(1) calls on the same four-entry mask as ExamvN1OnClick.
     */
    public void Exam42OnClick(View view) {
        MainActivity.regel = "01112222333344441";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000000100010100010000000");
        MainActivity.za.clear_all();
        MainActivity.za.set_RandomPoint(1);
        MainActivity.za.set_RandomPoint(1);
        MainActivity.za.set_RandomPoint(1);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * Exam43 and Exam44 share the mask and the fill (1,15) and differ only in the rule.
     */
    public void Exam43OnClick(View view) {
        MainActivity.regel = "0++=++==+++";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000000100011100010000000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,15);
        set_Main_Params( sybero.STANDARD );
    }

    public void Exam44OnClick(View view) {
        MainActivity.regel = "0+++=+++=++++";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000000100011100010000000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,15);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * Exam45 and Exam46 masks differ only at index 5, which is 1 here and 0 in Exam46; fill (1,10)
     * in both.
     */
    public void Exam45OnClick(View view) {
        MainActivity.regel = "0111++++==========";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0111011011100011101101110");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,10);
        set_Main_Params( sybero.STANDARD );
    }

    public void Exam46OnClick(View view) {
        MainActivity.regel = "012344++====";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0111001011100011101101110");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,10);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * Mask ones at indexes 6, 7, 8, 11, 13, 15, 16, 17, 18, 19 and 22, eleven entries.
     */
    public void Exam47OnClick(View view) {
        MainActivity.regel = "00000112=";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000001110010101111100100");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,30);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * Same mask as Exam24 and Exam34; the rule starts with "0000011==".
     */
    public void Exam48OnClick(View view) {
        MainActivity.regel = "0000011==002200====";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0010001110110110111000100");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,30);
        set_Main_Params( sybero.STANDARD );
    }

    /**
     * ExamExaUp and ExamExaQuer share the rule "0123456789" and the fill and differ only in the
     * one mask bit.
     */
    public void ExamExaUpOnClick(View view) {
        MainActivity.regel = "0123456789";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        // A single one, at index 17; ExamExaQuer sets index 16 instead.
        set_nb5x5("0000000000000000010000000");
        // Set_random() clears the grid before it fills it, so no clear_all is needed.
        MainActivity.za.Set_random( );
        set_Main_Params( sybero.STANDARD );
    }

    public void ExamExaQuerOnClick(View view) {
        MainActivity.regel = "0123456789";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nb5x5("0000000000000000100000000");
        MainActivity.za.Set_random( );
        set_Main_Params( sybero.STANDARD );
    }

    // endregion Beispiel 1D

    // region Beispiel Hexagon

    public void HExamBOL4aOnClick(View view) {
        // The four HExamBOL4 handlers share this rule; a, b and d use three set_RandomPoint(1)
        // calls and c uses one random fill.
        MainActivity.regel = "01020400=0004";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        // Hexagon examples use nbHex with 19 cells and the hexagonal mode. nb5x5 keeps its
        // previous value.
        set_nbHex("0000110010100110000");
        MainActivity.za.clear_all();
        MainActivity.za.set_RandomPoint(1);
        MainActivity.za.set_RandomPoint(1);
        MainActivity.za.set_RandomPoint(1);
        set_Main_Params( sybero.HEXAGONAL );
    }

    /**
     * Mask ones at indexes 1, 4, 8, 9, 13 and 17; HExam21OnClick reuses it.
     */
    public void HExamBOL4bOnClick(View view) {
        MainActivity.regel = "01020400=0004";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("0100100011000100010");
        MainActivity.za.clear_all();
        MainActivity.za.set_RandomPoint(1);
        MainActivity.za.set_RandomPoint(1);
        MainActivity.za.set_RandomPoint(1);
        set_Main_Params( sybero.HEXAGONAL );
    }

    /**
     * Mask ones at indexes 4, 5, 9, 13 and 14; the only BOL4 hex handler filling with
     * Set_random(1,5).
     */
    public void HExamBOL4cOnClick(View view) {
        MainActivity.regel = "01020400=0004";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("0000110001000110000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,5);
        set_Main_Params( sybero.HEXAGONAL );
    }

    /**
     * Mask ones at indexes 1, 4, 7, 9, 11, 14 and 17.
     */
    public void HExamBOL4dOnClick(View view) {
        MainActivity.regel = "01020400=0004";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("0100100101010010010");
        MainActivity.za.clear_all();
        MainActivity.za.set_RandomPoint(1);
        MainActivity.za.set_RandomPoint(1);
        MainActivity.za.set_RandomPoint(1);
        set_Main_Params( sybero.HEXAGONAL );
    }

    /**
     * Same mask as HExamBOL4a with a rule of '0', four '1' and a long run of '+'.
     */
    public void HExamMischMaschOnClick(View view) {
        MainActivity.regel = "01111++++++++++++++++++++++++++++++++++++++++++++++++++++++++";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("0000110010100110000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,15);
        set_Main_Params( sybero.HEXAGONAL );
    }

    /**
     * Mask ones only at indexes 4 and 6.
     */
    public void HExam4OnClick(View view) { // TippGpr. Conway-Nachbarn HexC
        MainActivity.regel = "=23121+";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("0000101000000000000");
        MainActivity.za.clear_all();
        MainActivity.za.set_RandomPoint(1);
        MainActivity.za.set_RandomPoint(1);
        MainActivity.za.set_RandomPoint(1);
        set_Main_Params( sybero.HEXAGONAL );
    }


    /**
     * Calls clear_all before Set_first, as HExam6 does; HExam15, 16 and 17 call Set_first alone.
     */
    public void HExam5OnClick(View view) {
        MainActivity.regel = "=310202313";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("0000100010001000000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_first();
        set_Main_Params( sybero.HEXAGONAL );
    }

    /**
     * Mask ones at indexes 4, 5 and 6.
     */
    public void HExam6OnClick(View view) {
        MainActivity.regel = "=12131";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("0000111000000000000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_first();
        set_Main_Params( sybero.HEXAGONAL );
    }

    /**
     * HExam7 and HExam10 pass the same mask string; HExam8 and HExam9 use two other close
     * variants.
     */
    public void HExam7OnClick(View view) {
        MainActivity.regel = "0001=2";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("0100100011100010010");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,25);
        set_Main_Params( sybero.HEXAGONAL );
    }

    /**
     * The rule "0002=1" is shared with HExam21 and HExam23, each with its own mask and fill
     * amount.
     */
    public void HExam8OnClick(View view) {
        MainActivity.regel = "0002=1";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("0100010011100100010");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,25);
        set_Main_Params( sybero.HEXAGONAL );
    }

    /**
     * HExam10OnClick appends '2' to this rule and uses HExam7's mask instead.
     */
    public void HExam9OnClick(View view) {
        MainActivity.regel = "000102=";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("0100100011100100010");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,30);
        set_Main_Params( sybero.HEXAGONAL );
    }

    public void HExam10OnClick(View view) {
        MainActivity.regel = "000102=2";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("0100100011100010010");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,30);
        set_Main_Params( sybero.HEXAGONAL );
    }

    /**
     * HExam11 and HExam12 share the mask and fill; the rules differ by one leading '0'.
     */
    public void HExam11OnClick(View view) {
        MainActivity.regel = "00+==+";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("0101001101011001010");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,15);
        set_Main_Params( sybero.HEXAGONAL );
    }

    public void HExam12OnClick(View view) {
        MainActivity.regel = "0+==+";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("0101001101011001010");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,15);
        set_Main_Params( sybero.HEXAGONAL );
    }

    /**
     * Same mask as HExamBOL4a, fill (1,10).
     */
    public void HExam13OnClick(View view) {
        MainActivity.regel = "0005110===5=====22333";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("0000110010100110000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,10);
        set_Main_Params( sybero.HEXAGONAL );
    }

    /**
     * This mask differs from HExamBOL4a's only at index 9, which is 1 here; HExam16 reuses it.
     */
    public void HExam14OnClick(View view) {
        MainActivity.regel = "0021++55=4=4===";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("0000110011100110000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,15);
        set_Main_Params( sybero.HEXAGONAL );
    }

    /**
     * No clear_all before Set_first; mask ones at indexes 0, 3, 4, 7, 9, 12, 13 and 16.
     */
    public void HExam15OnClick(View view) {  // vierfaet
        MainActivity.regel = "012233++========";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("1001100101001100100");
        MainActivity.za.Set_first();
        set_Main_Params( sybero.HEXAGONAL );
    }

    public void HExam16OnClick(View view) {  // vierfaet
        MainActivity.regel = "01234+++++++++++=======";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("0000110011100110000");
        MainActivity.za.Set_first();
        set_Main_Params( sybero.HEXAGONAL );
    }

    /**
     * Same BOL4a mask with Set_first and no clear_all.
     */
    public void HExam17OnClick(View view) {
        MainActivity.regel = "0+++===0==";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("0000110010100110000");
        MainActivity.za.Set_first();
        set_Main_Params( sybero.HEXAGONAL );
    }

    /**
     * Mask ones at indexes 0–2, 4, 5, 8, 10, 13, 14 and 16–18, eleven entries.
     */
    public void HExam18OnClick(View view) {  // 6zell-GoL
        MainActivity.regel = "0000011==";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("1110110010100110111");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,30);
        set_Main_Params( sybero.HEXAGONAL );
    }

    /**
     * HExam19 and HExam20 share rule and mask; 19 uses Set_solid(1,2) and 20 uses
     * Set_random(1,10).
     */
    public void HExam19OnClick(View view) {
        MainActivity.regel = "001003=2==";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("0000110010100110000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_solid(1,2);
        set_Main_Params( sybero.HEXAGONAL );
    }

    public void HExam20OnClick(View view) {
        MainActivity.regel = "001003=2==";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("0000110010100110000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,10);
        set_Main_Params( sybero.HEXAGONAL );
    }

    public void HExam21OnClick(View view) {
        MainActivity.regel = "0002=1";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("0100100011000100010");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,10);
        set_Main_Params( sybero.HEXAGONAL );
    }

    /**
     * Same rule as HExam19 and HExam20 with the mask shared by HExam24.
     */
    public void HExam22OnClick(View view) {
        MainActivity.regel = "001003=2==";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("0000000100011111000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,10);
        set_Main_Params( sybero.HEXAGONAL );
    }

    /**
     * Mask ones at indexes 0, 3, 7, 8, 12 and 16.
     */
    public void HExam23OnClick(View view) {
        MainActivity.regel = "0002=1";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("1001000110001000100");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,25);
        set_Main_Params( sybero.HEXAGONAL );
    }

    /**
     * Same mask as HExam22 with rule "0001=2+" and fill amount 25.
     */
    public void HExam24OnClick(View view) {
        MainActivity.regel = "0001=2+";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("0000000100011111000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,25);
        set_Main_Params( sybero.HEXAGONAL );
    }

    /**
     * Mask ones at indexes 2, 5, 6, 9, 11, 14, 15 and 18.
     */
    public void HExam25OnClick(View view) {
        MainActivity.regel = "01223344=========";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("0010011001010011001");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,15);
        set_Main_Params( sybero.HEXAGONAL );
    }

    /**
     * BOL4a mask with fill (1,15) and a longer rule.
     */
    public void HExam26OnClick(View view) {
        MainActivity.regel = "0111234223344===+++";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("0000110010100110000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,15);
        set_Main_Params( sybero.HEXAGONAL );
    }

    /**
     * BOL4a mask with fill (1,15).
     */
    public void HExam27OnClick(View view) {
        MainActivity.regel = "0002211=0=";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("0000110010100110000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,15);
        set_Main_Params( sybero.HEXAGONAL );
    }

    /**
     * Mask ones at indexes 3, 5, 6, 7, 9, 10, 12, 14 and 15.
     */
    public void HExam28OnClick(View view) {
        MainActivity.regel = "0001212+=3==2===";
        sybero.StringToVorschrift( MainActivity.regel, MainActivity.za.regel );
        set_nbHex("0001011101101011000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,15);
        set_Main_Params( sybero.HEXAGONAL );
    }

    // endregion Beispiel Hexagon


    // region Beispiel Wator

    public void WExam1OnClick(View view) {
        // Wator handlers set only the four za limit fields and the grid. MainActivity.regel and
        // every mask keep the values an earlier example stored.
        MainActivity.za.RAmaxHai = 15;
        MainActivity.za.RAmaxFisch = 4;
        MainActivity.za.AmaxHai = 5;
        MainActivity.za.AmaxFisch = 11;
        MainActivity.za.clear_all();
        // Fish and sharks are placed in turn. The fields above store the Hai and Fisch limits
        // separately.
        MainActivity.za.Set_random(sybero.MEER_FISCH,15);
        MainActivity.za.Set_random(sybero.MEER_HAI,8);
        set_Main_Params( sybero.WATOR );
    }

    /**
     * Against WExam1 only RAmaxFisch (2), AmaxHai (4) and AmaxFisch (15) change; the fills are
     * identical.
     */
    public void WExam2OnClick(View view) {
        MainActivity.za.RAmaxHai = 15;
        MainActivity.za.RAmaxFisch = 2;
        MainActivity.za.AmaxHai = 4;
        MainActivity.za.AmaxFisch = 15;
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(sybero.MEER_FISCH,15);
        MainActivity.za.Set_random(sybero.MEER_HAI,8);
        set_Main_Params( sybero.WATOR );
    }

    // endregion Beispiel Wator

    // region Beispiel Brain

    public void BExam1OnClick(View view) { // 2er-Brain
        // brainmax matches the first argument of the following Set_random in both BRIAN handlers:
        // 2 with 2 here, 3 with 3 below.
        MainActivity.za.brainmax = 2;
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(2,10);
        set_Main_Params( sybero.BRIAN );
    }

    public void BExam2OnClick(View view) { // 3er-Brain
        MainActivity.za.brainmax = 3;
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(3,20);
        set_Main_Params( sybero.BRIAN );
    }

    // endregion Beispiel Brain

    // region Beispiel Igel

    public void IExam1OnClick(View view) {
        // Two Set_solid calls with values 1 then 2; no rule or mask is set for IDEALES_GAS.
        MainActivity.za.clear_all();
        MainActivity.za.Set_solid(1,35);
        MainActivity.za.Set_solid(2,20);
        set_Main_Params( sybero.IDEALES_GAS );
    }

    /**
     * A random fill with value 4 comes before the solid fill with value 1.
     */
    public void IExam2OnClick(View view) {
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(4,30);
        MainActivity.za.Set_solid(1,35);
        set_Main_Params( sybero.IDEALES_GAS );
    }

    // endregion Beispiel Igel

    // region Beispiel Margo-2D

    // Uebernimmt die 16 Eintraege einer Margolus-Regel.
    private void setMargoRule(int[] my_margo_regel) {
        // Copies entry by entry into za.margo_rule, so later changes to the caller's array do not
        // reach it. A shorter array throws ArrayIndexOutOfBoundsException after the earlier
        // entries are written; entries past index 15 are ignored. za is the statically imported
        // MainActivity.za.
        for (int i=0; i<=15; i++)
            za.margo_rule[i] = my_margo_regel[i];
    }

    /**
     * Slots 0–14 hold 1 to 15 and slot 15 holds 15. MExam14 and MExam15 start with the same
     * Set_random(1,1) then Set_random(0,98).
     */
    public void MExam1OnClick(View view) {
        int[] my_regel = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 15 };
        setMargoRule( my_regel );
        za.clear_all();
        za.Set_random(1,1);
        za.Set_random(0,98);
        set_Main_Params( sybero.MARGOLUS );
    }

    /**
     * Slots 0–14 hold 15 down to 1 and slot 15 stays 15; the second fill amount is 95 instead of
     * 98.
     */
    public void MExam2OnClick(View view) {
        int[] my_regel = { 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 15 };
        setMargoRule( my_regel );
        za.clear_all();
        za.Set_random(1,1);
        za.Set_random(0,95);
        set_Main_Params( sybero.MARGOLUS );
    }

    /**
     * Each value 0 to 15 appears exactly once in this table.
     */
    public void MExam3OnClick(View view) {
        int[] my_regel = { 0, 2, 1, 3, 8, 10, 9, 11, 4, 6, 5, 7, 12, 14, 13, 15 };
        setMargoRule( my_regel );
        za.clear_all();
        za.Set_solid(1,50);
        za.Set_random(1,30);
        set_Main_Params( sybero.MARGOLUS );
    }

    /**
     * Only a single fill Set_random(1,50) follows clear_all.
     */
    public void MExam4OnClick(View view) { // Drachen
        int[] my_regel = { 0, 1, 2, 12, 4, 10, 5, 5, 8, 10, 5, 10, 3, 5, 10, 15 };
        setMargoRule( my_regel );
        za.clear_all();
        za.Set_random(1,50);
        set_Main_Params( sybero.MARGOLUS );
    }

    // Balken get Balken-Krieg, Balken-Frieden, Balken-Welle und Haus
    public void MExam5OnClick(View view) { // Balken Punktbereich
        // MExam5 to MExam8 fill with Set_randomSize(1,15,n): n is 80 here, 3 in MExam6 and 1 in
        // MExam7 and MExam8.
        int[] my_regel = { 0, 8, 10, 3, 5, 5, 9, 5, 1, 6, 1, 10, 12, 5, 10, 15 };
        setMargoRule( my_regel );
        za.clear_all();
        za.Set_randomSize( 1, 15, 80 );
        set_Main_Params( sybero.MARGOLUS );
    }

    // Am Anfang Kampf, dann Aufschaukeln.
    // Erstaunlich: Nur die Zellenrandreage gibt die Qualle
    public void MExam6OnClick(View view) { // Kruetzes Quelle
        int[] my_regel = { 0, 3, 10, 3, 12, 5, 9, 5, 1, 6, 1, 3, 12, 5, 3, 15};
        setMargoRule( my_regel );
        za.clear_all();
        za.Set_randomSize( 1, 15, 3 );
        set_Main_Params( sybero.MARGOLUS );
    }

    // Margolus -- Erzeugt Holzwolle
    public void MExam7OnClick(View view) { // Holzwolle
        // Differs from MExam8's table at slots 6 and 9, which are 8 and 8 here against 9 and 6
        // there.
        int[] my_regel = { 0, 3, 10, 3, 12, 5, 8, 0, 1, 8, 1, 0, 12, 0, 0, 0 };
        setMargoRule( my_regel );
        za.clear_all();
        za.Set_randomSize( 1, 15, 1 );
        set_Main_Params( sybero.MARGOLUS );
    }

    // Margolus -- Erzeugt Holzwolle
    public void MExam8OnClick(View view) { // Holzwolle
        int[] my_regel = { 0, 3, 10, 3, 12, 5, 9, 0, 1, 6, 1, 0, 12, 0, 0, 0 };
        setMargoRule( my_regel );
        za.clear_all();
        za.Set_randomSize( 1, 15,1 );
        set_Main_Params( sybero.MARGOLUS );
    }

    // Baender ueberholen sich regelmaessig
    public void MExam9OnClick(View view) { // Innovator-Inventor-Baender
        // MExam9 and MExam10 differ only at slot 15, 15 here and 0 there, and in fill amount, 40
        // against 50.
        int[] my_regel = { 0, 4, 1, 5, 4, 12, 3, 13, 2, 12, 3, 11, 10, 14, 11, 15 };
        setMargoRule( my_regel );
        za.clear_all();
        za.Set_random(1,40);
        set_Main_Params( sybero.MARGOLUS );
    }

    public void MExam10OnClick(View view) { // Drehbuehne
        int[] my_regel = { 0, 4, 1, 5, 4, 12, 3, 13, 2, 12, 3, 11, 10, 14, 11, 0 };
        setMargoRule( my_regel );
        za.clear_all();
        za.Set_random(1,50);
        set_Main_Params( sybero.MARGOLUS );
    }

    // Margolus
    public void MExam11OnClick(View view) { // Fusion
        // MExam11 and MExam12 differ at slots 2 and 8, 1 and 1 here against 4 and 8 there.
        int[] my_regel = { 0, 8, 1, 5, 4, 12, 3, 14, 1, 12, 3, 13, 10, 11, 7, 0 };
        setMargoRule( my_regel );
        za.clear_all();
        za.Set_random(1,50);
        set_Main_Params( sybero.MARGOLUS );
    }

    // Margolus
    public void MExam12OnClick(View view) { // Gras
        int[] my_regel = { 0, 8, 4, 5, 4, 12, 3, 14, 8, 12, 3, 13, 10, 11, 7, 0 };
        setMargoRule( my_regel );
        za.clear_all();
        za.Set_random(1,50);
        set_Main_Params( sybero.MARGOLUS );
    }

    // Margolus
    public void MExam13OnClick(View view) { // Gras-Gr.=2 -> Gespenster
        // Differs from MExam14 at slots 0, 4 and 8, 12, 4 and 8 here against 4, 1 and 2 there.
        int[] my_regel = { 12, 8, 4, 12, 4, 12, 3, 13, 8, 12, 3, 14, 3, 7, 11, 3 };
        setMargoRule( my_regel );
        za.clear_all();
        za.Set_random(1,10);
        set_Main_Params( sybero.MARGOLUS );
    }

    // Krieg der Roten Viereck vs Kluster
    public void MExam14OnClick(View view) { // Margolus-Kr-Frieden, lila Viereck schlezt dazw. Kluster
        // Three fill calls in order: (1,1), (0,98), then Set_randomSize(1,15,1).
        int[] my_regel = { 4, 8, 4, 12, 1, 12, 3, 13, 2, 12, 3, 14, 3, 7, 11, 3 };
        setMargoRule( my_regel );
        za.clear_all();
        za.Set_random(1,1);
        za.Set_random(0,98);
        za.Set_randomSize(1,15,1);
        set_Main_Params( sybero.MARGOLUS );
    }

    // Es bleibt ein lila 2er Quadrat
    public void MExam15OnClick(View view) { // Margolus -- 4 Eck durch 5er Code geteilt
        // Slots 1–7 hold 5 and slots 8–15 hold 10. MExam16 differs only at slot 7, where it has
        // 10, and places three points instead of filling.
        int[] my_regel = { 0, 5, 5, 5, 5, 5, 5, 5, 10, 10, 10, 10, 10, 10, 10, 10 };
        setMargoRule( my_regel );
        za.clear_all();
        za.Set_random(1,1);
        za.Set_random(0,98);
        set_Main_Params( sybero.MARGOLUS );
    }

    public void MExam16OnClick(View view) { // Ernest
        int[] my_regel = { 0, 5, 5, 5, 5, 5, 5, 10, 10, 10, 10, 10, 10, 10, 10, 10 };
        setMargoRule( my_regel );
        za.clear_all();
        za.set_RandomPoint(1);
        za.set_RandomPoint(1);
        za.set_RandomPoint(1);
        set_Main_Params( sybero.MARGOLUS );
    }

    /**
     * Three set_RandomPoint(1) calls, like MExam16.
     */
    public void MExam17OnClick(View view) {
        int[] my_regel = { 0, 3, 3, 3, 10, 10, 1, 14, 12, 1, 5, 14, 5, 14, 15, 0};
        setMargoRule( my_regel );
        za.clear_all();
        za.set_RandomPoint( 1 );
        za.set_RandomPoint( 1 );
        za.set_RandomPoint( 1 );
        set_Main_Params( sybero.MARGOLUS );
    }

    /**
     * The loop calls set_RandomPoint(1) five times, for i from 0 to 4.
     */
    public void MExam18OnClick(View view) {
        int[] my_regel = { 0, 3, 3, 3, 5, 12, 15, 12, 5, 15, 1, 3, 1, 10, 12, 15};
        setMargoRule( my_regel );
        za.clear_all();
        for (int i=0; i<5; i++) za.set_RandomPoint( 1 );
        set_Main_Params( sybero.MARGOLUS );
    }

    // 6 Punkte
    public void MExam19OnClick(View view) {
        // Six points; the table matches MExam24's except slot 8, which is 1 here and 2 there.
        int[] my_regel = { 0, 5, 5, 5, 5, 5, 5, 5, 1, 10, 10, 10, 10, 10, 10, 10};
        setMargoRule( my_regel );
        za.clear_all();
        for (int i=0; i<6; i++) za.set_RandomPoint( 1 );
        set_Main_Params( sybero.MARGOLUS );
    }

    // 6 Punkte - Ferro-Einkristall
    public void MExam20OnClick(View view) {
        // Six points, with 8 at slot 1 and 2 at slot 8.
        int[] my_regel = { 0, 8, 5, 5, 5, 5, 5, 10, 2, 10, 10, 10, 10, 10, 10, 10};
        setMargoRule( my_regel );
        za.clear_all();
        for (int i=0; i<6; i++) za.set_RandomPoint( 1 );
        set_Main_Params( sybero.MARGOLUS );
    }

    // 6 Punkte - Kochsalz mit Rotationsinvarianz
    public void MExam21OnClick(View view) {
        // MExam21 and MExam22 differ at slots 4, 8 and 9, 5, 10 and 10 here against 11, 1 and 6
        // there.
        int[] my_regel = { 0, 8, 4, 5, 5, 5, 5, 10, 10, 10, 10, 10, 10, 10, 10, 10};
        setMargoRule( my_regel );
        za.clear_all();
        for (int i=0; i<6; i++) za.set_RandomPoint( 1 );
        set_Main_Params( sybero.MARGOLUS );
    }

    // 6 Punkte - Kochsalz ohne Rotationsinvarianz
    public void MExam22OnClick(View view) {
        int[] my_regel = { 0, 8, 4, 5, 11, 5, 5, 10, 1, 6, 10, 10, 10, 10, 10, 10};
        setMargoRule( my_regel );
        za.clear_all();
        for (int i=0; i<6; i++) za.set_RandomPoint( 1 );
        set_Main_Params( sybero.MARGOLUS );
    }

    // 4 Punkte -- Bruecke
    public void MExam23OnClick(View view) {
        // Four points, with 2 at slot 1 and 6 and 8 at slots 8 and 9.
        int[] my_regel = { 0, 2, 5, 5, 5, 5, 5, 5, 6, 8, 10, 10, 10, 10, 10, 10};
        setMargoRule( my_regel );
        za.clear_all();
        for (int i=0; i<4; i++) za.set_RandomPoint( 1 );
        set_Main_Params( sybero.MARGOLUS );
    }

    // 8 Punkte -- Frauenkirche in Dresden mit Vogel-Kamm
    public void MExam24OnClick(View view) {
        // Eight set_RandomPoint(1) calls, the most in any Margolus handler.
        int[] my_regel = { 0, 5, 5, 5, 5, 5, 5, 5, 2, 10, 10, 10, 10, 10, 10, 10};
        setMargoRule( my_regel );
        za.clear_all();
        for (int i=0; i<8; i++) za.set_RandomPoint( 1 );
        set_Main_Params( sybero.MARGOLUS );
    }

    // endregion Beispiel Margo-2D

    // region Beispiel Zhabotinski

    public void ZExam1OnClick(View view) {
        // Zhabotinsky handlers fill the grid first, then set the nbZhabo mask and three za fields;
        // no rule string or nb5x5 is touched.
        za.clear_all();
        za.Set_solid(1,2);
        // Nine ones, the mask shared by ZExam1–5, 7 and 8; most other masks here also have nine
        // ones.
        set_nbZhabo("0000001110011100111000000");
        za.ZhabotinskyInfektLevel = 2;
        za.ZhabotinskyKrankLevel = 1;
        za.ZhabotinskyStep = 5;
        set_Main_Params( sybero.ZHABOTINSKY );
    }

    /**
     * A single fill (1,1) with ZhabotinskyStep 64.
     */
    public void ZExam2OnClick(View view) {
        za.clear_all();
        za.Set_random(1,1);
        set_nbZhabo("0000001110011100111000000");
        za.ZhabotinskyInfektLevel = 2;
        za.ZhabotinskyKrankLevel = 1;
        za.ZhabotinskyStep = 64;
        set_Main_Params( sybero.ZHABOTINSKY );
    }

    /**
     * InfektLevel 3, KrankLevel 2 and Step 4 with fill amount 10.
     */
    public void ZExam3OnClick(View view) {
        za.clear_all();
        za.Set_random(1,10);
        set_nbZhabo("0000001110011100111000000");
        za.ZhabotinskyInfektLevel = 3;
        za.ZhabotinskyKrankLevel = 2;
        za.ZhabotinskyStep = 4;
        set_Main_Params( sybero.ZHABOTINSKY );
    }

    /**
     * KrankLevel 3 is higher than InfektLevel 2 here, the reverse of ZExam1 to ZExam3.
     */
    public void ZExam4OnClick(View view) {
        za.clear_all();
        za.Set_random(1,35);
        set_nbZhabo("0000001110011100111000000");
        za.ZhabotinskyInfektLevel = 2;
        za.ZhabotinskyKrankLevel = 3;
        za.ZhabotinskyStep = 10;
        set_Main_Params( sybero.ZHABOTINSKY );
    }

    /**
     * The loop runs for i from 1 to 7, so set_RandomPoint(1) is called seven times.
     */
    public void ZExam5OnClick(View view) {
        za.clear_all();
        for (int i=1; i<8; i++) za.set_RandomPoint(1);
        set_nbZhabo("0000001110011100111000000");
        za.ZhabotinskyInfektLevel = 1;
        za.ZhabotinskyKrankLevel = 1;
        za.ZhabotinskyStep = 15;
        set_Main_Params( sybero.ZHABOTINSKY );
    }

    /**
     * Mask ones at indexes 0, 4, 6, 8, 12, 16, 18, 20 and 24, with Step 99.
     */
    public void ZExam6OnClick(View view) { // Regel-Aequivalent
        za.clear_all();
        za.Set_random(1,35);
        set_nbZhabo("1000101010001000101010001");
        za.ZhabotinskyInfektLevel = 2;
        za.ZhabotinskyKrankLevel = 1;
        za.ZhabotinskyStep = 99;
        set_Main_Params( sybero.ZHABOTINSKY );
    }

    /**
     * InfektLevel 5, the highest used here, with fill amount 36.
     */
    public void ZExam7OnClick(View view) {
        za.clear_all();
        za.Set_random(1,36);
        set_nbZhabo("0000001110011100111000000");
        za.ZhabotinskyInfektLevel = 5;
        za.ZhabotinskyKrankLevel = 2;
        za.ZhabotinskyStep = 3;
        set_Main_Params( sybero.ZHABOTINSKY );
    }

    public void ZExam8OnClick(View view) {
        za.clear_all();
        za.Set_random(1, 35);
        set_nbZhabo("0000001110011100111000000");
        za.ZhabotinskyInfektLevel = 4;
        za.ZhabotinskyKrankLevel = 2;
        za.ZhabotinskyStep = 5;
        set_Main_Params( sybero.ZHABOTINSKY );
    }

    /**
     * Mask ones at indexes 0–2, 5–7 and 10–12.
     */
    public void ZExam9OnClick(View view) {
        za.clear_all();
        za.Set_random(1, 15);
        set_nbZhabo("1110011100111000000000000");
        za.ZhabotinskyInfektLevel = 2;
        za.ZhabotinskyKrankLevel = 1;
        za.ZhabotinskyStep = 24;
        set_Main_Params( sybero.ZHABOTINSKY );
    }

    /**
     * Eleven ones, indexes 0 to 9 and 12.
     */
    public void ZExam10OnClick(View view) {
        za.clear_all();
        za.Set_random(1, 15);
        set_nbZhabo("1111111111001000000000000");
        za.ZhabotinskyInfektLevel = 2;
        za.ZhabotinskyKrankLevel = 1;
        za.ZhabotinskyStep = 10;
        set_Main_Params( sybero.ZHABOTINSKY );
    }

    /**
     * Mask ones at indexes 4, 6, 9, 11, 12, 14, 16, 19 and 21.
     */
    public void ZExam11OnClick(View view) {
        za.clear_all();
        za.Set_random(1, 1);
        set_nbZhabo("0000101001011010100101000");
        za.ZhabotinskyInfektLevel = 2;
        za.ZhabotinskyKrankLevel = 1;
        za.ZhabotinskyStep = 43;
        set_Main_Params( sybero.ZHABOTINSKY );
    }

    /**
     * Mask ones at indexes 6–9, 12 and 20–23.
     */
    public void ZExam12OnClick(View view) {
        za.clear_all();
        za.Set_random(1, 1);
        set_nbZhabo("0000001111001000000011110");
        za.ZhabotinskyInfektLevel = 2;
        za.ZhabotinskyKrankLevel = 1;
        za.ZhabotinskyStep = 28;
        set_Main_Params( sybero.ZHABOTINSKY );
    }

    /**
     * Mask ones at indexes 2, 6, 8, 10, 12, 14, 16, 18 and 22.
     */
    public void ZExam13OnClick(View view) {
        za.clear_all();
        za.Set_random(1, 40);
        set_nbZhabo("0010001010101010101000100");
        za.ZhabotinskyInfektLevel = 4;
        za.ZhabotinskyKrankLevel = 2;
        za.ZhabotinskyStep = 5;
        set_Main_Params( sybero.ZHABOTINSKY );
    }

    /**
     * Seventeen ones, indexes 0–5, 9, 10, 12, 14, 15 and 19–24, with KrankLevel 10.
     */
    public void ZExam14OnClick(View view) {
        za.clear_all();
        za.Set_random(1, 1);
        set_nbZhabo("1111110001101011000111111");
        za.ZhabotinskyInfektLevel = 2;
        za.ZhabotinskyKrankLevel = 10;
        za.ZhabotinskyStep = 43;
        set_Main_Params( sybero.ZHABOTINSKY );
    }

    public void ZExam15OnClick(View view) {
        // zufall is an unseeded Random created with the activity, so each press draws new
        // positions and sizes, and each new instance starts its own sequence.
        za.clear_all();
        // The loop runs from 1 to 4, placing four blocks. x is drawn from -99 to 100 and y from
        // -149 to 150, as the origin is at the grid centre. Block size is 5 to 24.
        for (int i=1; i<5; i++)
            za.Set_solid_xy(100-zufall.nextInt(200),150-zufall.nextInt(300),1, zufall.nextInt(20)+5);
        set_nbZhabo("0001100011001001100011000");
        za.ZhabotinskyInfektLevel = 3;
        za.ZhabotinskyKrankLevel = 2;
        za.ZhabotinskyStep = 10;
        set_Main_Params( sybero.ZHABOTINSKY );
    }

    public void ZExam16OnClick(View view) {
        za.clear_all();
        // Set_random_base(1,5) is used only here. It is followed by three Set_solid_xy blocks of
        // value 1 and size 10 at x −50, 0 and 50, all with y 0.
        za.Set_random_base(1,5);
        za.Set_solid_xy(-50,0,1,10);
        za.Set_solid_xy(0,0,1,10);
        za.Set_solid_xy(50,0,1,10);
        set_nbZhabo("0111000100001000010001110");
        za.ZhabotinskyInfektLevel = 3;
        za.ZhabotinskyKrankLevel = 2;
        za.ZhabotinskyStep = 5;
        set_Main_Params( sybero.ZHABOTINSKY );
    }

    // endregion Beispiel Ende Zhabotinski

}
