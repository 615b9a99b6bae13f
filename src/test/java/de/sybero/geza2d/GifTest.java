/*
 * Drives the GIF screen and reads the result back with the Java image I/O GIF reader. One test
 * makes an animation of three generations and checks its frame count, size, rotation, per-frame
 * delay, loop extension and frame order. It also checks that the field returns to its earlier
 * state. The other test checks that an out-of-range frame count is refused and no file is written.
 */
package de.sybero.geza2d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Node;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;

public class GifTest extends AppDriver {

    private ActivityController<CreateGIFActivity> openGif() {
        allowStorage();
        folder();
        launch();
        menu(R.id.menu_makeGIF);
        return open(main, CreateGIFActivity.class);
    }

    /**
     * Only non-empty GIFs count, so a file that was created but never written does not pass as
     * output.
     */
    private static File[] gifs() {
        return new File(MainActivity.geza_verzeichnis).listFiles((d, n) -> n.endsWith(".gif") && new File(d, n).length() > 0);
    }

    @Test
    public void createGifWritesTheGenerationsAndRestoresTheField() throws Exception {
        ActivityController<CreateGIFActivity> gif = openGif();
        CreateGIFActivity g = gif.get();
        int[][] field = visible(MainActivity.za.feld);
        type(g, R.id.edit_frames, "3");
        type(g, R.id.edit_delay, "250");
        type(g, R.id.edit_gapse, "0");
        ((CheckBox) g.findViewById(R.id.cb_loop)).setChecked(true);
        ((CheckBox) g.findViewById(R.id.cb_reverse)).setChecked(false);
        ((CheckBox) g.findViewById(R.id.cb_rotate)).setChecked(true);
        ((CheckBox) g.findViewById(R.id.cb_fullsize)).setChecked(false);
        click(g, R.id.btn_anwenden);
        // The progress bar shows at once, and the file and viewer intent appear only after the
        // main looper has run for 200 ms.
        assertEquals(View.VISIBLE, g.findViewById(R.id.pb_progress).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent view = shadowOf(g).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/gif", view.getType());
        back(gif, main);
        assertArrayEquals(field, visible(MainActivity.za.feld));
        assertEquals(0, MainActivity.za.generation);

        File file = gifs()[0];
        assertEquals(file.getPath(), view.getData().getPath());
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(ImageIO.createImageInputStream(file));
        assertEquals(6, reader.getNumImages(true));   // forward and back
        int cells = MainActivity.za.zellengroesse + MainActivity.za.zellenabstand;
        BufferedImage[] frames = new BufferedImage[6];
        for (int i = 0; i < 6; i++) {
            frames[i] = reader.read(i);
            assertEquals(sybero.bild.getHeight() / cells / 2, frames[i].getWidth());   // rotated
            assertEquals(sybero.bild.getWidth() / cells / 2, frames[i].getHeight());
            IIOMetadataNode meta = (IIOMetadataNode) reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
            // The 250 ms typed above is stored as 25 hundredths of a second in every frame.
            assertEquals("25", ((IIOMetadataNode) meta.getElementsByTagName("GraphicControlExtension").item(0)).getAttribute("delayTime"));
        }
        IIOMetadataNode stream = (IIOMetadataNode) reader.getImageMetadata(0).getAsTree("javax_imageio_gif_image_1.0");
        Node app = stream.getElementsByTagName("ApplicationExtension").item(0);
        assertEquals("NETSCAPE", ((IIOMetadataNode) app).getAttribute("applicationID"));
        // These are the NETSCAPE loop data: sub-block id 1 and a little-endian count of 0, so the
        // animation repeats without end.
        assertArrayEquals(new byte[]{1, 0, 0}, (byte[]) ((IIOMetadataNode) app).getUserObject());
        assertFalse(same(frames[0], frames[1]));                // the generations differ
        assertFalse(same(frames[1], frames[2]));
        // The sequence mirrors itself: frame 3 equals frame 2, and frame 5 equals frame 0.
        assertTrue(same(frames[2], frames[3]) && same(frames[0], frames[5]));
    }

    /**
     * Compares every ARGB pixel, and images of different sizes compare unequal.
     */
    private static boolean same(BufferedImage a, BufferedImage b) {
        return Arrays.equals(a.getRGB(0, 0, a.getWidth(), a.getHeight(), null, 0, a.getWidth()),
                b.getRGB(0, 0, b.getWidth(), b.getHeight(), null, 0, b.getWidth()));
    }

    @Test
    public void aFrameCountOutOfRangeWritesNothing() {
        ActivityController<CreateGIFActivity> gif = openGif();
        type(gif.get(), R.id.edit_frames, "");
        // Pressing + on an emptied field comes before the real check; the test only needs it not
        // to throw.
        plus(gif.get(), R.id.edit_frames);
        type(gif.get(), R.id.edit_frames, "501");
        click(gif.get(), R.id.btn_anwenden);
        assertEquals("value for frames not correct", ShadowToast.getTextOfLatestToast());
        assertTrue(gif.get().findViewById(R.id.btn_anwenden).isEnabled());   // to try again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Even after the looper runs, the screen stays open and no GIF appears.
        assertFalse(gif.get().isFinishing());
        assertEquals(0, gifs().length);
    }
}
