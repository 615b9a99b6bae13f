/*
 * Opens each options screen from the main menu, edits its fields and buttons, applies, and checks
 * what reaches the automaton and the static fields. It covers neighbour masks, rule strings, the
 * rule editor and the survival/birth converter, the Wator cycles, the Brian maximum, the Margolus
 * table, the Zhabotinsky levels, zoom and speed, and colours. Child screens are opened from the
 * controller that started them and closed back into it, so a result travels from child to options
 * to main in the order the controls are driven. The last test builds the screens directly and
 * checks that refused values show a toast and keep the screen open.
 */
package de.sybero.geza2d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageButton;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class OptionsTest extends AppDriver {

    @Test
    public void standardOptionsSetMaskAndRule() {
        launch();
        menu(R.id.menu_options);
        ActivityController<EinstellungenActivity> opt = open(main, EinstellungenActivity.class);
        // Entry 12 of the 5x5 mask is its centre (row 2 times 5 plus column 2); btn_N12 toggles
        // it, whatever it held.
        boolean centre = sybero.nb5x5[12] == 1;
        click(opt.get(), R.id.btn_N12);
        type(opt.get(), R.id.editregel, "00=1");
        press(opt.get(), "Help");                       // the unsaved edits outlast a look at the help
        ActivityController<WebsideActivity> help = open(opt, WebsideActivity.class);
        help.get().onBackPressed();
        back(help, opt);
        press(opt.get(), "Apply");
        back(opt, main);
        assertEquals(centre ? 0 : 1, sybero.nb5x5[12]);
        assertEquals("00=1", MainActivity.regel);
        // The rule is parsed entry by entry: digits stay, '=' becomes GLEICHZEICHEN, and the
        // entries after it are 0.
        assertArrayEquals(new int[]{0, 0, sybero.GLEICHZEICHEN, 1, 0}, java.util.Arrays.copyOf(za().regel, 5));
    }

    @Test
    public void ruleEditorMovesTheCursorAndFormatsTheRule() {
        launch();
        menu(R.id.menu_options);
        ActivityController<EinstellungenActivity> opt = open(main, EinstellungenActivity.class);
        // The rule is set before the editor opens; the editor reads it and puts the cursor after
        // the last of its 4 characters.
        MainActivity.regel = "0123";
        press(opt.get(), "Edit rule");
        ActivityController<EditRuleActivity> ed = open(opt, EditRuleActivity.class);
        EditRuleActivity e = ed.get();
        assertEquals("4", text(e, R.id.txt_rule_pos));
        // Two steps left put the cursor at 2, so '=' goes between "01" and "23"; txt_rule1 shows
        // the part before the cursor and txt_rule2 the part after.
        click(e, R.id.btn_left);
        click(e, R.id.btn_left);
        press(e, "=");                                  // inserted at the cursor
        assertEquals("01=", text(e, R.id.txt_rule1));
        assertEquals("23", text(e, R.id.txt_rule2));
        // "del >" removes the character right of the cursor and btn_del_left the one left of it,
        // leaving "01|3"; the second step right finds the end and does nothing.
        press(e, "del >");
        assertEquals("3", text(e, R.id.txt_rule2));
        click(e, R.id.btn_del_left);
        click(e, R.id.btn_right);
        click(e, R.id.btn_right);                        // stops at the end
        assertEquals("013", text(e, R.id.txt_rule1));
        // The '>' and two zeros give "013>00"; Apply drops the trailing zeros before storing the
        // rule and showing it in the options field.
        click(e, R.id.btn_gr);
        press(e, "0");
        press(e, "0");
        press(e, "Apply");
        assertEquals("013>", MainActivity.regel);        // trailing zeros are cut
        back(ed, opt);
        assertEquals("013>", text(opt.get(), R.id.editregel));

        assertEquals("0", e.FormatRegel("0000"));        // the first character stays
        // Digits and the signs ?<!-+ are kept while letters and spaces are dropped, and 150
        // characters are cut to 100.
        assertEquals("01?<!-+", e.FormatRegel("0a1 ?x<!-+"));
        assertEquals(100, e.FormatRegel(new String(new char[150]).replace('\0', '7')).length());
    }

    @Test
    public void ruleConverterShowsSurvivalAndBirth() {
        launch();
        menu(R.id.menu_options);
        ActivityController<EinstellungenActivity> opt = open(main, EinstellungenActivity.class);
        type(opt.get(), R.id.editregel, "00=1");
        // The converter reads its starting rule from EinstellungenActivity.rule, as the second
        // opening at the end shows.
        EinstellungenActivity.rule = "00=1";
        press(opt.get(), "S/B rule");
        ActivityController<ComputeGezaRuleActivity> conv = open(opt, ComputeGezaRuleActivity.class);
        ComputeGezaRuleActivity c = conv.get();
        assertEquals("S23/B3", text(c, R.id.txt_old_style));
        // Toggling G2, L3 and G6 turns S23/B3 into S2/B236; the row 6 label shows '!' and row 7
        // stays empty.
        click(c, R.id.btn_G2);
        click(c, R.id.btn_L3);
        click(c, R.id.btn_G6);
        assertEquals("S2/B236", text(c, R.id.txt_old_style));
        assertEquals("!", text(c, R.id.txt_R6));
        assertEquals("", text(c, R.id.txt_R7));
        // The second G6 click takes 6 out again, and Apply writes the result into both the main
        // rule and the options field.
        click(c, R.id.btn_G6);
        press(c, "Apply");
        assertEquals("001!", MainActivity.regel);
        back(conv, opt);
        assertEquals("001!", text(opt.get(), R.id.editregel));

        EinstellungenActivity.rule = "0+1";             // not a converter rule: Conway's instead
        press(opt.get(), "S/B rule");
        ActivityController<ComputeGezaRuleActivity> again = open(opt, ComputeGezaRuleActivity.class);
        assertEquals("S23/B3", text(again.get(), R.id.txt_old_style));
    }

    @Test
    public void hexagonalOptionsSetMaskAndCleanRule() {
        launch();
        menu(R.id.menu_hexa);
        menu(R.id.menu_options);
        ActivityController<HexagonalOptionsActivity> opt = open(main, HexagonalOptionsActivity.class);
        // Entry 9 of the hexagonal mask is toggled, so it ends as 1 minus its old value.
        int centre = sybero.nbHex[9];
        click(opt.get(), R.id.btn_NHex9);
        // Letters and spaces are cut, so "0a1 2=" becomes "012=", which puts GLEICHZEICHEN at
        // index 3.
        type(opt.get(), R.id.editregel, "0a1 2=");
        press(opt.get(), "Examples");                   // left with back: the unsaved edits stay
        ActivityController<BeispieleActivity> ex = open(opt, BeispieleActivity.class);
        ex.get().onBackPressed();
        back(ex, opt);
        press(opt.get(), "Apply");
        back(opt, main);
        assertEquals(1 - centre, sybero.nbHex[9]);
        assertEquals("012=", MainActivity.regel);
        assertEquals(sybero.GLEICHZEICHEN, za().regel[3]);

        menu(R.id.menu_options);                        // an example chosen there closes the options too
        opt = open(main, HexagonalOptionsActivity.class);
        press(opt.get(), "Examples");
        ex = open(opt, BeispieleActivity.class);
        // Choosing an example finishes the options screen as well as the example list.
        press(ex.get(), "MischMasch");
        back(ex, opt);
        assertTrue(opt.get().isFinishing());
    }

    @Test
    public void watorOptionsSetTheCycles() {
        launch();
        menu(R.id.menu_wator);
        menu(R.id.menu_options);
        ActivityController<WatorOptionsActivity> opt = open(main, WatorOptionsActivity.class);
        WatorOptionsActivity w = opt.get();
        // Reset loads the default cycles, fish breeding 4, fish age 11 and shark breeding 15; only
        // the shark age is then typed in.
        press(w, "Reset");
        type(w, R.id.editSharkage, "63");
        press(w, "Apply");
        back(opt, main);
        assertEquals(4, za().RAmaxFisch);
        assertEquals(11, za().AmaxFisch);
        assertEquals(15, za().RAmaxHai);
        assertEquals(63, za().AmaxHai);
    }

    @Test
    public void brianOptionsSetBrainmax() {
        launch();
        menu(R.id.menu_brian);
        menu(R.id.menu_options);
        ActivityController<BrianOptionsActivity> opt = open(main, BrianOptionsActivity.class);
        // The field opens with the current brainmax, and + raises the typed 5 to 6.
        assertEquals(String.valueOf(za().brainmax), text(opt.get(), R.id.editBrian));
        type(opt.get(), R.id.editBrian, "5");
        press(opt.get(), "+");
        press(opt.get(), "Apply");
        back(opt, main);
        assertEquals(6, za().brainmax);
    }

    @Test
    public void margolusOptionsChooseOneResultPerPattern() {
        launch();
        menu(R.id.menu_margolus);
        menu(R.id.menu_options);
        ActivityController<MargolusOptionsActivity> opt = open(main, MargolusOptionsActivity.class);
        MargolusOptionsActivity m = opt.get();
        press(m, "P4");
        // Tapping output 3 opens the choice, whose header button shows the same image as pattern
        // 3; choosing 9 puts pattern 9's image on output 3.
        click(m, R.id.iBMargout3);
        ActivityController<MargolusChoiceActivity> choice = open(opt, MargolusChoiceActivity.class);
        assertSame(((ImageButton) choice.get().findViewById(R.id.iBMarg3)).getDrawable(),
                ((ImageButton) choice.get().findViewById(R.id.iBMargin)).getDrawable());
        click(choice.get(), R.id.iBMarg9);
        back(choice, opt);
        assertSame(((ImageButton) m.findViewById(R.id.iBMargin9)).getDrawable(),
                ((ImageButton) m.findViewById(R.id.iBMargout3)).getDrawable());
        press(m, "Apply");
        back(opt, main);
        // Index 3 of the applied table holds the 9 from the choice; the other entries are those
        // the P4 button left.
        assertArrayEquals(new int[]{15, 14, 13, 9, 11, 5, 6, 1, 7, 9, 10, 2, 12, 4, 8, 0}, za().margo_rule);
    }

    @Test
    public void zhabotinskyOptionsSetLevelsAndMask() {
        launch();
        menu(R.id.menu_zhabotinsky);
        menu(R.id.menu_options);
        ActivityController<ZhaboOptionsActivity> opt = open(main, ZhaboOptionsActivity.class);
        ZhaboOptionsActivity z = opt.get();
        // Each plus or minus moves the typed value by one: 20 to 21, 4 to 3 and 2 to 3.
        type(z, R.id.edit_step, "20");
        plus(z, R.id.edit_step);
        type(z, R.id.edit_infekt, "4");
        minus(z, R.id.edit_infekt);
        type(z, R.id.edit_krank, "2");
        plus(z, R.id.edit_krank);
        int corner = sybero.nbZhabo[0];
        click(z, R.id.btn_N0);
        press(z, "Apply");
        back(opt, main);
        assertEquals(21, za().ZhabotinskyStep);
        assertEquals(3, za().ZhabotinskyInfektLevel);
        assertEquals(3, za().ZhabotinskyKrankLevel);
        assertEquals(1 - corner, sybero.nbZhabo[0]);
    }

    @Test
    public void settingsSetZoomSpeedRandomAndPaintColour() {
        launch();
        menu(R.id.menu_settings);
        ActivityController<SettingsActivity> opt = open(main, SettingsActivity.class);
        SettingsActivity s = opt.get();
        // Zoom 4 + 1 = 5 gives cells of 10 pixels, twice the zoom; speed is 5 - 1 = 4, random
        // maximum 2 + 1 = 3 and paint colour 7 - 1 = 6.
        type(s, R.id.edit_size, "4");
        plus(s, R.id.edit_size);
        type(s, R.id.edit_speed, "5");
        minus(s, R.id.edit_speed);
        type(s, R.id.editmaxzufall, "2");
        plus(s, R.id.editmaxzufall);
        type(s, R.id.edit_editfarbe, "7");
        minus(s, R.id.edit_editfarbe);
        press(s, "Apply");
        back(opt, main);
        assertEquals(5, MainActivity.zoom);
        assertEquals(10, za().zellengroesse);
        assertEquals(4, MainActivity.speed);
        assertEquals(3, MainActivity.maxzufall);
        assertEquals(6, MainActivity.malfarbe);
    }

    @Test
    public void coloursAreChosenFromTheSelection() {
        launch();
        int cell = za().zellengroesse;
        // A pixel near the middle is sampled before colour 1 changes, so the redraw after Apply
        // shows as a changed pixel that also differs from the corner.
        int x = columns() / 2 * cell, y = rows() / 2 * cell;
        int before = sybero.bild.getPixel(x, y);
        menu(R.id.menu_color);
        ActivityController<SetColorsActivity> cols = open(main, SetColorsActivity.class);
        click(cols.get(), R.id.bt_color_1);
        ActivityController<SelectColor> sel = open(cols, SelectColor.class);
        click(sel.get(), R.id.bt_selcolor_5);
        back(sel, cols);
        // The picked colour co_sel[5] shows on the button at once and reaches farbe[1] after
        // Apply.
        assertEquals(za().co_sel[5], ((ColorDrawable) cols.get().findViewById(R.id.bt_color_1).getBackground()).getColor());
        press(cols.get(), "Apply");
        back(cols, main);
        assertEquals(za().co_sel[5], za().farbe[1]);
        assertNotEquals(before, sybero.bild.getPixel(x, y));
        assertNotEquals(sybero.bild.getPixel(0, 0), sybero.bild.getPixel(x, y));

        menu(R.id.menu_zhabotinsky);
        menu(R.id.menu_color);
        ActivityController<ZhaboColorsActivity> pal = open(main, ZhaboColorsActivity.class);
        // The palette list opens with rb_zhabo0 checked, and choosing rb_zhabo3 stores palette 3.
        assertTrue(((RadioButton) pal.get().findViewById(R.id.rb_zhabo0)).isChecked());
        click(pal.get(), R.id.rb_zhabo3);
        press(pal.get(), "Apply");
        back(pal, main);
        assertEquals(3, za().ZhabotinskyPalette);
    }

    @Test
    public void badValuesKeepTheScreenOpenAndButtonsStayInRange() {
        launch();
        // The screen is built without the main screen, so each refused Apply can be checked while
        // it stays open.
        SettingsActivity s = org.robolectric.Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // An out-of-range 9 and a non-number both give the same zoom message.
        type(s, R.id.edit_size, "9");
        press(s, "Apply");
        assertEquals("ungültiger Wert für Zoom", ShadowToast.getTextOfLatestToast());
        type(s, R.id.edit_size, "x");
        press(s, "Apply");
        assertEquals("ungültiger Wert für Zoom", ShadowToast.getTextOfLatestToast());
        type(s, R.id.edit_size, "7");
        plus(s, R.id.edit_size);
        type(s, R.id.edit_speed, "");
        plus(s, R.id.edit_speed);                       // no number: the field stays as it is
        assertEquals("", text(s, R.id.edit_speed));
        type(s, R.id.edit_speed, "4");
        type(s, R.id.editmaxzufall, "10");
        press(s, "Apply");
        assertEquals(s.getString(R.string.zufall_falsch), ShadowToast.getTextOfLatestToast());
        // The zoom 7 is already stored, although the random maximum 10 is refused and the screen
        // stays open.
        assertEquals(7, MainActivity.zoom);
        assertFalse(s.isFinishing());
        // Minus at 1 and plus at 9 leave the fields unchanged, since these are the ends of the
        // buttons' range.
        type(s, R.id.editmaxzufall, "1");
        minus(s, R.id.editmaxzufall);
        type(s, R.id.edit_editfarbe, "9");
        plus(s, R.id.edit_editfarbe);
        assertEquals("1", text(s, R.id.editmaxzufall));
        assertEquals("9", text(s, R.id.edit_editfarbe));
        type(s, R.id.edit_size, "1");                   // typed below the buttons' range
        press(s, "Apply");
        assertTrue(s.isFinishing());
        assertEquals(2, za().zellengroesse);            // the grids hold cells of 2 pixels at least
        // A step on the 2-pixel grid still runs.
        menu(R.id.menu_1step);

        WatorOptionsActivity w = org.robolectric.Robolectric.buildActivity(WatorOptionsActivity.class).setup().get();
        // A fish age of 0 is refused with the range message.
        type(w, R.id.editFishage, "0");
        plus(w, R.id.editFishrepro);
        press(w, "Apply");
        assertEquals("ungültiger Wert für Fisch Lebens-Zyklus (1-63)!", ShadowToast.getTextOfLatestToast());
        assertFalse(w.isFinishing());
        // Plus at 63 leaves the shark breeding cycle at 63.
        type(w, R.id.editSharkrepro, "63");
        plus(w, R.id.editSharkrepro);
        assertEquals("63", text(w, R.id.editSharkrepro));
        // Minus on an empty field leaves it empty, and Apply then refuses the empty fish breeding
        // cycle.
        type(w, R.id.editFishrepro, "");
        minus(w, R.id.editFishrepro);
        press(w, "Apply");
        assertEquals("ungültiger Wert für Fisch Repro-Zyklus (1-63)!", ShadowToast.getTextOfLatestToast());

        BrianOptionsActivity b = org.robolectric.Robolectric.buildActivity(BrianOptionsActivity.class).setup().get();
        // The values 10 and a blank are both outside 1-9, and minus at 2 leaves 2.
        type(b, R.id.editBrian, "10");
        press(b, "Apply");
        assertEquals("ungültiger Wert für Brian-Code (1-9)!", ShadowToast.getTextOfLatestToast());
        type(b, R.id.editBrian, "2");
        press(b, "-");
        assertEquals("2", text(b, R.id.editBrian));
        type(b, R.id.editBrian, " ");
        press(b, "Apply");
        assertEquals("ungültiger Wert für Brian-Code (1-9)!", ShadowToast.getTextOfLatestToast());
        assertFalse(b.isFinishing());

        ZhaboOptionsActivity z = org.robolectric.Robolectric.buildActivity(ZhaboOptionsActivity.class).setup().get();
        // Minus on the empty infection field does nothing; the krank value 11 is then refused.
        type(z, R.id.edit_infekt, "");
        minus(z, R.id.edit_infekt);
        type(z, R.id.edit_infekt, "2");
        int step = za().ZhabotinskyStep;
        type(z, R.id.edit_step, "150");
        plus(z, R.id.edit_step);
        type(z, R.id.edit_krank, "11");
        press(z, "Apply");
        assertEquals("ungültiger Wert für krank", ShadowToast.getTextOfLatestToast());
        // A refused Apply here keeps the old step, so 150 plus one never reaches the automaton.
        assertEquals(step, za().ZhabotinskyStep);
        assertFalse(z.isFinishing());
    }
}
