/*
 * Offers a list of ready-made hexagonal examples, and each click handler loads one complete setup
 * into the shared static state of MainActivity and sybero, then closes this screen. Every handler
 * follows the same path: it stores the rule text in MainActivity.regel, parses it into
 * MainActivity.za.regel with StringToVorschrift, writes the 19-entry neighbourhood through
 * set_nbHex and seeds the grid. It then sets force_run, switches zellmode to sybero.HEXAGONAL and
 * raises HexagonalOptionsActivity.goto_parent before finish(). When HexagonalOptionsActivity's
 * onRestart sees that flag, it clears it, parses MainActivity.regel again and finishes as well.
 * The activity has no fields of its own, so every result lives in those statics.
 */
package de.sybero.geza2d;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class HexBeispieleActivity extends AppCompatActivity {
 /*
 *  The Hex-Neighbourhood of the sybero (nbHex[]) is a 19 number bit-Array. The HExam... -Methods set it.
  */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hex_beispiele);
    }
    // nb_string ist ein String aus 19 Nullen oder einse. die man benutzt um Das Hexogonale HoodArray zu setzen
    private void set_nbHex( String nb_string){

        // Reads exactly the first 19 characters. A shorter string throws
        // StringIndexOutOfBoundsException, and a longer one has its tail ignored. For example,
        // "0000111000000000000" (HExam6) sets entries 4, 5 and 6 to 1 and the other 16 to 0.
        for(int i = 0; i<19;i++){
            // Only '0' clears an entry, and any other character sets it to 1, not just '1'.
            if( nb_string.charAt(i)=='0'){
                // Writes the static sybero.nbHex directly, so the new pattern applies to every
                // user of it at once.
                sybero.nbHex[i]=0;
            } else {
                sybero.nbHex[i]=1;
            }
        }

    }

    /**
     * Uses rule 01020400=0004. Its neighbourhood, entries 4, 5, 8, 10, 13 and 14, is the same one
     * HExamMischMasch, HExam13, 17, 19 and 20 use. Three set_RandomPoint(1) calls seed the cleared
     * grid.
     */
    public void HExamBOL4aOnClick(View view) {
        MainActivity.regel="01020400=0004";
        // The rule is parsed right after the assignment, so MainActivity.za.regel matches the
        // string that the options screen later shows and parses again.
        MainActivity.za.StringToVorschrift(MainActivity.regel,MainActivity.za.regel);
        set_nbHex("0000110010100110000");
        MainActivity.za.clear_all();
        MainActivity.za.set_RandomPoint(1);
        MainActivity.za.set_RandomPoint(1);
        MainActivity.za.set_RandomPoint(1);
        MainActivity.force_run=true;
        MainActivity.zellmode=sybero.HEXAGONAL;
        // This must be set before finish(). HexagonalOptionsActivity.onRestart checks it, resets
        // it to false, parses MainActivity.regel again and finishes itself, while its onCreate
        // clears the flag for a fresh start.
        HexagonalOptionsActivity.goto_parent=true;
        // Finishing here skips the options screen's own apply step. The example's neighbourhood
        // already sits in sybero.nbHex.
        this.finish();
    }

    /**
     * The rule is the same as in HExamBOL4a and only the neighbourhood differs. It matches the
     * neighbourhood HExam21 uses.
     */
    public void HExamBOL4bOnClick(View view) {
        MainActivity.regel="01020400=0004";
        MainActivity.za.StringToVorschrift(MainActivity.regel,MainActivity.za.regel);
        set_nbHex("0100100011000100010");
        MainActivity.za.clear_all();
        MainActivity.za.set_RandomPoint(1);
        MainActivity.za.set_RandomPoint(1);
        MainActivity.za.set_RandomPoint(1);
        MainActivity.force_run=true;
        MainActivity.zellmode=sybero.HEXAGONAL;
        HexagonalOptionsActivity.goto_parent=true;
        this.finish();
    }

    /**
     * Seeds the grid with Set_random(1,15) instead of single points and keeps HExamBOL4a's
     * neighbourhood.
     */
    public void HExamMischMaschOnClick(View view) {
        MainActivity.regel="01111++++++++++++++++++++++++++++++++++++++++++++++++++++++++";
        MainActivity.za.StringToVorschrift(MainActivity.regel,MainActivity.za.regel);
        set_nbHex("0000110010100110000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,15);
        MainActivity.force_run=true;
        MainActivity.zellmode=sybero.HEXAGONAL;
        HexagonalOptionsActivity.goto_parent=true;
        this.finish();

    }

    /**
     * Only entries 4 and 6 are set, which makes this the smallest neighbourhood of all the
     * examples.
     */
    public void HExam4OnClick(View view) {
        MainActivity.regel="=23121+";
        MainActivity.za.StringToVorschrift(MainActivity.regel,MainActivity.za.regel);
        set_nbHex("0000101000000000000");
        MainActivity.za.clear_all();
        MainActivity.za.set_RandomPoint(1);
        MainActivity.za.set_RandomPoint(1);
        MainActivity.za.set_RandomPoint(1);
        MainActivity.force_run=true;
        MainActivity.zellmode=sybero.HEXAGONAL;
        HexagonalOptionsActivity.goto_parent=true;
        this.finish();
    }

    /**
     * Seeds the grid with Set_first instead of random calls, over neighbourhood entries 4, 8 and
     * 12.
     */
    public void HExam5OnClick(View view) {
        MainActivity.regel="=310202313";
        MainActivity.za.StringToVorschrift(MainActivity.regel,MainActivity.za.regel);
        set_nbHex("0000100010001000000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_first();
        MainActivity.force_run=true;
        HexagonalOptionsActivity.goto_parent=true;
        MainActivity.zellmode=sybero.HEXAGONAL;
        this.finish();
    }

    /**
     * Sets entries 4, 5 and 6 only and seeds with Set_first, as HExam5 does.
     */
    public void HExam6OnClick(View view) {
        MainActivity.regel="=12131";
        MainActivity.za.StringToVorschrift(MainActivity.regel,MainActivity.za.regel);
        set_nbHex("0000111000000000000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_first();
        MainActivity.force_run=true;
        HexagonalOptionsActivity.goto_parent=true;
        MainActivity.zellmode=sybero.HEXAGONAL;
        this.finish();
    }

    /**
     * Shares its neighbourhood with HExam10, entries 1, 4, 8, 9, 10, 14 and 17.
     */
    public void HExam7OnClick(View view) {
        MainActivity.regel="0001=2";
        MainActivity.za.StringToVorschrift(MainActivity.regel,MainActivity.za.regel);
        set_nbHex("0100100011100010010");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,25);
        MainActivity.force_run=true;
        HexagonalOptionsActivity.goto_parent=true;
        MainActivity.zellmode=sybero.HEXAGONAL;
        this.finish();
    }

    /**
     * Rule 0002=1 also drives HExam21 and HExam23, and each of the three has its own
     * neighbourhood.
     */
    public void HExam8OnClick(View view) {
        MainActivity.regel="0002=1";
        MainActivity.za.StringToVorschrift(MainActivity.regel,MainActivity.za.regel);
        set_nbHex("0100010011100100010");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,25);
        MainActivity.force_run=true;
        MainActivity.zellmode=sybero.HEXAGONAL;
        HexagonalOptionsActivity.goto_parent=true;
        this.finish();
    }

    /**
     * HExam9 and HExam10 differ only in the trailing 2 of HExam10's rule, in neighbourhood entries
     * 13 and 14 (HExam9 sets 13, HExam10 sets 14), and in the number of calls with 30 they share.
     */
    public void HExam9OnClick(View view) {
        MainActivity.regel="000102=";
        MainActivity.za.StringToVorschrift(MainActivity.regel,MainActivity.za.regel);
        set_nbHex("0100100011100100010");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,30);
        MainActivity.force_run=true;
        MainActivity.zellmode=sybero.HEXAGONAL;
        HexagonalOptionsActivity.goto_parent=true;
        this.finish();
    }

    public void HExam10OnClick(View view) {
        MainActivity.regel="000102=2";
        MainActivity.za.StringToVorschrift(MainActivity.regel,MainActivity.za.regel);
        set_nbHex("0100100011100010010");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,30);
        MainActivity.force_run=true;
        MainActivity.zellmode=sybero.HEXAGONAL;
        HexagonalOptionsActivity.goto_parent=true;
        this.finish();
    }

    /**
     * HExam11 and HExam12 share their neighbourhood and their seeding. The rules differ only by
     * HExam11's extra leading 0, as in 00+==+ against 0+==+.
     */
    public void HExam11OnClick(View view) {
        MainActivity.regel="00+==+";
        MainActivity.za.StringToVorschrift(MainActivity.regel,MainActivity.za.regel);
        set_nbHex("0101001101011001010");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,15);
        MainActivity.force_run=true;
        MainActivity.zellmode=sybero.HEXAGONAL;
        HexagonalOptionsActivity.goto_parent=true;
        this.finish();
    }

    public void HExam12OnClick(View view) {
        MainActivity.regel="0+==+";
        MainActivity.za.StringToVorschrift(MainActivity.regel,MainActivity.za.regel);
        set_nbHex("0101001101011001010");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,15);
        MainActivity.force_run=true;
        MainActivity.zellmode=sybero.HEXAGONAL;
        HexagonalOptionsActivity.goto_parent=true;
        this.finish();
    }

    /**
     * Reuses HExamBOL4a's neighbourhood with a longer rule and Set_random(1,10).
     */
    public void HExam13OnClick(View view) {
        MainActivity.regel="0005110===5=====22333";
        MainActivity.za.StringToVorschrift(MainActivity.regel,MainActivity.za.regel);
        set_nbHex("0000110010100110000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,10);
        MainActivity.force_run=true;
        MainActivity.zellmode=sybero.HEXAGONAL;
        HexagonalOptionsActivity.goto_parent=true;
        this.finish();
    }

    /**
     * This neighbourhood is HExamBOL4a's pattern plus entry 10.
     */
    public void HExam14OnClick(View view) {
        MainActivity.regel="0021++55=4=4===";
        MainActivity.za.StringToVorschrift(MainActivity.regel,MainActivity.za.regel);
        set_nbHex("0000110011100110000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,15);
        MainActivity.force_run=true;
        MainActivity.zellmode=sybero.HEXAGONAL;
        HexagonalOptionsActivity.goto_parent=true;
        this.finish();
    }

    /**
     * In HExam15, 16 and 17 no clear_all runs before Set_first, so in that step these three differ
     * from all the other handlers.
     */
    public void HExam15OnClick(View view) {
        MainActivity.regel="012233++========";
        MainActivity.za.StringToVorschrift(MainActivity.regel,MainActivity.za.regel);
        set_nbHex("1001100101001100100");
        MainActivity.za.Set_first();
        MainActivity.force_run=true;
        MainActivity.zellmode=sybero.HEXAGONAL;
        HexagonalOptionsActivity.goto_parent=true;
        this.finish();
    }

    /**
     * Uses the same neighbourhood as HExam14 but seeds with Set_first.
     */
    public void HExam16OnClick(View view) {
        MainActivity.regel="01234+++++++++++=======";
        MainActivity.za.StringToVorschrift(MainActivity.regel,MainActivity.za.regel);
        set_nbHex("0000110011100110000");
        MainActivity.za.Set_first();
        MainActivity.force_run=true;
        MainActivity.zellmode=sybero.HEXAGONAL;
        HexagonalOptionsActivity.goto_parent=true;
        this.finish();
    }

    public void HExam17OnClick(View view) {
        MainActivity.regel="0+++===0==";
        MainActivity.za.StringToVorschrift(MainActivity.regel,MainActivity.za.regel);
        set_nbHex("0000110010100110000");
        MainActivity.za.Set_first();
        MainActivity.force_run=true;
        MainActivity.zellmode=sybero.HEXAGONAL;
        HexagonalOptionsActivity.goto_parent=true;
        this.finish();
    }

    /**
     * Adds entries 0, 1, 2, 16, 17 and 18 to HExamBOL4a's pattern (4, 5, 8, 10, 13, 14). That
     * gives 12 of 19 entries, the most of any example.
     */
    public void HExam18OnClick(View view) {
        MainActivity.regel="0000011==";
        MainActivity.za.StringToVorschrift(MainActivity.regel,MainActivity.za.regel);
        set_nbHex("1110110010100110111");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,30);
        MainActivity.force_run=true;
        MainActivity.zellmode=sybero.HEXAGONAL;
        HexagonalOptionsActivity.goto_parent=true;
        this.finish();
    }

    /**
     * HExam19 and HExam20 share both rule and neighbourhood and differ only in seeding, with
     * Set_solid(1,2) here and Set_random(1,10) in HExam20.
     */
    public void HExam19OnClick(View view) {
        MainActivity.regel="001003=2==";
        MainActivity.za.StringToVorschrift(MainActivity.regel,MainActivity.za.regel);
        set_nbHex("0000110010100110000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_solid(1,2);
        MainActivity.force_run=true;
        MainActivity.zellmode=sybero.HEXAGONAL;
        HexagonalOptionsActivity.goto_parent=true;
        this.finish();
    }

    public void HExam20OnClick(View view) {
        MainActivity.regel="001003=2==";
        MainActivity.za.StringToVorschrift(MainActivity.regel,MainActivity.za.regel);
        set_nbHex("0000110010100110000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,10);
        MainActivity.force_run=true;
        MainActivity.zellmode=sybero.HEXAGONAL;
        HexagonalOptionsActivity.goto_parent=true;
        this.finish();
    }

    /**
     * This neighbourhood is the one HExamBOL4b sets, here combined with rule 0002=1.
     */
    public void HExam21OnClick(View view) {
        MainActivity.regel="0002=1";
        MainActivity.za.StringToVorschrift(MainActivity.regel,MainActivity.za.regel);
        set_nbHex("0100100011000100010");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,10);
        MainActivity.force_run=true;
        MainActivity.zellmode=sybero.HEXAGONAL;
        HexagonalOptionsActivity.goto_parent=true;
        this.finish();
    }

    /**
     * Uses HExam19's rule with a different neighbourhood, entries 7, 11, 12, 13, 14 and 15, which
     * HExam24 also uses.
     */
    public void HExam22OnClick(View view) {
        MainActivity.regel="001003=2==";
        MainActivity.za.StringToVorschrift(MainActivity.regel,MainActivity.za.regel);
        set_nbHex("0000000100011111000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,10);
        MainActivity.force_run=true;
        MainActivity.zellmode=sybero.HEXAGONAL;
        HexagonalOptionsActivity.goto_parent=true;
        this.finish();
    }

    /**
     * Shares the rule of HExam8 and HExam21, and its neighbourhood is not used by any other
     * example.
     */
    public void HExam23OnClick(View view) {
        MainActivity.regel="0002=1";
        MainActivity.za.StringToVorschrift(MainActivity.regel,MainActivity.za.regel);
        set_nbHex("1001000110001000100");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,25);
        MainActivity.force_run=true;
        MainActivity.zellmode=sybero.HEXAGONAL;
        HexagonalOptionsActivity.goto_parent=true;
        this.finish();
    }

    /**
     * Takes HExam22's neighbourhood with rule 0001=2+, which is HExam7's rule plus a trailing +.
     */
    public void HExam24OnClick(View view) {
        MainActivity.regel="0001=2+";
        MainActivity.za.StringToVorschrift(MainActivity.regel,MainActivity.za.regel);
        set_nbHex("0000000100011111000");
        MainActivity.za.clear_all();
        MainActivity.za.Set_random(1,25);
        MainActivity.force_run=true;
        MainActivity.zellmode=sybero.HEXAGONAL;
        HexagonalOptionsActivity.goto_parent=true;
        this.finish();
    }

}
