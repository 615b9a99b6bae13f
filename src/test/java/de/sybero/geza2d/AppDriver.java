package de.sybero.geza2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Drives the app as a user does: the launcher start, menu items, buttons, and the way Android
 * pauses a screen when it starts the next one and restarts it when that one closes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppDriver {

    protected ActivityController<MainActivity> main;

    private static final int[][] MASKS = {sybero.nb5x5.clone(), sybero.nbHex.clone(), sybero.nbZhabo.clone()};

    /**
     * Starts MainActivity as in a new process (the app's statics outlive a test in Robolectric),
     * at the slowest speed; the run that a first start begins is stopped and set back to its start.
     */
    protected MainActivity launch(Intent intent) {
        MainActivity.za = new sybero();
        System.arraycopy(MASKS[0], 0, sybero.nb5x5, 0, 25);
        System.arraycopy(MASKS[1], 0, sybero.nbHex, 0, 19);
        System.arraycopy(MASKS[2], 0, sybero.nbZhabo, 0, 25);
        MainActivity.theFirstTime = true;
        MainActivity.zellmode = 0;
        MainActivity.speed = 0;
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        if (MainActivity.running) {
            menu(R.id.menu_startstop);
            menu(R.id.menu_get_anfang);
        }
        return main.get();
    }

    protected MainActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN));
    }

    protected void menu(int id) {
        shadowOf(main.get()).clickMenuItem(id);
    }

    /** Follows the screen that from started, as Android would. */
    protected <T extends Activity> ActivityController<T> open(ActivityController<?> from, Class<T> cls) {
        Intent next = shadowOf(from.get()).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        from.pause();
        ActivityController<T> screen = Robolectric.buildActivity(cls, next).setup();
        from.stop();
        return screen;
    }

    /** The screen has closed itself: back to the one below it. */
    protected void back(ActivityController<?> screen, ActivityController<?> to) {
        assertTrue(screen.get().isFinishing());
        screen.pause();
        to.restart().resume();
        screen.stop().destroy();
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Presses the + or - button beside a number field. */
    protected static void plus(Activity a, int field) {
        beside(a, field, 1);
    }

    protected static void minus(Activity a, int field) {
        beside(a, field, -1);
    }

    private static void beside(Activity a, int field, int side) {
        View f = a.findViewById(field);
        ViewGroup row = (ViewGroup) f.getParent();
        row.getChildAt(row.indexOfChild(f) + side).performClick();
    }

    /** Presses the button that shows this label. */
    protected static void press(Activity a, String label) {
        assertTrue(label, find(a.getWindow().getDecorView(), label));
    }

    private static boolean find(View v, String label) {
        if (v instanceof Button && ((Button) v).getText().toString().equals(label)) return v.performClick();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (find(((ViewGroup) v).getChildAt(i), label)) return true;
        return false;
    }

    /** The user allows the storage access that the file jobs ask for. */
    protected static void allowStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The app's folder, emptied. */
    protected static File folder() {
        File dir = new File(MainActivity.geza_verzeichnis);
        dir.mkdirs();
        for (File f : dir.listFiles()) f.delete();
        return dir;
    }

    /** The visible part of a field. */
    protected static int[][] visible(int[][] field) {
        int[][] c = new int[columns()][rows()];
        for (int x = 0; x < columns(); x++)
            System.arraycopy(field[x], 0, c[x], 0, rows());
        return c;
    }

    protected static sybero za() {
        return MainActivity.za;
    }

    /** Live cells of the visible grid. */
    protected static int live() {
        int n = 0;
        for (int x = 0; x < columns(); x++)
            for (int y = 0; y < rows(); y++)
                if (za().feld[x][y] != 0) n++;
        return n;
    }

    /** Cells of the visible grid. */
    protected static int columns() {
        return MainActivity.za.breite / (MainActivity.za.zellengroesse + MainActivity.za.zellenabstand);
    }

    protected static int rows() {
        return MainActivity.za.hoehe / (MainActivity.za.zellengroesse + MainActivity.za.zellenabstand);
    }
}
