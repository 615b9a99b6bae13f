/*
 * Runs the main screen of a two-dimensional cellular automaton. One static sybero instance, za,
 * holds the grid and its bitmap. A Handler loop calls ComputeNextGen and invalidates the ImageView
 * at a delay set by the speed setting, and touches paint single cells. Menu items switch the mode,
 * step, clear or refill the grid, and open the option, color, file and GIF screens, each one
 * stopping the loop first. Small settings go to a private text file through load() and save(),
 * whole configurations go through save_GeZA and loadSyberoStream in matching order, and most state
 * is public static, so it outlives a recreated activity.
 */
package de.sybero.geza2d;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStreamWriter;



/**
 * Registers itself as the ImageView's touch listener in onCreate, so onTouch below receives every
 * touch on the grid picture.
 */
public class MainActivity extends AppCompatActivity implements View.OnTouchListener 
{ 
	private static final String TAG = "MainActivity";
	/**
	 * Private app file, opened with openFileInput and openFileOutput, that holds the numbered
	 * setting lines written by save() and parsed by load().
	 */
	private static final String FILENAME = TAG + ".txt";
	/**
	 * The single shared automaton; being static, it keeps its allocated fields when the activity
	 * is recreated, which check_firsttime depends on.
	 */
	public static sybero za = new sybero();
	private static ImageView iv_main;
	private Menu main_menu;
	private int touchX = 0, touchY = 0;
	private long touchtime = 0;
    public String language;
    private boolean setting_colors = false;
    private static final String REGEL = TAG;

    @Override
    protected void onCreate(Bundle savedInstanceState) 
	{    	
        super.onCreate(savedInstanceState);
        // Keeps the display on while this activity is visible, so long runs are not cut off by the
        // screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);
        language = getResources().getConfiguration().locale.getLanguage();

        // Resolves the theme's action bar height to pixels so it can be taken off the usable
        // drawing height below.
        TypedValue tv = new TypedValue();
        getTheme().resolveAttribute(R.attr.actionBarSize, tv, true);
        int actionBarHeight = getResources().getDimensionPixelSize(tv.resourceId);

		iv_main = findViewById(R.id.iview);
		iv_main.setOnTouchListener(this);

        Display disp = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        disp.getSize(size);
        // Settings are loaded before init_zhabo_colors, so a ZhabotinskyPalette stored in the
        // settings file decides which color table gets built.
        load();
        za.init_zhabo_colors(za.ZhabotinskyPalette);

        // Falls back to the default rule string when nothing has set one.
        if(regel == null || regel.length() == 0)
        	regel = "0111+++=====";
        
        scr_width = size.x;
        // Usable grid height in pixels; for example, a 2000 px display with a 150 px action bar
        // and a 60 px status bar leaves 1790.
        scr_height = size.y - actionBarHeight - getStatusBarHeight(this);

        // Only on a first start (or when the automaton's fields are missing) is the grid allocated
        // for the screen, filled with the first pattern and started; later recreations reuse za as
        // it is.
        if(check_firsttime())
        {
        	theFirstTime = false;
        	regel = "0111+++=====";
        	// The default zoom becomes 4 when it is 0 or the usable height exceeds 1500 px, else
        	// 3; for example, 1790 px gives 4. The following load() call replaces it with any zoom
        	// stored in the settings file.
        	if(zoom == 0 || scr_height > 1500)
        	{	
        		zoom = 4;		
        	}
        	else
        	{
        		zoom = 3;
        	}
        	load();
        	// Converts the stored speed into waittime before the loop is started.
        	setWaitTime(speed);
        	// The grid is sized from the screen dimensions and the rule; the initial pattern is
        	// then set and recorded with put_anfang, which set_Anfang later restores via
        	// get_anfang.
        	za.zell_init(scr_width, scr_height, regel);
            za.Set_first();
        	za.put_anfang();
        	start_play();
        }
        if(iv_main != null)
        {
        	// The view is given za.bild itself. The rest of this class only calls invalidate()
        	// after changing the automaton and never calls setImageBitmap again.
        	iv_main.setImageBitmap(za.bild);
        	iv_main.setScaleType(ImageView.ScaleType.CENTER);
        	za.paint();
        }
        try{
            // A configuration file passed in through the Intent replaces the grid. The loop is
            // stopped so the loaded state stays on screen.
            if(handleIntent())
            {
                za.paint();
                stop_play();
            }
        }
        catch (FileNotFoundException fnf)
        {
            // Raised by openInputStream in handleIntent when the Uri cannot be opened.
            Toast.makeText(this, "file not found!", Toast.LENGTH_LONG).show();
        }
    }

    private boolean handleIntent() throws FileNotFoundException
    {
        // Only an Intent carrying a data Uri, such as a file opened from another app, leads to
        // loading.
        Uri saveFileUri = getIntent().getData();
        if(saveFileUri == null)
            return false;
        // Without write permission a permission request is launched and loading is skipped. The
        // user has to open the file again after granting it.
        if(verifyStoragePermissions(this) == false)
        {
            Toast.makeText(this, "try again!", Toast.LENGTH_LONG).show();
            return false;
        }
        InputStream inStream = getContentResolver().openInputStream(saveFileUri);
        // Errors inside loading are reported by loadSyberoStream as toasts, and the stream is
        // closed there in its finally block.
        loadSyberoStream(this, inStream);
        return true;
    }

