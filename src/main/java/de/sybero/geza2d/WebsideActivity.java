/*
 * Shows one bundled HTML help page, or a GIF, in a WebView. Callers set the static HilfeNr to one
 * of the page constants, and gif_name as well for SHOWGIF, before starting the activity. onCreate
 * reads HilfeNr once. It picks the German page when the device language is German and the English
 * variant otherwise, then loads the matching asset URL. Numbers without a case fall back to the
 * manual.
 */
package de.sybero.geza2d;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class WebsideActivity extends AppCompatActivity {

    /**
     * Page numbers 0..16 name help pages; each is mapped to an asset file in both switches below.
     */
    final static int HELPMAIN = 0;   // manual
    final static int HELPOPTSTANDARD = 1;
    final static int HELPOPTHEX = 2;
    final static int HELPOPTWATOR = 3;
    final static int HELPOPTBRIAN = 4;
    final static int HELPIDEALESGAS = 5;
    final static int HELPEDITRULE = 6;
    final static int HELPCOLORS = 7;
    final static int HELPRULECONV = 8;
    final static int HELPEINSTELLUNGEN = 9;
    final static int HELPMARGOLUS = 10;
    final static int HELPMARGOLUSCHOICE = 11;
    final static int HELPZHABOTINSKY = 12;
    final static int HELPREAD = 13;
    final static int HELPWRITE = 14;
    final static int HELPCREATEGIF = 15;
    final static int HELPIMPORTIMAGE = 16;

    /**
     * Kept apart from the help page numbers; this value loads gif_name instead of a bundled page.
     */
    final static int SHOWGIF = 32;

    /**
     * Set by the launching activity just before startActivity. As a static int it starts at 0,
     * which selects the manual. The value stays set after a page is shown, so a caller that does
     * not set it gets the page that was shown last.
     */
    static int HilfeNr;
    /**
     * URL handed to loadUrl for SHOWGIF; it has to be set together with HilfeNr.
     */
    static String gif_name = "";

    /**
     * Called when the activity is first created.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webside);

        WebView ws = findViewById(R.id.webside);
        // JavaScript is turned on for every page loaded here, both the bundled help pages and the
        // GIF URL.
        ws.getSettings().setJavaScriptEnabled(true);


        // getLanguage returns the lower-case language code, so a German locale in any region, such
        // as de_AT, gives "de" and selects the German pages.
        String lang = Locale.getDefault().getLanguage();

        if (lang.equals("de")) {

            switch (HilfeNr) {
                case HELPMAIN:
                    ws.loadUrl("file:///android_asset/www/manual.html");
                    break;
                case HELPOPTSTANDARD:
                    ws.loadUrl("file:///android_asset/www/opt_standard.html");
                    break;
                case HELPOPTHEX:
                    ws.loadUrl("file:///android_asset/www/opt_hexagonal.html");
                    break;
                case HELPOPTBRIAN:
                    ws.loadUrl("file:///android_asset/www/opt_brian.html");
                    break;
                case HELPOPTWATOR:
                    ws.loadUrl("file:///android_asset/www/opt_wator.html");
                    break;
                case HELPIDEALESGAS:
                    ws.loadUrl("file:///android_asset/www/hpp.html");
                    break;
                case HELPEDITRULE:
                    ws.loadUrl("file:///android_asset/www/editrule.html");
                    break;
                case HELPCOLORS:
                    ws.loadUrl("file:///android_asset/www/farben.html");
                    break;
                case HELPRULECONV:
                    ws.loadUrl("file:///android_asset/www/rule_converter.html");
                    break;
                case HELPEINSTELLUNGEN:
                    ws.loadUrl("file:///android_asset/www/einstellungen.html");
                    break;
                case HELPMARGOLUS:
                    ws.loadUrl("file:///android_asset/www/opt_margolus.html");
                    break;
                // Both Margolus numbers lead to the same page.
                case HELPMARGOLUSCHOICE:
                    ws.loadUrl("file:///android_asset/www/opt_margolus.html");
                    break;
                case HELPZHABOTINSKY:
                    ws.loadUrl("file:///android_asset/www/opt_zhabotinsky.html");
                    break;
                case HELPREAD:
                    ws.loadUrl("file:///android_asset/www/read_file.html");
                    break;
                case HELPWRITE:
                    ws.loadUrl("file:///android_asset/www/write_file.html");
                    break;
                case HELPCREATEGIF:
                    ws.loadUrl("file:///android_asset/www/create_gif.html");
                    break;
                case HELPIMPORTIMAGE:
                    ws.loadUrl("file:///android_asset/www/import_image.html");
                    break;

                // gif_name is loaded exactly as the caller left it.
                case SHOWGIF:
                    ws.loadUrl(gif_name);
                    break;


                // Any number without its own case, such as 17, shows the manual.
                default:
                    ws.loadUrl("file:///android_asset/www/manual.html");
                    break;

            }
        } else {

            // Every other language uses the _en variants; these cases mirror the German switch one
            // for one.
            switch (HilfeNr) {
                case HELPMAIN:
                    ws.loadUrl("file:///android_asset/www/manual_en.html");
                    break;
                case HELPOPTSTANDARD:
                    ws.loadUrl("file:///android_asset/www/opt_standard_en.html");
                    break;
                case HELPOPTHEX:
                    ws.loadUrl("file:///android_asset/www/opt_hexagonal_en.html");
                    break;
                case HELPOPTBRIAN:
                    ws.loadUrl("file:///android_asset/www/opt_brian_en.html");
                    break;
                case HELPOPTWATOR:
                    ws.loadUrl("file:///android_asset/www/opt_wator_en.html");
                    break;
                case HELPIDEALESGAS:
                    ws.loadUrl("file:///android_asset/www/hpp_en.html");
                    break;
                case HELPEDITRULE:
                    ws.loadUrl("file:///android_asset/www/editrule_en.html");
                    break;
                case HELPCOLORS:
                    ws.loadUrl("file:///android_asset/www/farben_en.html");
                    break;
                case HELPRULECONV:
                    ws.loadUrl("file:///android_asset/www/rule_converter_en.html");
                    break;
                case HELPEINSTELLUNGEN:
                    ws.loadUrl("file:///android_asset/www/einstellungen_en.html");
                    break;
                case HELPMARGOLUS:
                    ws.loadUrl("file:///android_asset/www/opt_margolus_en.html");
                    break;
                case HELPMARGOLUSCHOICE:
                    ws.loadUrl("file:///android_asset/www/opt_margolus_en.html");
                    break;
                case HELPZHABOTINSKY:
                    ws.loadUrl("file:///android_asset/www/opt_zhabotinsky_en.html");
                    break;
                case HELPREAD:
                    ws.loadUrl("file:///android_asset/www/read_file_en.html");
                    break;
                case HELPWRITE:
                    ws.loadUrl("file:///android_asset/www/write_file_en.html");
                    break;
                case HELPCREATEGIF:
                    ws.loadUrl("file:///android_asset/www/create_gif_en.html");
                    break;
                case HELPIMPORTIMAGE:
                    ws.loadUrl("file:///android_asset/www/import_image_en.html");
                    break;
                case SHOWGIF:
                    ws.loadUrl(gif_name);
                    break;
                default:
                    ws.loadUrl("file:///android_asset/www/manual_en.html");
                    break;
            }
        }
        // Raises the WebView above its siblings in the layout so that it is drawn on top.
        ws.bringToFront();
    }
}
