/*
 * Collects the GIF settings from the screen into the static fields of MainActivity, then renders
 * and saves an animated GIF of the running automaton in two steps, each posted 50 ms later on the
 * main thread. create_GIF saves the field, then samples one pixel per cell from sybero.bild into a
 * bitmap per frame while advancing generations, and stores the frames in bilder. create_GIF_2
 * encodes bilder with AnimatedGifEncoder into a file in MainActivity.geza_verzeichnis, restores
 * the saved field, opens the file in a viewer and closes this screen.
 */
package de.sybero.geza2d;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class CreateGIFActivity extends AppCompatActivity {

    protected ProgressBar pb;
    protected TextView tv_pb;
    private Bitmap[] bilder;

    /**
     * Bounds shared by the plus buttons and by anwendenOnClick: frames run from 2 to MAXFRAMES,
     * time gapse from 0 to MAXGAPSE, and delay in milliseconds from 0 to MAXDELAY.
     */
    protected final int MAXFRAMES = 500;
    protected final int MAXGAPSE = 20;
    protected final int MAXDELAY = 2000;
    /**
     * Built once when the activity object is created, so the name shown in init_einstellungen and
     * the file written by both render steps always match; the time stamp has one-second
     * resolution.
     */
    protected String GIF_name = "geza2d_" + DateFormat.format("yyyy-MM-dd_HHmmss", new Date()) + ".gif";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installing a policy built with no detections replaces any StrictMode VM policy, so
        // show_image can pass a plain file Uri to another app.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        setContentView(R.layout.activity_create_gif);

        init_einstellungen();
    }

    /**
     * Fills the inputs from the values last applied in MainActivity, so each visit starts from the
     * previous settings.
     */
    private void init_einstellungen() {

        pb = findViewById(R.id.pb_progress);
        pb.setIndeterminate(true);
        tv_pb = findViewById(R.id.tv_progress);

        TextView tv_dir = findViewById(R.id.dir_str);
        tv_dir.setText("  " + MainActivity.geza_verzeichnis + "  ");

        TextView tv_gif = findViewById(R.id.gif_str);
        tv_gif.setText("  " + GIF_name + "  ");

        TextView edit_frames = findViewById(R.id.edit_frames);
        edit_frames.setText(String.format("%d", MainActivity.gif_frames));

        TextView edit_delay = findViewById(R.id.edit_delay);
        edit_delay.setText(String.format("%d", MainActivity.gif_delay));

        TextView edit_gapse = findViewById(R.id.edit_gapse);
        edit_gapse.setText(String.format("%d", MainActivity.gif_gapse));

        CheckBox cb_loop = findViewById(R.id.cb_loop);
        cb_loop.setChecked(MainActivity.gif_loop);

        CheckBox cb_reverse = findViewById(R.id.cb_reverse);
        cb_reverse.setChecked(MainActivity.gif_reverse);

        CheckBox cb_rotate = findViewById(R.id.cb_rotate);
        cb_rotate.setChecked(MainActivity.gif_rotate);

        CheckBox cb_fullsize = findViewById(R.id.cb_fullsize);
        cb_fullsize.setChecked(MainActivity.gif_fullsize);

    }

    /**
     * Each plus and minus handler reads the field again, ignores text that is not an integer and
     * steps only while the result stays in range; the value here never drops below 2.
     */
    public void FramesminusOnClick(View v) {
        TextView edit_frames = findViewById(R.id.edit_frames);
        String edit = edit_frames.getText().toString().trim();
        int frames;
        try { frames = Integer.parseInt(edit); } catch (NumberFormatException e) { return; }
        if (frames > 2) {
            frames = frames - 1;
            edit_frames.setText(String.format("%d", frames));
        }
    }

    public void FramesplusOnClick(View v) {
        TextView edit_frames = findViewById(R.id.edit_frames);
        String edit = edit_frames.getText().toString().trim();
        int frames;
        try { frames = Integer.parseInt(edit); } catch (NumberFormatException e) { return; }
        if (frames < MAXFRAMES) {
            frames = frames + 1;
            edit_frames.setText(String.format("%d", frames));
        }
    }

    public void DelayminusOnClick(View v) {
        TextView edit_delay = findViewById(R.id.edit_delay);
        String edit = edit_delay.getText().toString().trim();
        int wait;
        try { wait = Integer.parseInt(edit); } catch (NumberFormatException e) { return; }
        // Steps by 10 and only from above 10, so 15 becomes 5 and then stops.
        if (wait > 10) {
            wait = wait - 10;
            edit_delay.setText(String.format("%d", wait));
        }
    }

    public void DelayplusOnClick(View v) {
        TextView edit_delay = findViewById(R.id.edit_delay);
        String edit = edit_delay.getText().toString().trim();
        int wait;
        try { wait = Integer.parseInt(edit); } catch (NumberFormatException e) { return; }
        if (wait < MAXDELAY) {
            wait = wait + 10;
            edit_delay.setText(String.format("%d", wait));
        }
    }

    public void GapseminusOnClick(View v) {
        TextView edit_gapse = findViewById(R.id.edit_gapse);
        String edit = edit_gapse.getText().toString().trim();
        int gapse;
        try { gapse = Integer.parseInt(edit); } catch (NumberFormatException e) { return; }
        // Zero is allowed and means one generation between frames; see create_GIF.
        if (gapse > 0) {
            gapse = gapse - 1;
            edit_gapse.setText(String.format("%d", gapse));
        }
    }

    public void GapseplusOnClick(View v) {
        TextView edit_gapse = findViewById(R.id.edit_gapse);
        String edit = edit_gapse.getText().toString().trim();
        int gapse;
        try { gapse = Integer.parseInt(edit); } catch (NumberFormatException e) { return; }
        if (gapse < MAXGAPSE) {
            gapse = gapse + 1;
            edit_gapse.setText(String.format("%d", gapse));
        }
    }

    public void HilfeOnClick(View v) {
        Intent myIntent;

        WebsideActivity.HilfeNr = WebsideActivity.HELPCREATEGIF;
        myIntent = new Intent(CreateGIFActivity.this, WebsideActivity.class);
        startActivity(myIntent);
    }

    /**
     * Posting the work returns control to the main looper first, so the progress bar made visible
     * just before can be drawn before the long loop blocks the thread.
     */
    void timeShift() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                create_GIF(GIF_name, MainActivity.gif_frames, MainActivity.gif_gapse, MainActivity.gif_loop, MainActivity.gif_rotate, MainActivity.gif_fullsize);
            }
        }, 50);
    }

    /**
     * Same delay trick, so the new progress text appears before encoding starts.
     */
    void timeShift_2() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                create_GIF_2(GIF_name, MainActivity.gif_frames, MainActivity.gif_delay, MainActivity.gif_loop, MainActivity.gif_reverse);
            }
        }, 50);
    }

    /**
     * Checks frames, delay and gapse in that order and stops at the first bad value with a toast;
     * values already checked have been written to MainActivity by then.
     */
    public void anwendenOnClick(View v) {
        TextView tv_frames = findViewById(R.id.edit_frames);
        String str1 = tv_frames.getText().toString();
        try {
            int t = Integer.parseInt(str1);
            if (t > MAXFRAMES || t < 2) {
                Toast.makeText(this, "value for frames not correct", Toast.LENGTH_LONG).show();
                return;
            }
            MainActivity.gif_frames = t;
        } catch (Exception e) {
            Toast.makeText(this, "value for frames not correct", Toast.LENGTH_LONG).show();
            return;
        }

        TextView tv_delay = findViewById(R.id.edit_delay);
        str1 = tv_delay.getText().toString();
        try {
            int t = Integer.parseInt(str1);
            if (t > MAXDELAY || t < 0) {
                Toast.makeText(this, "value for delay not correct", Toast.LENGTH_LONG).show();
                return;
            }
            MainActivity.gif_delay = t;
        } catch (Exception e) {
            Toast.makeText(this, "value for delay not correct", Toast.LENGTH_LONG).show();
            return;
        }

        TextView tv_gapse = findViewById(R.id.edit_gapse);
        str1 = tv_gapse.getText().toString();
        try {
            int t = Integer.parseInt(str1);
            if (t > MAXGAPSE || t < 0) {
                Toast.makeText(this, "value for time gapse not correct", Toast.LENGTH_LONG).show();
                return;
            }
            MainActivity.gif_gapse = t;
        } catch (Exception e) {
            Toast.makeText(this, "value for time gapse not correct", Toast.LENGTH_LONG).show();
            return;
        }

        // Check boxes cannot be invalid, so they are copied without checks.
        MainActivity.gif_loop = ((CheckBox) findViewById(R.id.cb_loop)).isChecked();
        MainActivity.gif_reverse = ((CheckBox) findViewById(R.id.cb_reverse)).isChecked();
        MainActivity.gif_rotate = ((CheckBox) findViewById(R.id.cb_rotate)).isChecked();
        MainActivity.gif_fullsize = ((CheckBox) findViewById(R.id.cb_fullsize)).isChecked();

        // Disabled only once the values are valid, so bad input can be corrected and applied again.
        Button btn_anwenden = findViewById(R.id.btn_anwenden);
        btn_anwenden.setEnabled(false);
        btn_anwenden.invalidate();

        pb.setVisibility(View.VISIBLE);
        pb.invalidate();
        tv_pb.setVisibility(View.VISIBLE);

        timeShift();                  // start progress
    }

    /**
     * Snapshot of the automaton taken before frames are rendered, so the main screen can be put
     * back to its starting generation afterwards.
     */
    protected int[][] backup_feld = null;
    protected int backup_gen = 0;

    /**
     * Deep-copies za.feld element by element, indexed [x][y], with breitef columns and hoehef
     * rows.
     */
    void put_feld() {
        backup_gen = MainActivity.za.generation;
        backup_feld = new int[MainActivity.za.breitef][MainActivity.za.hoehef];
        for (int x = 0; x < MainActivity.za.breitef; x++) {
            for (int y = 0; y < MainActivity.za.hoehef; y++) {
                backup_feld[x][y] = MainActivity.za.feld[x][y];
            }
        }
    }

    /**
     * Writes back into the existing za.feld, so its size must match the size at put_feld time.
     */
    void get_feld() {
        MainActivity.za.generation = backup_gen;
        for (int x = 0; x < MainActivity.za.breitef; x++) {
            for (int y = 0; y < MainActivity.za.hoehef; y++) {
                MainActivity.za.feld[x][y] = backup_feld[x][y];
            }
        }
    }

    void create_GIF(String GIF_name, int gif_frames, int gif_gapse, Boolean gif_loop, Boolean gif_rotate, Boolean gif_fullsize) {

        int dl = MainActivity.za.zellenabstand;
        int zh = MainActivity.za.zellengroesse;
        // zd is the pitch of one cell in screen pixels, cell size plus spacing.
        int zd = dl + zh;

        put_feld();

        // Room for the forward frames and, with loop, a mirrored copy of each.
        int frames_ges = gif_frames * 2;

        bilder = new Bitmap[frames_ges];

        String filen = MainActivity.geza_verzeichnis + File.separator + GIF_name;

        // One GIF pixel per cell: a 1000 pixel wide image with zd 5 gives 200 columns.
        int c_x = sybero.bild.getWidth() / zd;
        int c_y = sybero.bild.getHeight() / zd;

        // Small size keeps only the middle half in each direction, so 200 columns become 100.
        if (gif_fullsize == false) {          // do smallsize
            c_x = c_x / 2;
            c_y = c_y / 2;
        }

        // Centres the sampled window: 1000 / 2 - (100 * 5) / 2 = 250, so sampling starts 250
        // pixels in.
        int offset_x = sybero.bild.getWidth() / 2 - (c_x * zd) / 2;
        int offset_y = sybero.bild.getHeight() / 2 - (c_y * zd) / 2;

        FileOutputStream out = null;
        // Creates or empties the target file up front; an IOException is only printed and
        // rendering goes on.
        try {
            out = new FileOutputStream(filen);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < gif_frames; i++) {
            Bitmap bmp;
            // Rotation swaps the bitmap's width and height.
            if (gif_rotate) bmp = Bitmap.createBitmap(c_y, c_x, Bitmap.Config.ARGB_8888);
            else bmp = Bitmap.createBitmap(c_x, c_y, Bitmap.Config.ARGB_8888);

            bmp.setHasAlpha(true);

            for (int y = 0; y < c_y; y++) {
                for (int x = 0; x < c_x; x++) {
                    // Turns the image a quarter counter-clockwise: source cell (x, y) goes to (y,
                    // c_x - 1 - x), so the rightmost column becomes the top row.
                    if (gif_rotate) bmp.setPixel(y, c_x - x - 1, sybero.bild.getPixel(zd * x + offset_x, zd * y + offset_y));
                    else bmp.setPixel(x, y, sybero.bild.getPixel(zd * x + offset_x, zd * y + offset_y));
                }
            }

            bilder[i] = bmp;

            // The copy goes into the mirrored slot, so with 3 frames bilder[5], [4] and [3] hold
            // copies of frames 0, 1 and 2; each slot owns its own bitmap.
            if (gif_loop) {
                bilder[frames_ges - 1 - i] = bmp.copy(bmp.getConfig(), bmp.isMutable());
            }

            // Runs gapse + 1 generations between frames: with gapse 0 each frame shows the next
            // generation.
            for (int q = 0; q <= gif_gapse; q++) MainActivity.za.ComputeNextGen();
        }


        tv_pb.setText(R.string.creation_gif_is_running_2);
        timeShift_2();
    }

    /**
     * The GIF_name and gif_frames parameters hide the field and the MainActivity value; only these
     * arguments are used here.
     */
    void create_GIF_2(String GIF_name, int gif_frames, int delay, Boolean gif_loop, Boolean gif_reverse) {

        AnimatedGifEncoder e = new AnimatedGifEncoder();

        String filen = MainActivity.geza_verzeichnis + File.separator + GIF_name;
        FileOutputStream out;
        try {
            out = new FileOutputStream(filen);
        } catch (FileNotFoundException ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }

        e.start(out);
        // A repeat count of 0 makes this encoder write a GIF that loops endlessly; the delay
        // applies to every frame.
        e.setRepeat(0);
        e.setDelay(delay); //ms

        // With 3 frames f0 to f2, reverse without loop plays f2 f1 f0; reverse with loop reads
        // slots 5, 4, 3 and then 2, 1, 0, giving f0 f1 f2 f2 f1 f0.
        if (gif_reverse) {
            if (gif_loop) for (int i = 0; i < gif_frames; i++) e.addFrame(bilder[gif_frames * 2 - 1 - i]);
            for (int i = 0; i < gif_frames; i++) e.addFrame(bilder[gif_frames - 1 - i]);
        } else {
            // Forward with loop reads slots 0 to 5: f0 f1 f2 f2 f1 f0, a back-and-forth run.
            for (int i = 0; i < gif_frames; i++) e.addFrame(bilder[i]);
            if (gif_loop) for (int i = 0; i < gif_frames; i++) e.addFrame(bilder[gif_frames + i]);
        }

        e.finish();

        try {
            out.close();
        } catch (IOException eio) {
            eio.printStackTrace();
        }

        // Restores the snapshot from put_feld before leaving, so the main screen resumes where it
        // was before the GIF was made.
        get_feld();
        show_image(MainActivity.geza_verzeichnis, GIF_name);
        finish(); // back to the MainActivity
    }

    /**
     * Sends a view intent with a file Uri and the GIF type; it relies on the VM policy set in
     * onCreate.
     */
    void show_image(String path, String fname) {
        Intent myIntent;
        Uri contentUri = Uri.fromFile(new File(path + File.separator + fname));
        myIntent = new Intent(Intent.ACTION_VIEW, contentUri);
        myIntent.setDataAndType(contentUri, "image/gif");
        startActivity(myIntent);
    }


}
