package de.sybero.geza2d;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

//==========================================================================================================================================
// Bild für die Zellen importieren
public class ImportImageActivity extends AppCompatActivity {
    // Request-Code um eine Grafik aus der Gallerie anzufordern
    private static final int RQ_GALLERY_PICK = 1;

    /**
     * Both arrays are indexed [x][y]. imp_feld holds gray values 0..255 per scaled pixel, and
     * new_feld holds the cell states that get copied into the field.
     */
    private int[][] imp_feld, new_feld;     // Grauwerte des Bildes und neue Zellzustände
    private Bitmap bild_orig;               // ausgewähltes, auf Zellengröße skaliertes Bild
    private Bitmap bild_geza;               // mit den Zellfarben neu gezeichnetes Bild

    /**
     * Channel masks for a packed ARGB int: mask0 is blue, mask8 is green and mask16 is red. Alpha
     * is ignored.
     */
    private final int mask0 = 0x000000ff;
    private final int mask8 = 0x0000ff00;
    private final int mask16 = 0x00ff0000;
    private int anz_farben = 2;             // Anzahl der erlaubten Farben
    private int contrast = 130;             // Faktor für den Contrast

    private SeekBar seekBar_col, seekbar_contrast;  // Regler für Anzahl der Farben und Contrast
    TextView et_col;                                // Edit Farben
    TextView et_con;                                // Edit Contrast

    //-----------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_importimage);

        set_Color_Button();

