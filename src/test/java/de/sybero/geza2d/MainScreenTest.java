/*
 * Drives the main screen through its menu, touch handler and back key, and checks what each action
 * leaves in the automaton and in the static fields of MainActivity. It covers the first start,
 * running and stepping, the automaton types, the gas options, kept settings and leaving. Every
 * test but the first opens the screen through the inherited launch helper. MainActivity keeps its
 * state in static fields that outlast one test, so the first test resets the ones it relies on
 * before it builds the activity.
 */
package de.sybero.geza2d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MainScreenTest extends AppDriver {

    @Test
    public void firstStartSeedsOneCellAndRuns() {
        // The fresh automaton, the first-start flag and speed 8 are set before building, so the
        // start seeds one cell under the default rule and starts the run timer.
        MainActivity.za = new sybero();
        MainActivity.theFirstTime = true;
        MainActivity.speed = 8;
        MainActivity a = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).create().start().postCreate(null).resume().get();
        assertEquals("0111+++=====", MainActivity.regel);
        assertEquals(1, live());
        assertTrue(MainActivity.running);
        // Tasks are run singly, and three are enough for at least one generation, after which the
        // seed has spread.
        for (int i = 0; i < 3; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(za().generation > 0);
        assertTrue(live() > 1);
        assertEquals(za().bild.getWidth(), MainActivity.scr_width);
    }

    @Test
    public void runControl() {
        launch();
        assertFalse(MainActivity.running);
        menu(R.id.menu_startstop);
        assertTrue(MainActivity.running);
        menu(R.id.menu_startstop);
        assertFalse(MainActivity.running);

        int[][] start = visible(za().feld);
        menu(R.id.menu_1step);
        assertEquals(1, za().generation);
        assertEquals(8, live());          // under "0111+++=====" one cell gives way to its 8 neighbours
        // The reset brings back the field captured before the step and sets the generation back to
        // 0.
        menu(R.id.menu_get_anfang);
        assertEquals(0, za().generation);
        assertArrayEquals(start, visible(za().feld));

        MainActivity.maxzufall = 3;
        menu(R.id.menu_random);
        // With maxzufall 3, more than a tenth of the cells come alive and none is above state 3.
        assertTrue(live() > columns() * rows() / 10);
        for (int x = 0; x < columns(); x++)
            for (int y = 0; y < rows(); y++)
                assertTrue(za().feld[x][y] <= 3);
        menu(R.id.menu_clear);
        assertEquals(0, live());
    }

    @Test
    public void touchDrawsWithThePaintColour() {
        MainActivity a = launch();
        menu(R.id.menu_clear);
        // One cell is size plus gap pixels wide, so x = 10 * cell + 1 lies one pixel inside column
        // 10, and y likewise inside row 7.
        int cell = za().zellengroesse + za().zellenabstand;
        MainActivity.malfarbe = 4;
        touch(a, 10 * cell + 1, 7 * cell + 1);
        assertEquals(4, za().feld[10][7]);

        // In Brian mode a touch writes brainmax, here 3, instead of the paint colour; the earlier
        // cell at (10,7) stays, so two cells live.
        menu(R.id.menu_brian);
        za().brainmax = 3;
        touch(a, 2 * cell, 3 * cell);
        assertEquals(3, za().feld[2][3]);
        assertEquals(1, live() - 1);
    }

    private static void touch(MainActivity a, float x, float y) {
        a.findViewById(R.id.iview).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void menuSetsTheAutomatonType() {
        launch();
        int[] items = {R.id.menu_standard, R.id.menu_hexa, R.id.menu_wator, R.id.menu_brian,
                R.id.menu_ideal, R.id.menu_margolus, R.id.menu_zhabotinsky};
        // Each item's index in items equals the type number set in both places, and one step then
        // adds exactly one generation.
        for (int mode = items.length - 1; mode >= 0; mode--) {
            menu(items[mode]);
            assertEquals(mode, za().zellmode);
            assertEquals(mode, MainActivity.zellmode);
            int gen = za().generation;
            menu(R.id.menu_1step);
            assertEquals(gen + 1, za().generation);
        }
        menu(R.id.menu_wator);
        za().feld[10][10] = 2 + 5 * 4 + 3 * 512;        // a shark with age and breeding count
        // Switching to standard keeps only the species code, so 2 + 20 + 1536 becomes 2.
        menu(R.id.menu_standard);
        assertEquals(2, za().feld[10][10]);
    }

    @Test
    public void hppGasHasNoOptions() {
        MainActivity a = launch();
        menu(R.id.menu_ideal);
        menu(R.id.menu_options);
        assertEquals(a.getString(R.string.no_options), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void settingsAreKeptForTheNextStart() {
        launch();
        MainActivity.maxzufall = 7;
        MainActivity.malfarbe = 3;
        za().farbe[2] = 0xff123456;
        za().ZhabotinskyPalette = 5;
        // Closing the activity stores the settings; the next launch loads them back over the
        // values set in between, while speed comes back as 0.
        main.pause().stop().destroy();

        MainActivity.maxzufall = 1;
        MainActivity.malfarbe = 1;
        launch();
        assertEquals(7, MainActivity.maxzufall);
        assertEquals(3, MainActivity.malfarbe);
        assertEquals(0, MainActivity.speed);
        assertEquals(0xff123456, za().farbe[2]);
        assertEquals(5, za().ZhabotinskyPalette);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity a = launch();
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals(a.getString(R.string.exit_quest), ShadowToast.getTextOfLatestToast());
        // After 2.1 s the first press has lapsed, so the next press only asks again; the third
        // comes within the window and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