    // the automaton's fields are not allocated yet on a first start
    private Boolean check_firsttime()
    {
        // theFirstTime starts as true, so the first onCreate in a process always initializes.
        // Afterwards, initialization happens only when one of the probes below throws, for example
        // on a null or empty array.
        Boolean notinit = theFirstTime;
    	try{
    		int fwert = za.feld[0][0];
    		int nfwert = za.nfeld[0][0];
    		int fawert = za.feld_anfang[0][0];
    		int nfawert = za.nfeld_anfang[0][0];
    		za.buffer.get();
    		za.buffer0.get();
    		za.bufferf[0].get();
    	}
    	catch(Exception e)
    	{
    		notinit = true;
    	}
    	return notinit;
    }


	@SuppressLint("InternalInsetResource")
    public static int getStatusBarHeight(Context context) {
	    // Reads the platform's own status_bar_height dimension when the identifier exists.
	    // Otherwise it falls back to 25 dp, rounded up: at density 2.75 that is 68.75, giving 69
	    // px.
	    Resources resources = context.getResources();
	    int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
	    if (resourceId > 0) {
	        return resources.getDimensionPixelSize(resourceId);
	    }
	    return (int) Math.ceil(25 * resources.getDisplayMetrics().density);
	}
    
    public static void run_zell()
    {
        // Advances one generation and requests a redraw. Being static, it needs no instance, but
        // iv_main must already have been set by onCreate.
        za.ComputeNextGen();
        iv_main.invalidate();
    }

