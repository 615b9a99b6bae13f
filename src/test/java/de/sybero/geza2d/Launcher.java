package de.sybero.geza2d;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, the host that stands in for a phone (README: start command).
 * It launches MainActivity from the launcher intent, or with -Dgz2=file as a VIEW intent's data,
 * lets it run some generations, and writes a PNG of the screen into target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        String gz2 = System.getProperty("gz2", "");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (!gz2.isEmpty()) {
            // the user allows the storage access that the app asks for
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(gz2).getAbsoluteFile()));
        }
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, intent)
                .create().start().postCreate(null).resume();
        // the run timer reposts itself at once, so its tasks are run one by one
        for (int i = 0; i < 2000 && MainActivity.running && MainActivity.za.generation < 100; i++)
            shadowOf(Looper.getMainLooper()).runOneTask();
        // the app stops its run when it leaves the foreground; then the window is laid out and drawn
        app.pause().visible();
        View screen = app.get().getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File png = new File("target", "geza2d-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("generation " + MainActivity.za.generation + ", screen: " + png);
    }
}
