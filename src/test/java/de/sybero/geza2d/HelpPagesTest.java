/*
 * Checks the help screen. Every help number, in German and in English, must load an asset page
 * under www/, with the English pages ending in _en.html. The help entries of several screens must
 * each open the page that belongs to them.
 */
package de.sybero.geza2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.util.Locale;

public class HelpPagesTest extends AppDriver {

    /**
     * Reads the URL that the help WebView loaded last and requires it to be an asset under www/
     * with at least one byte. It returns the file name after "www/", which is four characters.
     */
    private static String page(ActivityController<WebsideActivity> help) throws Exception {
        String url = shadowOf((WebView) help.get().findViewById(R.id.webside)).getLastLoadedUrl();
        String prefix = "file:///android_asset/";
        assertTrue(url, url.startsWith(prefix + "www/"));
        try (InputStream in = help.get().getAssets().open(url.substring(prefix.length()))) {
            assertTrue(url, in.read() != -1);
        }
        return url.substring(prefix.length() + 4);
    }

    @Test
    public void everyHelpNumberLoadsAPageInBothLanguages() throws Exception {
        // The default locale is JVM-wide, so it is put back afterwards to keep it from leaking
        // into other tests.
        Locale before = Locale.getDefault();
        try {
            for (String lang : new String[]{"de", "en"}) {
                Locale.setDefault(new Locale(lang));
                for (int nr = 0; nr <= 16; nr++) {
                    WebsideActivity.HilfeNr = nr;
                    String name = page(Robolectric.buildActivity(WebsideActivity.class).setup());
                    // German pages must not end in _en.html, and English ones must.
                    assertEquals(name, lang.equals("en"), name.endsWith("_en.html"));
                }
            }
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void helpButtonsOpenTheirScreensPage() throws Exception {
        Locale.setDefault(Locale.ENGLISH);
        launch();
        menu(R.id.menu_manual);
        assertEquals("manual_en.html", page(open(main, WebsideActivity.class)));
        menu(R.id.menu_settings);
        ActivityController<SettingsActivity> settings = open(main, SettingsActivity.class);
        press(settings.get(), "Help");
        assertEquals("einstellungen_en.html", page(open(settings, WebsideActivity.class)));
        menu(R.id.menu_wator);
        menu(R.id.menu_options);
        ActivityController<WatorOptionsActivity> wator = open(main, WatorOptionsActivity.class);
        press(wator.get(), "Help");
        assertEquals("opt_wator_en.html", page(open(wator, WebsideActivity.class)));
        menu(R.id.menu_options);
        menu(R.id.menu_standard);
        menu(R.id.menu_options);
        // After switching back to standard mode, the options item opens EinstellungenActivity, and
        // the rule editor is reached from there.
        ActivityController<EinstellungenActivity> standard = open(main, EinstellungenActivity.class);
        press(standard.get(), "Edit rule");
        ActivityController<EditRuleActivity> editor = open(standard, EditRuleActivity.class);
        press(editor.get(), "Help");
        assertEquals("editrule_en.html", page(open(editor, WebsideActivity.class)));
    }
}
