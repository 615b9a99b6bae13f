/*
 * Imports a picture of three vertical bands (black, grey 50 and white) through the import screen's
 * image picker with four colours. It checks the cell state each band gives, that the starting
 * field holds the same states, and that the generation count is 0.
 */
package de.sybero.geza2d;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

public class ImportImageTest extends AppDriver {

    @Test
    public void greyLevelsOfAPictureBecomeCellStates() throws Exception {
        MainActivity a = launch();
        Bitmap picture = Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 30; x++)
            for (int y = 0; y < 10; y++)
                picture.setPixel(x, y, x < 10 ? Color.BLACK : x < 20 ? Color.rgb(50, 50, 50) : Color.WHITE);
        File png = new File(a.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        menu(R.id.menu_import_image);
        ActivityController<ImportImageActivity> imp = open(main, ImportImageActivity.class);
        ShadowActivity.IntentForResult pick = shadowOf(imp.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answers the picker as a gallery app would, with the saved PNG's file URI.
        shadowOf(imp.get()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        click(imp.get(), R.id.btn_color_plus);      // 4 colours: grey levels in steps of 130 / 4
        assertEquals("4", text(imp.get(), R.id.edit_colors));
        press(imp.get(), "Apply");
        back(imp, main);

        // Samples one cell in each third of the middle row. Grey 50 gives 50 / 32 = 1 by integer
        // division.
        int w = columns(), y = rows() / 2;
        assertEquals(0, MainActivity.za.feld[w / 6][y]);
        assertEquals(50 / 32, MainActivity.za.feld[w / 2][y]);
        assertEquals(3, MainActivity.za.feld[w * 5 / 6][y]);
        assertEquals(3, MainActivity.za.feld_anfang[w * 5 / 6][y]);
        assertEquals(0, MainActivity.za.generation);
    }
}