        // Gallerie öffnen
        Intent mIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(mIntent, RQ_GALLERY_PICK);
    }

    //-----------------------------------------------------------
    // Beleben der Button für den Farben - Regler
    private void set_Color_Button()
    {
        // Set before the seek bar is positioned, so the colour slider starts at 3.
        anz_farben = 3;                 // Startwert: 3 Farben
        et_col = findViewById(R.id.edit_colors);
        et_con = findViewById(R.id.edit_contrast);
        seekBar_col = findViewById(R.id.sbar_colors);
        seekbar_contrast = findViewById(R.id.sbar_contrast);
        seekBar_col.setProgress(anz_farben);
        // The listeners are attached only after both setProgress calls. Because of that, these
        // initial values never trigger BildinGrau, which would fail before bild_orig and imp_feld
        // exist.
        seekbar_contrast.setProgress(contrast);

        // Farben
        seekBar_col.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                et_col.setText(String.format("%d", progress));
                anz_farben = progress;
                // Every slider move redraws the preview with the current contrast and colour
                // count.
                BildinGrau(contrast,anz_farben,false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        // Contrast
        seekbar_contrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                et_con.setText(String.format("%d", progress));
                contrast = progress;
                BildinGrau(contrast, anz_farben,false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        // Bei Zhabotinsky nur Contrast anpassen = nur Theshold
        int vis = View.VISIBLE;
        // In Zhabotinsky mode a cell takes the raw gray value 0..255 rather than a colour index.
        // The colour count is therefore fixed at 256 and only the contrast control stays visible.
        if( MainActivity.zellmode == sybero.ZHABOTINSKY )
        {
            anz_farben = 256;

            TextView et = findViewById(R.id.edit_colors);
            vis = View.GONE;
            et.setVisibility(View.GONE);
            Button bt = findViewById(R.id.btn_color_minus);
            bt.setVisibility(View.GONE);
            bt = findViewById(R.id.btn_color_plus);
            bt.setVisibility(View.GONE);
            seekBar_col.setVisibility(View.GONE);
        }
        // This applies vis again, so the colour controls end up VISIBLE in every mode except
        // Zhabotinsky.
        TextView et_c = findViewById(R.id.edit_colors);
        et_c.setVisibility(vis);
        Button btc = findViewById(R.id.btn_color_minus);
        btc.setVisibility(vis);
        btc = findViewById(R.id.btn_color_plus);
        btc.setVisibility(vis);
    }

    //-----------------------------------------------------------
    // +- Button für Farben ------------------------------------
    public void ColorsplusOnClick(View view) {
        TextView text_farben = findViewById(R.id.edit_colors);
        // The current value is read back from the text field; a field that holds no number is
        // left as it is.
        int col;
        try { col = Integer.parseInt(text_farben.getText().toString().trim()); } catch (NumberFormatException e) { return; }
        // This keeps the colour count within 2..9. Plus stops at 9 and minus stops at 2.
        if( col < 9)
        {
            col++;
            text_farben.setText(String.format("%d",col));
            seekBar_col.setProgress(col);
            anz_farben = col;
            BildinGrau(contrast,anz_farben,false);
        }
    }

    public void ColorsminusOnClick(View view) {
        TextView text_farben = findViewById(R.id.edit_colors);
        int col;
        try { col = Integer.parseInt(text_farben.getText().toString().trim()); } catch (NumberFormatException e) { return; }
        if( col > 2)
        {
            col--;
            text_farben.setText(String.format("%d",col));
            seekBar_col.setProgress(col);
            anz_farben = col;
            BildinGrau(contrast,anz_farben,false);
        }
    }

    //-----------------------------------------------------------
    // +- Button für Contrast
    public void ContrastplusOnClick(View view) {
        TextView text_con = findViewById(R.id.edit_contrast);
        int con;
        try { con = Integer.parseInt(text_con.getText().toString().trim()); } catch (NumberFormatException e) { return; }
        // Contrast moves in steps of 10 and is only raised while it is below 500.
        if( con < 500)
        {
            con += 10;      // Contrast ändern in 10er Schritten
            text_con.setText(String.format("%d",con));
            seekbar_contrast.setProgress(con);
            contrast = con;
            BildinGrau(contrast,anz_farben,false);
        }
    }

    public void ContrastminusOnClick(View view) {
        TextView text_con = findViewById(R.id.edit_contrast);
        int con;
        try { con = Integer.parseInt(text_con.getText().toString().trim()); } catch (NumberFormatException e) { return; }
        // Lowering is allowed only from 10 upwards, so one step of 10 can never go below 0. For
        // example, 10 becomes 0 and 9 is left unchanged.
        if( con > 9  )  // nicht unter 0
        {
            con -= 10;      // Contrast ändern in 10er Schritten
            text_con.setText(String.format("%d",con));
            seekbar_contrast.setProgress(con);
            contrast = con;         // global
            BildinGrau(contrast,anz_farben,false);
        }
    }

    //-----------------------------------------------------------
    // I N F O - Button
    public void HilfeOnClick(View view)
    {
        WebsideActivity.HilfeNr = WebsideActivity.HELPIMPORTIMAGE;
        Intent intent = new Intent(this, WebsideActivity.class);
        startActivity(intent);
    }

    //-----------------------------------------------------------
    public void anwendenOnClick(View view) {
        for(int x=0; x < MainActivity.za.breitef; x++)
        {
            for(int y=0; y < MainActivity.za.hoehef; y++)
            {
                // The start field gets the same values, and generation is reset to 0, so the
                // imported image becomes the new initial state.
                MainActivity.za.feld[x][y] = new_feld[x][y];
                MainActivity.za.feld_anfang[x][y] = new_feld[x][y];
            }
        }
        MainActivity.za.generation = 0;
        // direkt auf die Main-Activity zurück
        finish();
    }

    //-----------------------------------------------------------
    // Bild aus Gallerie holen  --------------------------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // One cell takes zellengroesse plus zellenabstand pixels. Dividing the display bitmap by
        // this pitch gives the image size in cells. For example, a 1000 px wide bitmap with pitch
        // 5 gives 200 columns.
        int zellgr = MainActivity.za.zellengroesse + MainActivity.za.zellenabstand;
        int bwid = sybero.bild.getWidth() / zellgr;
        int bhoe = sybero.bild.getHeight() / zellgr;
        // The arrays are allocated before the result is checked, so they exist even when the pick
        // fails.
        imp_feld =new int[bwid][bhoe];
        new_feld =new int[MainActivity.za.breitef][MainActivity.za.hoehef];

        if (requestCode == RQ_GALLERY_PICK) {
            if (resultCode == RESULT_OK) {
                if (data != null)
                {
                    try
                    {
                        Uri pickedImage = data.getData();
                        ImageView orig = findViewById(R.id.im_orig);
                        orig.setImageURI(pickedImage);

                        BitmapDrawable bitmapDrawable = (BitmapDrawable) orig.getDrawable();
                        bild_orig = bitmapDrawable.getBitmap();
                        // Bild auf die Zellengrösse skalieren
                        bild_orig = Bitmap.createScaledBitmap(bild_orig, bwid, bhoe, false);

                        ImageView geza = findViewById(R.id.im_geza);

                        orig.setImageBitmap(bild_orig);     // verkleinertes Bild
                        geza.setImageBitmap(bild_orig);     // verkleinertes Bild

                        // Geza zu Grau Bild erzeugen
                        bild_geza = Bitmap.createBitmap(bwid,bhoe, Bitmap.Config.ARGB_8888);
                        // The gray preview is drawn pixel by pixel into this separate bitmap, so
                        // bild_orig stays unchanged.
                        bild_geza.setHasAlpha(true);

                        fill_feld();                        // Bild_orig ins Feld verwursteln

                    }
                    catch (NullPointerException e) {
                        // If the picked image yields no drawable, a NullPointerException is thrown
                        // and the activity closes without changing the field.
                        finish();           // Abbruch RQ_GALLERY berücksichtigen
                    }
                }
            }
            else {
                // If the gallery pick is cancelled, the activity closes straight away.
                finish();
            }
        }
    }

    //------------------------------------------------------------------
    // Grauwerte des Bildes ins Feld schreiben
    //------------------------------------------------------------------
    private void fill_feld(){

        // Grauwert jedes Pixels berechnen
        for(int x=0; x < bild_orig.getWidth(); x++) {
            for (int y=0; y < bild_orig.getHeight(); y++) {
                int farbe =  bild_orig.getPixel(x,y);
                int blau =  farbe & mask0;
                int gruen = (farbe & mask8) >> 8;
                int rot =   (farbe & mask16) >> 16;

                // These weights sum to 100, so gray stays within 0..255. For example, pure white
                // gives 255 and pure red (255,0,0) gives 76.
                int grau = (rot*30 + gruen*59 + blau*11)/100;
                imp_feld[x][y] = grau;
            }
        }
        // Bild zu Grau anzeigen
        BildinGrau(contrast,anz_farben,false);
    }

    //------------------------------------------------------------------
    // Bild in Grau anzeigen
    // Farbe eintragen - (durch die Threshold Definitionen)
    //------------------------------------------------------------------
    private void BildinGrau(int contrast,int anz_farben, Boolean invers) {
        // Threshold is the gray range per colour. For example, contrast 130 with 3 colours gives
        // 43, so gray 0..42 becomes colour 0, 43..85 becomes colour 1, and everything above is
        // clamped to 2.
        int threshold = contrast/anz_farben;
        int zellmode = MainActivity.zellmode;

        // Integer division gives 0 whenever contrast is smaller than the colour count, for example
        // 130/256 in Zhabotinsky mode. The value is raised to 1 so the division below stays
        // defined.
        if(  threshold <= 0)    //verhindert Absturz beim init - threshold
            threshold = 1;

        for(int x=0; x < bild_orig.getWidth(); x++) {
            for (int y=0; y < bild_orig.getHeight(); y++) {

                int color = imp_feld[x][y]/threshold;   // contrast

                // Gray values above the last band are clamped, so new_feld never exceeds
                // anz_farben-1. Higher contrast therefore widens the bands and darkens the result.
                if( color >= anz_farben)                 // threshold Farbe einlesen
                    color = (anz_farben-1);

                if(  invers)
                {
                    if( MainActivity.zellmode == sybero.ZHABOTINSKY)
                        new_feld[x][y] = anz_farben-imp_feld[x][y];
                    else
                        new_feld[x][y] = anz_farben-color-1;
                }
                else
                {
                    // Mode 6 stores the unquantised gray value, so the cell state is 0..255 and
                    // indexes buf_co_zhabo directly.
                    if( MainActivity.zellmode == sybero.ZHABOTINSKY)
                        new_feld[x][y] = imp_feld[x][y];
                    else
                        new_feld[x][y] = color;
                }
                switch(zellmode)
                {
                    case sybero.ZHABOTINSKY: //           Schwingreaktion Zhabotinski
                        // The Zhabotinsky palette goes through swap_red_blue before it is written
                        // into the ARGB preview bitmap.
                        bild_geza.setPixel(x, y, MainActivity.za.swap_red_blue(MainActivity.za.buf_co_zhabo[new_feld[x][y]]));
                        break;
                    default:
                        // In all other modes the cell state indexes the za.farbe colour table, so
                        // that table needs at least anz_farben entries.
                        bild_geza.setPixel(x, y, MainActivity.za.farbe[new_feld[x][y] ]);
                        break;
                }
            }
        }
        ImageView geza = findViewById(R.id.im_geza);
        geza.setImageBitmap(bild_geza);     // modifiziertes Bild
    }


}
