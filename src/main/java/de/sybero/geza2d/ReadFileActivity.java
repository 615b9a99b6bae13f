/*
 * Lists the .gz2 files in MainActivity.geza_verzeichnis, each with a thumbnail read from its file
 * header, and opens a chosen one. After the storage permission check, get_thumb reads each file
 * once for its bitmap and type. Tapping an item shows its thumbnail and enables Open. A second tap
 * on the same item within 500 ms, or the Open button, passes a stream of the file to
 * MainActivity.loadSyberoStream. On success new_config is set and the screen closes.
 */
package de.sybero.geza2d;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;

public class ReadFileActivity extends AppCompatActivity {

    Button bt_open;
    private GezaAdapter gAdapter;
    private String file_name = "";
    private String geza_type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readfile);
        bt_open = findViewById(R.id.btn_anwenden);
        // Open stays disabled until an item is tapped, because file_name starts empty.
        bt_open.setEnabled(false);
        init_file_access();
    }


    private void init_file_access() {
        if (!MainActivity.verifyStoragePermissions(this)) {
            Toast.makeText(this, "permission not set! Try again, please!", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        TextView tv_dir = findViewById(R.id.dir_str);
        tv_dir.setText("  " + MainActivity.geza_verzeichnis + "  ");
        File fileDirectory = new File(MainActivity.geza_verzeichnis);
        // The filter ignores case. list returns null when the folder is missing or unreadable.
        String[] fileArray = fileDirectory.list((d, name) -> name.toLowerCase().endsWith(".gz2"));
        if (fileArray == null) fileArray = new String[0];   // no folder: an empty list
        ListView lv = findViewById(R.id.lv_gza);
        // The list gets 70% of the screen height minus 220 px. For example, a height of 2000 gives
        // 2000*7/10 - 220 = 1180.
        int mHeight7 = MainActivity.scr_height * 7 / 10 - 220;
        ViewGroup.LayoutParams lp = lv.getLayoutParams();
        lp.height = mHeight7;
        lv.setLayoutParams(lp);
        lv.requestLayout();

        // check if all the configurations are gza-configurations
        GezaListObject[] gFiles = new GezaListObject[fileArray.length];

        int gzaz = 0;
        for (String s : fileArray) {
            if (s.contains(".gz2")) {
                gFiles[gzaz] = new GezaListObject();
                gFiles[gzaz].geza_filename = s;
                gFiles[gzaz].geza_verz = MainActivity.geza_verzeichnis;
                gFiles[gzaz].geza_image = get_thumb(gFiles[gzaz].geza_verz + File.separator + gFiles[gzaz].geza_filename);
                // geza_type is set as a side effect of the get_thumb call just above, so that call
                // must come first.
                gFiles[gzaz].geza_type = geza_type;
                gzaz++;
            }
        }

        // sorting
        for (int i = 0; i < gFiles.length-1; i++) {
            for (int j = i + 1; j < gFiles.length; j++) {
                if (gFiles[i].geza_filename.compareTo(gFiles[j].geza_filename) < 0) {
                    GezaListObject merk = gFiles[i];
                    gFiles[i] = gFiles[j];
                    gFiles[j] = merk;
                }
            }
        }

        gAdapter = new GezaAdapter(this, R.layout.geza_listview, gFiles);
        lv.setAdapter(gAdapter);
        lv.setOnItemClickListener((parent, view, pos, Id) -> {
            TextView t_file = findViewById(R.id.file_str);
            t_file.setText(" " + gFiles[pos].geza_filename + "  ");
            bt_open.setEnabled(true);
            file_name = gFiles[pos].geza_verz + File.separator + gFiles[pos].geza_filename;
            // A second tap on the same row within 500 ms opens the file. Any other tap only
            // selects the row and restarts the timer.
            if (pos == select_pos && (System.currentTimeMillis() - touchtime) < 500) {
                open_geza(file_name);
            } else {
                select_pos = pos;
                touchtime = System.currentTimeMillis();
                ImageView i_view = findViewById(R.id.iv_thumb);
                i_view.setImageBitmap(gFiles[pos].geza_image);
                i_view.invalidate();
            }
        });
    }

    /**
     * Reads the header of a saved file in this order: a marker String, the thumbnail bitmap, the
     * rule object, then an int type code. geza_type is cleared first so a stale type is not
     * carried over. A code of 0..6 selects an entry of sybero.GEZA_TYPE. The bitmap stays null
     * when the marker does not match MainActivity.GEZA_SAVE, and null is returned on any read or
     * class error.
     */
    private Bitmap get_thumb(String sybero_config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = null;
        geza_type = "";
        try (FileInputStream fis = new FileInputStream(sybero_config);
             ObjectInputStream in = new MainActivity.GezaObjectStream(fis)) {
            String org = (String) in.readObject();  // Version erkennung
            if (org.equals(MainActivity.GEZA_SAVE)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
                in.readObject();  // the rule
                int geza_code = (int) in.readObject();
                if (geza_code >= 0 && geza_code < 7) {
                    geza_type = sybero.GEZA_TYPE[geza_code];
                }
             }
        } catch (ClassNotFoundException | IOException e) {
                return null;
        }

        return bitmap;
    }


    /**
     * -1 means no row has been tapped yet, so the first tap never counts as a double tap.
     */
    private int select_pos = -1;
    private long touchtime = 0;

    /**
     * Loads the currently selected file_name. It returns at once when nothing is selected, and the
     * screen stays open when loadSyberoStream reports failure.
     */
    private void open_geza(String path) {
        FileInputStream fis = null;
        if (file_name.equals("")) return;
        try {
            fis = new FileInputStream(file_name);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (MainActivity.loadSyberoStream(this, fis)) {
            MainActivity.new_config = true;
            finish();
        }
    }

    public void OpenOnClick(View view) {
        open_geza(file_name);
    }

    public void HilfeOnClick(View view) {
        WebsideActivity.HilfeNr = WebsideActivity.HELPREAD;
        Intent intent = new Intent(ReadFileActivity.this, WebsideActivity.class);
        startActivity(intent);
    }
}
