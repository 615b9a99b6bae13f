/*
 * Checks that choosing the MischMasch entry on the examples screen does four things: it switches
 * to cell mode 1 with its rule and hexagonal mask, fills between a tenth and a fifth of the
 * visible cells, and starts the run.
 */
package de.sybero.geza2d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class ExamplesTest extends AppDriver {

    @Test
    public void anExampleSetsRuleMaskModeAndFieldThenRuns() {
        launch();
        menu(R.id.menu_examples);
        ActivityController<BeispieleActivity> ex = open(main, BeispieleActivity.class);
        press(ex.get(), "MischMasch");
        back(ex, main);

        assertEquals(1, MainActivity.za.zellmode);
        assertEquals('0', MainActivity.regel.charAt(0));
        assertEquals(sybero.PLUSZEICHEN, MainActivity.za.regel[5]);
        assertArrayEquals(new int[]{0, 0, 0, 0, 1, 1, 0, 0, 1, 0, 1, 0, 0, 1, 1, 0, 0, 0, 0}, sybero.nbHex);
        assertTrue(live() > columns() * rows() / 10 && live() < columns() * rows() / 5);
        assertTrue(MainActivity.running);
        // Ten milliseconds of main-looper time at the slowest speed advance exactly one
        // generation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(1, MainActivity.za.generation);
    }
}