    /**
     * Handler bound to the main thread's looper, so timerRunnable touches the view on the UI
     * thread.
     */
    Handler timerHandler = new Handler();
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            za.ComputeNextGen();
            iv_main.invalidate();
            // Re-posts itself with the current waittime after each generation. The loop runs until
            // stop_play removes the pending callback; a waittime of 0 queues the next step at
            // once.
            timerHandler.postDelayed(this, waittime);
        }
    };

    private void start_play()
    {
        running = true;
    	// The first tick comes after 5 ms, regardless of the speed setting; the following ticks
    	// use waittime.
    	timerHandler.postDelayed(timerRunnable, 5);
    	startstopmenu(true);
    }

    private void stop_play()
    {
        // Only pending posts of timerRunnable are removed. The menu icon is reset to the start
        // state even when the loop was not running.
        if(running)
        {
            running = false;
            timerHandler.removeCallbacks(timerRunnable);
        }
        startstopmenu(false);
    }

    private Runnable Timer_Tick = new Runnable() {
        public void run() {
        	run_zell();
        }
    };	
         
    @Override
    protected void onStart() {
		super.onStart();
    }
    
    @Override
    public void onPause()
    { 
    	// Leaving the screen always halts the loop; onResume does not restart it.
    	stop_play();
        super.onPause();
    }
    
    @Override
    public void onResume()
    {
    	// Settings are written on every resume as well as in onStop.
    	save();
    	super.onResume();
    }
    
    @Override
    public void onRestart()
    { 
    	super.onRestart();
    	// On returning from another screen, the stored speed is re-applied and the grid repainted.
    	setWaitTime(speed);
    	za.paint();
    	// When force_run is set, the generation counter is reset, the mode is re-applied and the
    	// loop restarts. set_mode needs main_menu, which onCreateOptionsMenu has stored by then.
    	if(force_run)
    	{
    		force_run = false;
    		za.generation = 0;
    		set_mode(zellmode);
			start_play();
    	}
    }

    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        // A second back press within the window below exits; the first one only shows the exit
        // prompt.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, R.string.exit_quest, Toast.LENGTH_SHORT).show();

        // Clears the flag after 2000 ms, so a later press starts over with the prompt.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    protected void onStop(){
       save();
		super.onStop();
    }
    @Override
    protected void onDestroy(){
		super.onDestroy();
    }

    public void setWaitTime(int templatevalue)
    {
		// Clamps the speed to 0..8 and maps it to a delay in ms; for example, 5 gives 120 ms, and
		// 9 is clamped to 8, which gives 0 ms.
		MainActivity.speed = templatevalue;
    	if(MainActivity.speed < 0)
    	{
    		MainActivity.speed = 0;
    		Toast.makeText(this, "langsamer is nich!", Toast.LENGTH_LONG).show();
    	}
    	if(MainActivity.speed > 8)
    	{
    		MainActivity.speed = 8;
    		Toast.makeText(this, "schneller geht's nicht!", Toast.LENGTH_LONG).show();
    	}
    	switch (MainActivity.speed)
    	{
			case 0: waittime = 2000; break;
			case 1: waittime = 1200; break;
			case 2: waittime = 800; break;
			case 3: waittime = 400; break;
			case 4: waittime = 200; break;
			case 5: waittime = 120; break;
			case 6: waittime = 80; break;
			case 7: waittime = 30; break;
			default: waittime = 0;
	    				
    	}
    	// Restarting replaces an already pending tick, so a change from a slow setting, such as
    	// the 2000 ms of speed 0, takes effect at once.
    	if(running == true )
    	{
    		stop_play();
   			start_play();
    	}		
    }

    private void zu_Beispiele()
    {
        // Like the other zu_ navigation methods, this stops the loop before starting the child
        // screen, so the grid stays still while another screen is in front.
        stop_play();
        setting_colors = true;
        Intent intent = new Intent(this, BeispieleActivity.class);
        startActivity(intent);
    }

    private void zu_Einstellungen()
    {
    	stop_play();
    	setting_colors = true;
    	Intent intent = new Intent(this, EinstellungenActivity.class);
    	startActivity(intent);
    }

    private void zu_HexOptions()
    {
        stop_play();
        setting_colors = true;
        Intent intent = new Intent(this, HexagonalOptionsActivity.class);
        startActivity(intent);
    }

    private void zu_WatorOptions()
    {
    	stop_play();
    	setting_colors = true;
    	Intent intent = new Intent(this, WatorOptionsActivity.class);
    	startActivity(intent);
    }

    private void zu_BrianOptions()
    {
    	stop_play();
    	setting_colors = true;
    	Intent intent = new Intent(this, BrianOptionsActivity.class);
    	startActivity(intent);
    }

    private void zu_HPPOptions()
    {
    	// The IDEALES_GAS mode has no options screen; only a toast is shown.
    	stop_play();
        Toast.makeText(this, R.string.no_options, Toast.LENGTH_LONG).show();
    }

    private void zu_MargolusOptions()
    {
        stop_play();
        setting_colors = true;
        Intent intent = new Intent(this, MargolusOptionsActivity.class);
        startActivity(intent);
    }

    private void zu_ZhaboOptions()
    {
        stop_play();
        setting_colors = true;
        Intent intent = new Intent(this, ZhaboOptionsActivity.class);
        startActivity(intent);
    }

    private void zu_setZhaboColors()
    {
        stop_play();
        setting_colors = true;
        Intent intent = new Intent(this, ZhaboColorsActivity.class);
        startActivity(intent);
    }

    private void zu_setColors()
    {
    	// In ZHABOTINSKY mode the color item leads to the Zhabotinsky color screen instead of the
    	// general one.
    	if (za.zellmode == sybero.ZHABOTINSKY) {
			zu_setZhaboColors();
			return;
		}
    	stop_play();
    	setting_colors = true;
    	Intent intent = new Intent(this, SetColorsActivity.class);
    	startActivity(intent);
    }

    private void gen_plus_one()
    {
        stop_play();
        // Single-stepping first stops the loop, so exactly one generation is added.
        za.ComputeNextGen();
        iv_main.invalidate();
    }

    private void set_Anfang()
    {
        stop_play();
		// Restores the pattern stored by put_anfang and counts generations from 0 again.
		za.get_anfang();
        za.generation = 0;
        za.paint();
        iv_main.invalidate();
    }

    private void first_fill()
    {
    	stop_play();
		// Refills the grid with the first pattern; like the random fill and the clearing below, it
		// stops the loop and repaints.
		za.Set_first();
        za.paint();
        iv_main.invalidate();
    }

    private void random_fill()
    {
        stop_play();
		za.Set_random();
        za.paint();
        iv_main.invalidate();
    }

    private void clear_all()
    {
    	stop_play();
		za.clear_all();
        za.paint();
        iv_main.invalidate();
    }

    private void message_dialog()
    {
    	stop_play();
        Intent intent = new Intent(this, MessageActivity.class);
        startActivity(intent);
    }

    private Boolean GezaVerzeichnis_Check()
    {
		// Returns true when the directory already exists or mkdirs creates it, together with any
		// missing parent folders.
		Boolean found = true;
        File d = new File(geza_verzeichnis);
        if(!d.exists()) {
            found = d.mkdirs();
            String msg;
            if(found)
            {
                msg = getString(R.string.dir_made);
                msg =  msg + geza_verzeichnis;
            }
            else
            {
                msg =  "creating ";
                msg = msg + geza_verzeichnis;
                msg = msg + "failed!";
                // When creating the directory fails, the message screen is opened as well as the
                // toast.
                message_dialog();
             }    
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }    
        return found;
    }                

    public static Boolean save_PNG(Activity activity, String name)
    {
        // Writes the complete current automaton bitmap as PNG to the given path. It reports
        // success or failure as a toast and returns false on any stream error.
        File wfile = new File(name);
        try (FileOutputStream wf = new FileOutputStream(wfile)) {
            sybero.bild.compress(Bitmap.CompressFormat.PNG, 100, wf);
            wf.flush();
            wf.close();
        }
        catch (FileNotFoundException fnfe)
        {
            Toast.makeText(activity,
                    "error opening saving file: " + fnfe.getMessage(),
                    Toast.LENGTH_LONG).show();
            fnfe.printStackTrace();
            return false;
        }
        catch (IOException ioe)
        {
            Toast.makeText(activity, "error on saving: " + ioe.getMessage(),
                    Toast.LENGTH_LONG).show();
            ioe.printStackTrace();
            return false;
        }
        Toast.makeText(activity, "picture written to: " + name,
                Toast.LENGTH_LONG).show();
        return true;
    }

    /**
     * Marker at the start of both the serialized configuration and the settings text file.
     * loadSyberoStream rejects a file with another marker, and load() stops reading at a mismatch.
     */
    public static final String GEZA_SAVE = "GeZA2D_save_0.0";

    private void zu_write()
    {
    	stop_play();
    	setting_colors = true;    	
        // Writing needs both the storage permission and the GeZA2D folder before the file screen
        // is started.
        if(verifyStoragePermissions(this) == false)
        	return;

        if(GezaVerzeichnis_Check() == false)
			return;
        
    	setting_colors = true;
        Intent intent = new Intent(this, Write2fileActivity.class);
        startActivity(intent);
    }

    public static boolean loadSyberoStream(Activity activity, InputStream objStream)
    {
        // A null stream returns false without any toast.
        if(objStream == null)
            return false;
        BitmapFactory.Options options;
        options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        int breite;
        int hoehe;
        // Most values are staged in loaddata and copied into za only after the last object is
        // read. However, regel, the grid cells and the three neighborhood tables are written to
        // shared state while reading.
        sybero loaddata = new sybero();
        try {
            // The read order below must match the write order in save_GeZA object for object,
            // since each readObject is cast to the type written at that position.
            ObjectInputStream ois = new GezaObjectStream(objStream);
            String mark = (String) ois.readObject();
            // Any other leading string ends with a "wrong type" toast and returns false.
            if(mark.equals(GEZA_SAVE)) {
                // Decodes and discards the PNG preview that save_GeZA puts right after the marker,
                // so reading continues with the rule string.
                BitmapFactory.decodeStream(ois, null, options);
                regel = (String) ois.readObject();
                loaddata.zellmode = (Integer) ois.readObject();
                loaddata.generation = (Integer) ois.readObject();
                loaddata.regel = (int[]) ois.readObject();
                loaddata.farbe = (int[]) ois.readObject();
                loaddata.brainmax = (Integer) ois.readObject();
                // Column and row counts of the saved grid, written by save_GeZA as M and N.
                breite = (Integer) ois.readObject();
                hoehe = (Integer) ois.readObject();
                loaddata.feld = (int[][]) ois.readObject();
                loaddata.feld_anfang = (int[][]) ois.readObject();

                // Cell counts of the current grid; for example, a 1080 px wide field with cell
                // size 4 and gap 1 gives 1080 / 5 = 216 columns.
                int xmax = (za.breite/(za.zellengroesse + za.zellenabstand));
                int ymax = (za.hoehe/(za.zellengroesse + za.zellenabstand));

                // center the loaded field in the current one, cropping it if it is larger
                int xmin = (xmax - breite) / 2;
                int ymin = (ymax - hoehe) / 2;
                int xfrom = 0;
                int yfrom = 0;
                // Example: a saved width of 300 in a 216-column grid gives xfrom = 42, xmin = 0,
                // breite = 216, so the middle columns 42..257 are copied. A saved width of 200
                // keeps xmin = 8 and fills columns 8..207.
                if(xmax <= breite)
                {
                    xfrom = (breite - xmax) / 2;
                    xmin = 0;
                    breite = xmax;
                }
                if(ymax <= hoehe)
                {
                    yfrom = (hoehe - ymax) / 2;
                    ymin = 0;
                    hoehe = ymax;
                }
                // The grid is cleared first, so cells outside the copied area end up empty rather
                // than keeping old content.
                za.clear_fields();
                for (int i = 0; i < breite; i++)
                {
                    for (int ii = 0; ii < hoehe; ii++)
                    {
                        za.feld[i + xmin][ii + ymin] = loaddata.feld[i + xfrom][ii + yfrom];
                        za.feld_anfang[i + xmin][ii + ymin] = loaddata.feld_anfang[i + xfrom][ii + yfrom];
                    }
                }
                // The three neighborhood tables are static and replaced for every mode, not only
                // the loaded one.
                sybero.nb5x5 = (int[]) ois.readObject();
                sybero.nbHex = (int[]) ois.readObject();
                sybero.nbZhabo = (int[]) ois.readObject();

                loaddata.RAmaxHai = (Integer) ois.readObject();
                loaddata.RAmaxFisch = (Integer) ois.readObject();
                loaddata.AmaxHai = (Integer) ois.readObject();
                loaddata.AmaxFisch = (Integer) ois.readObject();
                loaddata.margo_str = (String) ois.readObject();
                loaddata.margo_rule = (int[]) ois.readObject();
                loaddata.ZhabotinskyStep = (Integer) ois.readObject();
                loaddata.ZhabotinskyInfektLevel = (Integer) ois.readObject();
                loaddata.ZhabotinskyKrankLevel = (Integer) ois.readObject();
                loaddata.ZhabotinskyPalette = (Integer) ois.readObject();

                ois.close();
                za.zellmode = loaddata.zellmode;
                zellmode = loaddata.zellmode;
                za.generation = loaddata.generation;
                za.regel = loaddata.regel;
                za.farbe = loaddata.farbe;
                // Mode-specific parameters are taken only for the loaded mode; all other modes
                // keep their current values.
                if(za.zellmode == sybero.WATOR)
                {
                    za.RAmaxHai = loaddata.RAmaxHai;
                    za.RAmaxFisch = loaddata.RAmaxFisch;
                    za.AmaxHai = loaddata.AmaxHai;
                    za.AmaxFisch = loaddata.AmaxFisch;
                }

                if(za.zellmode == sybero.BRIAN)
                    za.brainmax = loaddata.brainmax;
                if(za.zellmode == sybero.MARGOLUS)
                {
                    za.margo_str = loaddata.margo_str;
                    za.margo_rule = loaddata.margo_rule;
                }
                if(za.zellmode == sybero.ZHABOTINSKY)
                {
                    za.ZhabotinskyStep = loaddata.ZhabotinskyStep;
                    za.ZhabotinskyInfektLevel = loaddata.ZhabotinskyInfektLevel;
                    za.ZhabotinskyKrankLevel = loaddata.ZhabotinskyKrankLevel;
                    za.ZhabotinskyPalette = loaddata.ZhabotinskyPalette;
                    // The Zhabotinsky color table is rebuilt from the loaded palette so drawing
                    // matches it.
                    za.init_zhabo_colors(za.ZhabotinskyPalette);
                }
                return true;
            }
            ois.close();
            Toast.makeText(activity, "wrong type of file" + mark + " <> "+GEZA_SAVE,
                    Toast.LENGTH_LONG).show();
            return false;
        }
        catch (FileNotFoundException e)
        {
            Toast.makeText(activity, "file not found!", Toast.LENGTH_LONG).show();
            return false;
        }
        catch (IOException ioe)
        {
            Toast.makeText(activity, "exception: " + ioe.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
        catch (ClassNotFoundException cnfe)
        {
            Toast.makeText(activity, "error on loading! " + cnfe.getMessage().toString(),
                    Toast.LENGTH_LONG).show();
            return false;
        }
        finally
        {
            // Runs on every path, so the caller's stream is closed even after a wrong marker or a
            // failed cast.
            try { objStream.close(); } catch (IOException e) {}
        }
    }

    /**
     * Reads a configuration, letting through only the classes that save_GeZA writes: strings,
     * numbers and int arrays. Anything else is refused before it is made.
     */
    static class GezaObjectStream extends ObjectInputStream
    {
        GezaObjectStream(InputStream in) throws IOException
        {
            super(in);
        }

        @Override
        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
        {
            // "[I" and "[[I" are the JVM names of int[] and int[][]. Number is resolved as the
            // superclass of Integer. Strings never reach this method, because serialization writes
            // them as string records. The InvalidClassException is an IOException, so
            // loadSyberoStream shows it in its "exception" toast.
            switch (desc.getName())
            {
                case "java.lang.Integer": case "java.lang.Number": case "[I": case "[[I":
                    return super.resolveClass(desc);
            }
            throw new InvalidClassException(desc.getName(), "not part of a configuration");
        }
    }

    public static Boolean save_GeZA(Activity activity, String savename)
    {
        int i, ii, M, N;

        // The preview is at most 200x115 px and samples every second pixel of a centered region.
        // For example, in a 1080x1700 bitmap, from_width = 540 - 200 = 340 and from_height = 850 -
        // 115 = 735, so x runs 340..738 and y runs 735..963.
        int width = 200;
        if(width > sybero.bild.getWidth())
            width = sybero.bild.getWidth();
        int height = 115;
        if(height > sybero.bild.getHeight())
            height = sybero.bild.getHeight();
        int from_width = sybero.bild.getWidth()/2 - width;
        int from_height = sybero.bild.getHeight()/2 - height;
        Bitmap zoombild = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        zoombild.setHasAlpha(true);
        for(i=0; i < width; i++) {
            for(ii=0; ii < height; ii++)
                zoombild.setPixel(i, ii, sybero.bild.getPixel(i*2+from_width,
                        ii*2+from_height));
        }

        try (FileOutputStream fih = new FileOutputStream(savename))
        {
            ObjectOutputStream ois = new ObjectOutputStream(fih);
            ois.writeObject(GEZA_SAVE);
            // The PNG bytes go into the object stream right after the marker; loadSyberoStream
            // decodes them with BitmapFactory before reading the rule.
            zoombild.compress(Bitmap.CompressFormat.PNG, 100, ois);
            ois.writeObject(regel);
            ois.writeObject(za.zellmode);
            ois.writeObject(za.generation);
            ois.writeObject(za.regel);
            ois.writeObject(za.farbe);
            ois.writeObject(za.brainmax);

            // The cells are copied into arrays of exactly M by N, so the file holds the grid as
            // sized for the current cell size and gap.
            M = (za.breite/(za.zellengroesse + za.zellenabstand));
            N = (za.hoehe/(za.zellengroesse + za.zellenabstand));
            int[][] matrx = new int[M][N];
            int[][] amatrx = new int[M][N];
            for(i=0; i < M; i++)
            {
                for(ii=0; ii < N; ii++)
                {
                    matrx[i][ii] = za.feld[i][ii];
                    amatrx[i][ii] = za.feld_anfang[i][ii];
                }
            }
            ois.writeObject(M);
            ois.writeObject(N);
            ois.writeObject(matrx);
            ois.writeObject(amatrx);
            ois.writeObject(sybero.nb5x5);
            ois.writeObject(sybero.nbHex);
            ois.writeObject(sybero.nbZhabo);

            // Parameters of every mode are written regardless of the current mode; the reader
            // keeps only those of the mode it loads.
            ois.writeObject(za.RAmaxHai);
            ois.writeObject(za.RAmaxFisch);
            ois.writeObject(za.AmaxHai);
            ois.writeObject(za.AmaxFisch);
            ois.writeObject(za.margo_str);
            ois.writeObject(za.margo_rule);
            ois.writeObject(za.ZhabotinskyStep);
            ois.writeObject(za.ZhabotinskyInfektLevel);
            ois.writeObject(za.ZhabotinskyKrankLevel);
            ois.writeObject(za.ZhabotinskyPalette);

            ois.flush();
            ois.close();
        }
        catch (FileNotFoundException fnfe)
        {
            Toast.makeText(activity,
                    "error opening saving file: " + fnfe.getMessage(),
                    Toast.LENGTH_LONG).show();
            fnfe.printStackTrace();
            return false;
        }
        catch (IOException ioe)
        {
            Toast.makeText(activity, "error on saving: " + ioe.getMessage(),
                    Toast.LENGTH_LONG).show();
            ioe.printStackTrace();
            return false;
        }
        return true;
    }


    private void zu_read()
    {
    	stop_play();
    	setting_colors = true;    	
        // Reading needs the same permission and folder checks as writing before the file list
        // screen opens.
        if(verifyStoragePermissions(this) == false)
        	return;

        if(GezaVerzeichnis_Check() == false)
			return;
        
    	setting_colors = true;
        Intent intent = new Intent(this, ReadFileActivity.class);
        startActivity(intent);
    }

    private void zu_Settings()
    {
    	stop_play();
    	setting_colors = true;
    	Intent intent = new Intent(this, SettingsActivity.class);
    	startActivity(intent);
    }

    private void zu_manual()
    {
    	stop_play();
        setting_colors = true;
        // WebsideActivity.HilfeNr is set to HELPMAIN before the activity starts.
        WebsideActivity.HilfeNr = WebsideActivity.HELPMAIN;
        Intent intent = new Intent(this, WebsideActivity.class);
        startActivity(intent);
    }

    private void zu_make_GIF() throws IOException
    {
    	stop_play();
        setting_colors = true;    	
        // GIF creation needs storage permission and the GeZA2D folder, like the file screens.
        if(verifyStoragePermissions(this) == false)
        	return;

        if(GezaVerzeichnis_Check()==false)
			return;

        Intent intent = new Intent(this, CreateGIFActivity.class);
        startActivity(intent);
    }

    private void zu_import_image()
    {
    	stop_play();
        setting_colors = true;
        Intent intent = new Intent(this, ImportImageActivity.class);
        startActivity(intent);
    }

    private void load()
    {
    	FileInputStream fis = null;
    	InputStreamReader isr = null;
    	BufferedReader br = null;
    	StringBuilder sb = new StringBuilder();
    
    	try {
    		// A missing file throws here and is swallowed below, leaving all defaults unchanged.
    		fis = openFileInput(FILENAME);
    		if(null != fis)
    		{
    			isr = new InputStreamReader(fis);
    			br = new BufferedReader(isr);
    			String line = null;
    			int count = 0;
    			Boolean no_more_lines = false;
    
    			// Each line is handled by its index in the file, so the order must match save();
    			// parsing ends at end of file or after a marker mismatch.
    			while(( line = br.readLine()) != null && no_more_lines == false) 
    			{
    				if(sb.length() > 0)
    					sb.append('\n');
    				switch(count)
    				{
						case 0: if(!line.equals(GEZA_SAVE)) no_more_lines = true; break;
						case 1: zoom = Integer.parseInt(line); break;
						case 2: maxzufall = Integer.parseInt(line); break;
						case 3: malfarbe = Integer.parseInt(line); break;
						case 4: speed = Integer.parseInt(line); break;
						case 5:  break;
						case 6:  break;
						case 7: za.farbe[0] = Integer.parseInt(line); break;
						case 8: za.farbe[1] = Integer.parseInt(line); break;
						case 9: za.farbe[2] = Integer.parseInt(line); break;
						case 10: za.farbe[3] = Integer.parseInt(line); break;
						case 11: za.farbe[4] = Integer.parseInt(line); break;
						case 12: za.farbe[5] = Integer.parseInt(line); break;
						case 13: za.farbe[6] = Integer.parseInt(line); break;
						case 14: za.farbe[7] = Integer.parseInt(line); break;
						case 15: za.farbe[8] = Integer.parseInt(line); break;
						case 16: za.farbe[9] = Integer.parseInt(line); break;
						case 17: za.ZhabotinskyPalette = Integer.parseInt(line); break;
    				}
    				count++;
    				sb.append(line);
    			}
    		}			
    	}
        catch(Throwable t) 
        {
        } 
        finally 
        {
        	if(null != br)
        	{
        		try { br.close(); } catch(IOException e) {}
        	}
        	if(null != isr)
        	{
	        	try { isr.close(); } catch(IOException e) {}
        	}
        	if(null != fis)
        	{
	        	try { fis.close(); } catch(IOException e) {}
	        }
        }
    }
    
    private void save()
    {
    	FileOutputStream fos = null;
    	OutputStreamWriter ow = null;
    	try 
        {
            // MODE_PRIVATE replaces the whole file on each save, so exactly these 18 lines are
            // left.
            fos = openFileOutput(FILENAME, MODE_PRIVATE);
            ow = new OutputStreamWriter(fos);
            ow.write(GEZA_SAVE + "\n");
            ow.write(String.valueOf(zoom) + "\n");
            ow.write(String.valueOf(maxzufall) + "\n");
            ow.write(String.valueOf(malfarbe) + "\n");
            ow.write(String.valueOf(speed) + "\n");
            ow.write(regel + "\n");
            ow.write(String.valueOf(zellmode) + "\n");
            ow.write(String.valueOf(za.farbe[0]) + "\n");
            ow.write(String.valueOf(za.farbe[1]) + "\n");
            ow.write(String.valueOf(za.farbe[2]) + "\n");
            ow.write(String.valueOf(za.farbe[3]) + "\n");
            ow.write(String.valueOf(za.farbe[4]) + "\n");
            ow.write(String.valueOf(za.farbe[5]) + "\n");
            ow.write(String.valueOf(za.farbe[6]) + "\n");
            ow.write(String.valueOf(za.farbe[7]) + "\n");
            ow.write(String.valueOf(za.farbe[8]) + "\n");
            ow.write(String.valueOf(za.farbe[9]) + "\n");
            ow.write(String.valueOf(za.ZhabotinskyPalette) + "\n");
        }
        catch(Throwable t) 
        {
        } 
        finally 
        {
        	if(null != ow)
        	{
        		try { ow.close(); } catch(IOException e) {}
        	}
        	if(null != fos)
        	{
        		try { fos.close(); } catch(IOException e) {}
        	}
        }
    }

    public void set_mode(int modus)
    {
		// main_menu must already be set by onCreateOptionsMenu, since the item lookup below uses
		// it directly.
		MenuItem item1;
		
    	ImageView ivv = findViewById(R.id.iview);
        switch (modus)
        {
        	case sybero.BRIAN: item1 = main_menu.findItem(R.id.menu_brian);
        			break;
        	case sybero.IDEALES_GAS: item1 = main_menu.findItem(R.id.menu_ideal);
        			break;
        	case sybero.WATOR: item1 = main_menu.findItem(R.id.menu_wator);
        			break;
        	case sybero.HEXAGONAL: item1 = main_menu.findItem(R.id.menu_hexa);
        			break;
        	case sybero.MARGOLUS: item1 = main_menu.findItem(R.id.menu_margolus);
        			break;
			case sybero.ZHABOTINSKY: item1 = main_menu.findItem(R.id.menu_zhabotinsky);
					break;
        	default: item1 = main_menu.findItem(R.id.menu_standard);
        			break;
        }
        item1.setChecked(true);
        stop_play();
    	// The old mode is checked before it is replaced: leaving HEXAGONAL first runs clear_border
    	// on the grid.
    	if(za.zellmode == sybero.HEXAGONAL)
        	za.clear_border();
        za.delWator();
    	// The instance mode and the static copy are updated together; save() and the option
    	// dispatch read the static one.
    	za.zellmode = modus;
    	zellmode = modus;
		za.paint();
    	ivv.invalidate();
    }

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static Boolean verifyStoragePermissions(Activity activity) {

        // Only the write permission is checked, but both storage permissions are requested. The
        // result arrives asynchronously, so this call returns false and the user has to retry the
        // action.
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
            return false;
        }
        return true;
    }

    private void startstopmenu(boolean run)
    {
		MenuItem mi;
		// Returns quietly when called before onCreateOptionsMenu has stored the menu.
		if(main_menu == null)
		    return;
		mi = main_menu.findItem(R.id.menu_startstop);
		if(run)
    		mi.setIcon(ContextCompat.getDrawable(this, R.drawable.start_stop));
		else
			mi.setIcon(ContextCompat.getDrawable(this, R.drawable.start));
    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu)
    {
		getMenuInflater().inflate(R.menu.menu_main, menu);
	    main_menu = menu;
		MenuItem mi = menu.findItem((R.id.menu_sub_item));
		MenuItem mi_file = menu.findItem((R.id.menu_sub_file));
		// The file and mode submenus are inflated into the placeholder items of the main menu.
		getMenuInflater().inflate(R.menu.menu_sub_file, mi_file.getSubMenu());
		getMenuInflater().inflate(R.menu.menu_sub_mode, mi.getSubMenu());

	    // Marks the item of the current static mode, so the menu matches a mode restored from a
	    // file or an earlier run.
	    switch (zellmode)
	    {
	    	case sybero.BRIAN: menu.findItem(R.id.menu_brian).setChecked(true); break;
	    	case sybero.IDEALES_GAS: menu.findItem(R.id.menu_ideal).setChecked(true); break;
			case sybero.MARGOLUS: menu.findItem(R.id.menu_margolus).setChecked(true); break;
	    	case sybero.HEXAGONAL: menu.findItem(R.id.menu_hexa).setChecked(true); break;
	    	case sybero.WATOR: menu.findItem(R.id.menu_wator).setChecked(true); break;
			case sybero.ZHABOTINSKY: menu.findItem(R.id.menu_zhabotinsky).setChecked(true); break;
            default: menu.findItem(R.id.menu_standard).setChecked(true); break;
	    }
	    return super.onCreateOptionsMenu(menu);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem)
    {
		switch (menuItem.getItemId())
		{
		case R.id.menu_hexa:
			menuItem.setChecked(true);
			set_mode(sybero.HEXAGONAL);
			break;
		case R.id.menu_wator:
			menuItem.setChecked(true);
			set_mode(sybero.WATOR);
			break;
		case R.id.menu_brian:
			menuItem.setChecked(true);
			set_mode(sybero.BRIAN);
			break;
		case R.id.menu_ideal:
			menuItem.setChecked(true);
			set_mode(sybero.IDEALES_GAS);
			break;
		case R.id.menu_margolus:
			menuItem.setChecked(true);
			set_mode(sybero.MARGOLUS);
			break;
		case R.id.menu_zhabotinsky:
			menuItem.setChecked(true);
			set_mode(sybero.ZHABOTINSKY);
			break;
		case R.id.menu_standard:
			menuItem.setChecked(true);
			set_mode(sybero.STANDARD);
			break;
		case R.id.menu_examples:
			zu_Beispiele();
			break;
		case R.id.menu_settings:
			zu_Settings();
			break;
		case R.id.menu_options:
            // The options item leads to the screen of the current mode; STANDARD and any unknown
            // mode go to the general settings.
            switch (zellmode)
            {
                case sybero.HEXAGONAL:
                    zu_HexOptions();
                    break;
                case sybero.WATOR:
                    zu_WatorOptions();
                    break;
                case sybero.BRIAN:
                    zu_BrianOptions();
                    break;
                case sybero.IDEALES_GAS:
                    zu_HPPOptions();
                    break;
				case sybero.MARGOLUS:
					zu_MargolusOptions();
					break;
				case sybero.ZHABOTINSKY:
					zu_ZhaboOptions();
					break;
                default:
                    zu_Einstellungen();
                    break;
            }

			break;
		case R.id.menu_color:
			 zu_setColors();
			 break;
		case R.id.menu_manual:
			zu_manual();
			break;
		case R.id.menu_import_image:
			zu_import_image();
			break;
		case R.id.menu_makeGIF:
			try {
				zu_make_GIF();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case R.id.menu_write_file:
			zu_write();
		    break;
		case R.id.menu_read_file:
			zu_read();
			break;
		case R.id.menu_startstop:
			// The start/stop item toggles the loop based on the shared running flag.
			if(running == true)
			{
	        	menuItem.setChecked(false);
	        	stop_play();
			}
			else
			{
	        	menuItem.setChecked(true);
	        	start_play();
			}
			break;
        case R.id.menu_clear:
        	clear_all();
        	break;
        case R.id.menu_1step:
            gen_plus_one();
            break;
        case R.id.menu_random:
        	random_fill();
        	break;
		case R.id.menu_get_anfang:
        	set_Anfang();
        	break;
		default:
			// Unhandled items go to the framework, which returns false for them.
			return super.onOptionsItemSelected(menuItem);
		}
		return true;
	}

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) 
    {
		// Touch coordinates are view pixels; setXY converts them to a cell. BRIAN mode paints with
		// brainmax, every other mode with malfarbe.
		int screen_y = (int) motionEvent.getY( );
		int screen_x = (int) motionEvent.getX( );
		touchtime = System.currentTimeMillis();
        if (za.zellmode == sybero.BRIAN)
			za.setXY(screen_x, screen_y, za.brainmax);
        else
			za.setXY(screen_x, screen_y, malfarbe);
        iv_main.invalidate();
        // Returning true consumes the event, so moves of the same gesture keep arriving here and
        // paint along the finger.
        return true;
	}

    /**
     * Computed once when the class is initialized: a GeZA2D folder inside the public Documents
     * directory.
     */
    public static final String geza_verzeichnis =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString()
                    + File.separator + "GeZA2D";
    public static Boolean theFirstTime = true;

    public static int scr_width, scr_height;
    public static int maxzufall = 5;
    /**
     * The default 5 is replaced by onCreate's first-start choice or by the settings file.
     */
    public static int zoom = 5;
    /**
     * The default speed 8 maps to a waittime of 0 ms in setWaitTime.
     */
    public static int speed = 8;
    /**
     * Checked and cleared in onRestart to restart the loop with the generation reset to 0.
     */
    public static boolean force_run = false;

    private static int waittime = 0;
    /**
     * Static copy of za.zellmode; set_mode and loadSyberoStream keep both equal.
     */
    public static int zellmode = 0;
    public static String regel = "0111+++=====";
    public static int malfarbe = 1;
    /**
     * True while timerRunnable is scheduled. start_play and stop_play set it, and setWaitTime and
     * the start/stop item read it.
     */
    public static Boolean running = false;
    public static Boolean new_config = false;

    public static int gif_frames = 20;
    public static int gif_delay = 100;
    public static int gif_gapse = 0;

    public static Boolean gif_loop = false;
    public static Boolean gif_reverse = false;
    public static Boolean gif_rotate = false;
    public static Boolean gif_fullsize = true;
 }
