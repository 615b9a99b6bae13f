/*
 * Exercises saving and loading the app's .gz2 files and pictures, both through the menus and
 * through MainActivity's static save and load calls. Most tests grant storage access and empty the
 * app folder before launching, so any file found afterwards is one the test made, and pattern()
 * gives a known field to compare. Files are checked from outside, by decoding the picture and
 * reading the object stream in write order, and also by loading them back and comparing the
 * visible part of the field.
 */
package de.sybero.geza2d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FilesTest extends AppDriver {

    /**
     * Fails the test unless the folder holds exactly one file with that ending, so a save that
     * writes twice or not at all is caught.
     */
    private static File only(File dir, String suffix) {
        File[] found = dir.listFiles((d, n) -> n.endsWith(suffix));
        assertEquals(1, found.length);
        return found[0];
    }

    /**
     * Sets three cells in states 1 to 3, one of them in the last visible column and row, so that
     * copies which trim the grid are checked at its edge.
     */
    private static void pattern() {
        za().clear_all();
        za().feld[5][6] = 1;
        za().feld[6][6] = 2;
        za().feld[columns() - 1][rows() - 1] = 3;
        za().paint();
    }

    @Test
    public void saveWritesPictureAndConfiguration() throws Exception {
        allowStorage();
        File dir = folder();
        launch();
        pattern();
        menu(R.id.menu_write_file);
        ActivityController<Write2fileActivity> w = open(main, Write2fileActivity.class);
        press(w.get(), "Save");
        back(w, main);

        Bitmap png = BitmapFactory.decodeStream(new FileInputStream(only(dir, ".png")));
        assertEquals(sybero.bild.getWidth(), png.getWidth());
        int cell = za().zellengroesse;
        // A pixel six cell sizes in from the corner must differ from the corner itself, so the
        // saved picture is not all one colour.
        assertNotEquals(png.getPixel(0, 0), png.getPixel(6 * cell, 6 * cell));

        // The configuration is a Java object stream that must be read in the order it was written.
        // It holds the type tag, the picture read straight from the stream, the rule and the
        // integer 0, then four values left unchecked, then the column and row counts and the
        // visible field.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(only(dir, ".gz2")))) {
            assertEquals(MainActivity.GEZA_SAVE, in.readObject());
            assertNotNull(BitmapFactory.decodeStream(in));
            assertEquals(MainActivity.regel, in.readObject());
            assertEquals(0, in.readObject());
            in.readObject();
            in.readObject();
            in.readObject();
            in.readObject();
            assertEquals(columns(), in.readObject());
            assertEquals(rows(), in.readObject());
            assertArrayEquals(visible(za().feld), (int[][]) in.readObject());
        }
    }

    @Test
    public void readOpensTheChosenFile() {
        allowStorage();
        File dir = folder();
        MainActivity a = launch();
        pattern();
        int[][] saved = visible(za().feld);
        assertTrue(MainActivity.save_GeZA(a, new File(dir, "test.gz2").getPath()));
        menu(R.id.menu_clear);
        menu(R.id.menu_read_file);
        ActivityController<ReadFileActivity> r = open(main, ReadFileActivity.class);
        ListView list = r.get().findViewById(R.id.lv_gza);
        assertEquals(1, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("test.gz2", text(row, R.id.text_view));
        // The type label keeps two trailing spaces.
        assertEquals("STANDARD  ", text(row, R.id.type_view));
        // Choosing the row is what shows its thumbnail and enables the apply button.
        list.performItemClick(row, 0, 0);
        assertNotNull(((ImageView) r.get().findViewById(R.id.iv_thumb)).getDrawable());
        assertTrue(r.get().findViewById(R.id.btn_anwenden).isEnabled());
        press(r.get(), "Open");
        back(r, main);
        assertArrayEquals(saved, visible(za().feld));
    }

    /**
     * Takes a plain View, so it can read a list row as well as a screen.
     */
    private static String text(android.view.View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void aFileOpenedFromAnotherAppIsLoadedAndStopped() {
        allowStorage();
        File f = new File(folder(), "shared.gz2");
        MainActivity a = launch();
        pattern();
        za().generation = 17;
        int[][] saved = visible(za().feld);
        MainActivity.save_GeZA(a, f.getPath());
        // The first screen is closed before relaunching. launch() replaces the static state, so
        // generation 17 and the field can only come back from the file.
        main.pause().stop().destroy();

        launch(new Intent(Intent.ACTION_VIEW, Uri.fromFile(f)));
        assertFalse(MainActivity.running);
        assertEquals(17, za().generation);
        assertArrayEquals(saved, visible(za().feld));
    }

    @Test
    public void withoutStorageNoFileJobRuns() {
        File f = new File(folder(), "shared.gz2");
        MainActivity a = launch();
        MainActivity.save_GeZA(a, f.getPath());
        // Each file job only asks for permissions, with write access as the second one requested.
        // Every intent it starts must be the permission request, never the job's own screen.
        for (int item : new int[]{R.id.menu_write_file, R.id.menu_read_file, R.id.menu_makeGIF}) {
            menu(item);
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    shadowOf(a).getLastRequestedPermission().requestedPermissions[1]);
            for (Intent next; (next = shadowOf(a).getNextStartedActivity()) != null; )
                assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next.getAction());
        }
        main.pause().stop().destroy();
        menu(R.id.menu_clear);

        // Opening a file from another app without storage access ends with the retry message and
        // leaves the new state at generation 0.
        launch(new Intent(Intent.ACTION_VIEW, Uri.fromFile(f)));
        assertEquals("try again!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, za().generation);

        f.delete();                                     // the file list, brought back without the folder
        new File(MainActivity.geza_verzeichnis).delete();
        // With neither the file nor the folder present, the file list screen closes itself at
        // once.
        assertTrue(org.robolectric.Robolectric.buildActivity(ReadFileActivity.class).setup().get().isFinishing());
    }

    @Test
    public void aFolderThatCannotBeMadeShowsTheMessage() throws Exception {
        allowStorage();
        File dir = folder();
        dir.delete();
        File parent = dir.getParentFile();
        parent.delete();
        // A plain file in place of the folder's parent makes the folder impossible to create. The
        // finally block removes it so that later tests can make the folder.
        assertTrue(parent.createNewFile());      // a file where the folder's parent belongs
        try {
            MainActivity a = launch();
            menu(R.id.menu_write_file);
            assertEquals(MessageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            // The message text has no space before "failed!".
            assertEquals("creating " + MainActivity.geza_verzeichnis + "failed!", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(a).getNextStartedActivity());
        } finally {
            parent.delete();
        }
    }

    @Test
    public void configurationRoundTripCentringAndWrongType() throws Exception {
        allowStorage();
        File dir = folder();
        MainActivity a = launch();
        menu(R.id.menu_wator);
        za().RAmaxFisch = 9;
        za().AmaxHai = 33;
        za().set_zoom(2);                         // a larger grid
        int bigW = columns(), bigH = rows();
        za().clear_all();
        za().feld[bigW / 2 + 3][bigH / 2 - 4] = 2;
        za().feld[0][0] = 1;                      // outside what a smaller grid keeps
        File f = new File(dir, "wator.gz2");
        assertTrue(MainActivity.save_GeZA(a, f.getPath()));

        menu(R.id.menu_standard);
        za().RAmaxFisch = 4;
        za().AmaxHai = 5;
        za().set_zoom(3);
        int w = columns(), h = rows();
        assertTrue(MainActivity.loadSyberoStream(a, new FileInputStream(f)));
        assertEquals(2, za().zellmode);
        assertEquals(9, za().RAmaxFisch);
        assertEquals(33, za().AmaxHai);
        // Loading into a smaller grid centres the saved field, moving each cell by half the
        // difference in size. With 100 columns saved and 60 shown, column 53 lands in column 33.
        // Cell [0][0] falls outside and is dropped, which leaves one live cell.
        int x = bigW / 2 + 3 - (bigW - w) / 2, y = bigH / 2 - 4 - (bigH - h) / 2;
        assertEquals(2, za().feld[x][y]);
        assertEquals(1, live());

        File other = new File(dir, "other.gz2");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(other))) {
            out.writeObject("something else");
        }
        assertFalse(MainActivity.loadSyberoStream(a, new FileInputStream(other)));
        // A stream with a different first object is refused with this message, and the field stays
        // as it was.
        assertEquals("wrong type of filesomething else <> " + MainActivity.GEZA_SAVE, ShadowToast.getTextOfLatestToast());
        assertEquals(2, za().feld[x][y]);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(other))) {
            out.writeObject(new java.util.Date());   // another program's objects are not read
        }
        assertFalse(MainActivity.loadSyberoStream(a, new FileInputStream(other)));
        assertEquals(2, za().feld[x][y]);
    }

    /**
     * Turns a missing file into a test failure, so the stream can be opened inside an expression.
     */
    private static FileInputStream open(File f) {
        try {
            return new FileInputStream(f);
        } catch (java.io.FileNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aBriansBrainFileRunsWithItsBrainmax() {
        allowStorage();
        File f = new File(folder(), "brain.gz2");
        MainActivity a = launch();
        menu(R.id.menu_brian);
        za().brainmax = 3;
        za().clear_all();
        za().feld[10][10] = 3;
        za().feld[10][11] = 3;
        MainActivity.save_GeZA(a, f.getPath());

        za().brainmax = 2;
        // Loading the file brings back the brainmax saved with it, overwriting the 2 set just
        // before.
        assertTrue(MainActivity.loadSyberoStream(a, open(f)));
        assertEquals(3, za().brainmax);
        menu(R.id.menu_1step);
        assertEquals(2, za().feld[10][10]);      // decays from 3
        assertEquals(3, za().feld[9][10]);       // fires on two neighbours at 3
    }
}
