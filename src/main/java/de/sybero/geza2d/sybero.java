/*
 * Runs a family of two-dimensional cellular automata on an int grid and renders each generation
 * into a shared Bitmap. zell_init sizes everything from the bitmap's pixel size and allocates the
 * working grids: feld holds the current generation, nfeld the next, and a second pair holds a
 * restart snapshot. set_zoom picks how many pixels a cell takes, which fixes the visible cell
 * count as pixel size divided by cell size plus gap. ComputeNextGen snapshots the start state
 * once, resets the pixel buffer to the background and dispatches on zellmode to one step method;
 * that method reads feld, writes and stamps each cell, then swaps the grids or, for the two block
 * rules, updates feld in place. Steps draw by copying prefilled runs of red/blue-swapped colour
 * ints into an IntBuffer that is then copied into the bitmap. The steps share the grids, the frame
 * buffers and a running flag, so zell_init must precede any step or paint call.
 */
package de.sybero.geza2d;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.IntBuffer;
import java.util.Random;

public class sybero {
	/**
	 * Incremented once by each step method. The Wator fish pass, the Margolus step and the gas
	 * step use its parity to alternate scan direction or block offset, and zell_init resets it to
	 * 0.
	 */
	public int generation=0;

	/**
	 * Frame being drawn, breite*hoehe ints in row-major order (index breite*y+x). Each step starts
	 * it as a copy of buffer0, stamps cells into it and copies it into bild.
	 */
	public IntBuffer buffer;	//intbuffer für alle bilder
	/**
	 * Background frame filled with the swapped colour of value 0. It is refilled whenever its
	 * first pixel no longer equals buf_col[0], which is how a changed background colour is
	 * noticed.
	 */
	public IntBuffer buffer0;		//intbuffer für bilder alle hintergrund
	/**
	 * One run of 100 ints per ordinary cell value 0..9, each filled with that value's swapped
	 * colour, so one pixel row of a cell is drawn by a single arraycopy. Cell sizes from set_zoom,
	 * at most 25, stay within the 100 ints.
	 */
	public IntBuffer[] bufferf=new IntBuffer[10];		//intbuffer für sonderfarben
	/**
	 * Same scheme for the Zhabotinsky states 0..256: one 100-int colour run per state.
	 */
	public IntBuffer[] bufferf_zhabo=new IntBuffer[257];		//intbuffer für zhabotinsky-farben
	/**
	 * Output of SuchFisch and SuchLeeresFeld: the grid cell chosen for a move, valid only when the
	 * search returned true.
	 */
	public int xl,yl;				//zielkoordinaten von SuchFisch/SuchLeeresFeld
	/**
	 * Static, so every instance draws into the same bitmap; zell_init creates it at breite x
	 * hoehe.
	 */
	public static Bitmap bild;
	/**
	 * Indexed [x][y]. feld is the current generation and nfeld the scratch grid the next one is
	 * written into before the two swap. In Wator mode a cell packs its type in the low two bits,
	 * an age in bits 2..8 and a reproduction age in bits 9..14.
	 */
	public int[][] feld,nfeld;
	/**
	 * Restart snapshot taken by put_anfang and restored by get_anfang. ResizeFeld re-centres it
	 * along with feld, using nfeld_anfang as its scratch copy.
	 */
	public int[][] feld_anfang,nfeld_anfang;	//felder mit ausgangszustands
	
	/**
	 * One of the mode constants below. It selects both the step method in ComputeNextGen and the
	 * drawing variant in paint and maleQuadrat_buf.
	 */
	public int zellmode=0;
	public int breite,hoehe;
	/**
	 * Grid dimensions, half the pixel size. At the smallest pitch of 2 pixels the visible cell
	 * count equals exactly these values; larger pitches use only the top-left part of the arrays.
	 */
	public int breitef,hoehef;
	/**
	 * Value a Brian's Brain cell holds while firing. It then counts down to 0, so brainmax-1
	 * refractory states follow each firing.
	 */
	public int brainmax=2;
	private Random zufall=new Random();
	/**
	 * Re-entry guard: each step method returns at once while it is set and clears it when done.
	 */
	private Boolean nextgen_running=false;
	
	/**
	 * Display names indexed by the mode constants that follow.
	 */
	public static final String[] GEZA_TYPE={"STANDARD","HEXAGONAL","WATOR","BRIANs BRAIN","HPP GAS","MARGOLUS","ZHABOTINSKY"};
	

	/**
	 * Mode codes stored in zellmode; each value is also the index of its name in GEZA_TYPE.
	 */
	public static final int STANDARD=0;
    public static final int HEXAGONAL=1;
    public static final int WATOR=2;
    public static final int BRIAN=3;
    public static final int IDEALES_GAS=4;
    public static final int MARGOLUS=5;
    public static final int ZHABOTINSKY=6;
	    
	    
	/**
	 * Wator cell types, read as value % 4 so the packed age bits are ignored.
	 */
	public static final int MEER_LEER=0;
	public static final int MEER_FISCH=1;
	public static final int MEER_HAI=2;
	public static final int MEER_PLANKTON=3;
	    
	/**
	 * Highest ordinary cell value. The palette and bufferf hold MaxZellenWert+1 = 10 entries, and
	 * '+' wraps 9 back to 0.
	 */
	public static final int MaxZellenWert=9;
	/**
	 * Top Zhabotinsky state: a cell is capped here and becomes 0 in the following step.
	 */
	public static final int ZHABOTINSKY_MAX=256;
	public static final int MAXZOOM=7;

	/**
	 * Side of a drawn cell and the gap after it, in pixels. Their sum is the pitch used everywhere
	 * to turn pixels into cell counts, e.g. 1080 / (4+0) = 270 columns.
	 */
	public int zellengroesse=2,zellenabstand=0;

	
	/**
	 * Default colour for each value 0..9; value 0 is the background.
	 */
	public static final int[] STANDARD_FARBE={Color.BLACK,Color.GREEN,Color.BLUE,Color.YELLOW,Color.RED,Color.WHITE,
			Color.CYAN,Color.argb(255,0,128,128),Color.MAGENTA,Color.argb(255,255,128,0)};
	/**
	 * Editable palette. paint rebuilds buf_col and bufferf from it on every call, so changes show
	 * on the next paint.
	 */
	public int[] farbe=new int[MaxZellenWert+1];
	/**
	 * farbe after swap_red_blue, the form written into the frame buffers.
	 */
	public int[] buf_col=new int[MaxZellenWert+1];
	
	/**
	 * Selector colours: index 9x+3y+z is the opaque colour with channel levels zwert[x], zwert[y],
	 * zwert[z]. init_colors then replaces entries 15..17 and sets 27..29 to grays.
	 */
	public int[] co_sel=new int[54];
	
	/**
	 * Zhabotinsky palette by state 0..256, filled by the Init_zhabo_colors methods.
	 */
	public int[] buf_co_zhabo=new int[ZHABOTINSKY_MAX+2];
	
	/**
	 * Wator reproduction thresholds: a shark or fish whose reproduction age reaches this value
	 * leaves a newborn on the cell it came from.
	 */
	public int RAmaxHai=15,RAmaxFisch=4;
	/**
	 * Wator age limits. A shark that finds no fish dies once its age reaches AmaxHai, and a fish
	 * at age AmaxFisch or more is not carried into the next generation.
	 */
	public int AmaxHai=5,AmaxFisch=11;

    /**
     * The sixteen values of margo_rule written as hex digits, in the same order.
     */
    public String margo_str="084C2A9E165D3B7F";
	/**
	 * Rule codes stored in regel. They are negative so they can never clash with the digit values
	 * 0..9.
	 */
	public static final int AUSRUFEZEICHEN=-4,PLUSZEICHEN=-2,MINUSZEICHEN=-3,GLEICHZEICHEN=-1,ZUFALLZEICHEN=-5,KLEINZEICHEN=-6,GROSSZEICHEN=-7;
	/**
	 * Rule table indexed by the weighted neighbour sum: entry n says what a cell whose neighbours
	 * sum to n becomes.
	 */
	public int[] regel;
	/**
	 * Static flag. While true, the next put_anfang stores feld as the restart snapshot and clears
	 * the flag; edits and seeding methods set it again.
	 */
	public static Boolean set_anfang=true;
	/**
	 * Margolus block rule. It maps the 4-bit pattern of a 2x2 block (top-left 1, top-right 2,
	 * bottom-left 4, bottom-right 8) to the pattern the block takes next.
	 */
	public int[] margo_rule={0,8,4,12,2,10,9,14,1,6,5,13,3,11,7,15};
    /**
     * Weights of the 5x5 square around a cell, row by row. Only the eight direct neighbours count,
     * so with values 0..9 the sum ranges 0..72.
     */
    public static int[] nb5x5 ={0, 0, 0, 0, 0,
								 0, 1, 1, 1, 0, 
								 0, 1, 0, 1, 0,
								 0, 1, 1, 1, 0, 
								 0, 0, 0, 0, 0};
    /**
     * Weights for the hexagonal step, laid out in rows of 3, 4, 5, 4 and 3. The six ones mark two
     * cells above, two beside and two below.
     */
    public static int[] nbHex ={   0, 0, 0,
    							 0, 1, 1, 0,
    							0, 1, 0, 1, 0,
    							 0, 1, 1, 0,
    							   0, 0, 0};
    /**
     * Zhabotinsky weights: the 3x3 block around a cell including the centre. Their sum sf is 9, so
     * the infected update is a plain mean of nine cells.
     */
    public static int[] nbZhabo ={0, 0, 0,   0, 0,
    							  0, 1, 1,   1, 0, 
    							  0, 1, 1,   1, 0,
    							  0, 1, 1,   1, 0, 
    							  0, 0, 0,   0, 0};
    /**
     * Added to the neighbourhood mean of an infected cell each step, so a patch of equal infected
     * cells rises by this much per step.
     */
    public int ZhabotinskyStep=5;
    /**
     * Integer divisors for the number of infected and of sick neighbours of a healthy cell; both
     * must be non-zero.
     */
    public int ZhabotinskyInfektLevel=2;
    public int ZhabotinskyKrankLevel=1;
    /**
     * Palette choice that init_colors passes to init_zhabo_colors.
     */
    public int ZhabotinskyPalette=0;
    
    
	/**
	 * Unpacks a 4-bit block pattern m into the four cells: element k is bit k of m, e.g.
	 * MARGOFELD[9] = {1,0,0,1}.
	 */
	public static int[][] MARGOFELD={ {0,0,0,0},{1,0,0,0},
											{0,1,0,0},{1,1,0,0},
											{0,0,1,0},{1,0,1,0},
											{0,1,1,0},{1,1,1,0},
											
											{0,0,0,1},{1,0,0,1},
											{0,1,0,1},{1,1,0,1},
											{0,0,1,1},{1,0,1,1},
											{0,1,1,1},{1,1,1,1}};

	/**
	 * Only colour runs are allocated here. Frame buffers, bitmap and grids come from zell_init,
	 * which must run before paint or any step.
	 */
	public sybero() {
		// Ten runs of 100 ints, one per value 0..9.
		for (int i=0;i<MaxZellenWert+1;i++) bufferf[i]= IntBuffer.allocate(100);
		// 257 runs, one per Zhabotinsky state 0..256.
		for (int i=0;i<ZHABOTINSKY_MAX+1;i++) bufferf_zhabo[i]= IntBuffer.allocate(100);
		init_colors();
		
	}
	
	/**
	 * Fills each of the 257 Zhabotinsky colour runs with its state's colour. Every palette method
	 * ends with this call so the runs match buf_co_zhabo.
	 */
	public void set_zhabo_colbuf(){
		int j;
		for (int i=0;i<=ZHABOTINSKY_MAX;i++){
			// put(j, ...) is absolute, so the rewind does not affect what gets written.
			bufferf_zhabo[i].rewind();
			for (j=0;j<100;j++) {
				bufferf_zhabo[i].put(j,buf_co_zhabo[i]);
			}
		}
	}

	/**
	 * Green-to-blue ramp for states 1..128 and blue-to-red for 129..256, e.g. i=64 gives state 65
	 * = (0,127,128). State 256 is then overwritten with red.
	 */
	public void Init_zhabo_colorsRedLight(){
		
		for (int i=0;i<128;i++){
			buf_co_zhabo[i+1]=swap_red_blue(Color.argb(255,0,255-2*i,2*i));
			buf_co_zhabo[i+129]=swap_red_blue(Color.argb(255,2*i,0,255-2*i));
		}
		// Set after the loop, so state 0 gets black and the last ramp entry, state 256, is
		// replaced.
		buf_co_zhabo[0]=swap_red_blue(Color.BLACK);
		buf_co_zhabo[ZHABOTINSKY_MAX]=swap_red_blue(Color.RED);
		set_zhabo_colbuf();
	}

	/**
	 * Blue with fading green for states 1..128, then red rising by i while blue falls for
	 * 129..256; state 129 starts at pure blue. State 256 becomes yellow.
	 */
	public void Init_zhabo_colorsBlue(){
		
		for (int i=0;i<128;i++){
			buf_co_zhabo[i+1]=swap_red_blue(Color.argb(255,0,255-2*i,255));
			buf_co_zhabo[i+129]=swap_red_blue(Color.argb(255,i,0,255-i));
		}
		buf_co_zhabo[0]=swap_red_blue(Color.BLACK);
		buf_co_zhabo[ZHABOTINSKY_MAX]=swap_red_blue(Color.YELLOW);
		set_zhabo_colbuf();
	}
	
	/**
	 * Same ramps as the red-light palette but with alpha 64, so states below 256 are drawn
	 * translucent into the alpha-enabled bitmap. Only state 256 stays opaque red.
	 */
	public void Init_zhabo_colorsRed(){
		
		for (int i=0;i<128;i++){
			buf_co_zhabo[i+1]=swap_red_blue(Color.argb(64,0,255-2*i,2*i));
			buf_co_zhabo[i+129]=swap_red_blue(Color.argb(64,2*i,0,255-2*i));
		}
		buf_co_zhabo[0]=swap_red_blue(Color.argb(64,0,0,0));
		buf_co_zhabo[ZHABOTINSKY_MAX]=swap_red_blue(Color.RED);
		set_zhabo_colbuf();
	}
	/**
	 * Half-transparent gray whose level equals the state minus 1 (state 129 is gray 128), with
	 * state 0 black and state 256 white.
	 */
	public void Init_zhabo_colorsGray(){
		
		for (int i=0;i<ZHABOTINSKY_MAX;i++){
			buf_co_zhabo[i+1]=swap_red_blue(Color.argb(128,i,i,i));			
		}
		buf_co_zhabo[0]=swap_red_blue(Color.BLACK);
		buf_co_zhabo[ZHABOTINSKY_MAX]=swap_red_blue(Color.WHITE);
		set_zhabo_colbuf();
	}
	
	/**
	 * Red rises and green falls with the state, e.g. state 129 gives (128,127,0). State 0 is blue
	 * and state 256 red.
	 */
	public void Init_zhabo_colorsGreen(){
		
		for (int i=0;i<ZHABOTINSKY_MAX;i++){
			buf_co_zhabo[i+1]=swap_red_blue(Color.argb(255, i, 255-i,  0));			
		}
		buf_co_zhabo[0]=swap_red_blue(Color.BLUE);
		buf_co_zhabo[ZHABOTINSKY_MAX]=swap_red_blue(Color.RED);
		set_zhabo_colbuf();
	}
	
	/**
	 * Yellow fading toward red: red stays full while green is 256 minus the state.
	 */
	public void Init_zhabo_colorsYellow(){
		
		for (int i=0;i<ZHABOTINSKY_MAX;i++){
			buf_co_zhabo[i+1]=swap_red_blue(Color.argb(255, 255, 255-i,  0));			
		}
		buf_co_zhabo[0]=swap_red_blue(Color.BLUE);
		buf_co_zhabo[ZHABOTINSKY_MAX]=swap_red_blue(Color.RED);
		set_zhabo_colbuf();
	}

	/**
	 * Everything is black except states 1 and 256, which are white, so only newly infected and
	 * sick cells show.
	 */
	public void Init_zhabo_colorsOutLine(){
		
		for (int i=0;i<ZHABOTINSKY_MAX;i++){
			buf_co_zhabo[i+1]=swap_red_blue(Color.BLACK);			
		}
		buf_co_zhabo[0]=swap_red_blue(Color.BLACK);
		buf_co_zhabo[1]=swap_red_blue(Color.WHITE);
		buf_co_zhabo[ZHABOTINSKY_MAX]=swap_red_blue(Color.WHITE);
		set_zhabo_colbuf();
	}

	/**
	 * Values 1..6 pick a palette; 0 and any other value fall through to the red-light palette.
	 */
	public void init_zhabo_colors(int farbe){
		switch (farbe) {
		case 1:{Init_zhabo_colorsGreen();break;}
		case 2:{Init_zhabo_colorsYellow();break;}
		case 3:{Init_zhabo_colorsBlue();break;}
		case 4:{Init_zhabo_colorsRed();break;}
		case 5:{Init_zhabo_colorsGray();break;}
		case 6:{Init_zhabo_colorsOutLine();break;}
		default:{Init_zhabo_colorsRedLight();break;}
		}
		
	}
	
	/**
	 * Resets farbe to the defaults, discarding custom colours. It then rebuilds the colour runs,
	 * the selector colours and the current Zhabotinsky palette.
	 */
	public void init_colors(){
		int[] zwert={0,128,0xff};
		
		
		int x,y,i,j; 
		
		for (i=0;i<MaxZellenWert+1;i++){
			//standardfarben
			farbe[i]=STANDARD_FARBE[i];
			
			buf_col[i]=swap_red_blue(farbe[i]);
			bufferf[i].rewind();
			
			// Fills with absolute puts, leaving the buffer position untouched.
			for (j=0;j<100;j++) {bufferf[i].put(j,buf_col[i]);}
		}
		
		//selector farben
		i=0;
		// Walks all 27 combinations of the three levels in zwert; after the loop i is 27.
		for  (x=0;x<3;x++){
			for  (y=0;y<3;y++){
				for  (j=0;j<3;j++){
					co_sel[i]=Color.argb(255,zwert[x],zwert[y],zwert[j]);
					i++;	
				}
				
			}
		}
		// Three half-transparent cyan-green entries replace 15..17.
		co_sel[15]=Color.argb(128,0,192,0);
		co_sel[16]=Color.argb(128,0,192,192-96);
		co_sel[17]=Color.argb(128,0,192,192);
		// The next three slots, 27..29, get two translucent grays and an opaque dark gray.
		co_sel[i]=Color.argb(128,192,192,192);
		co_sel[i+1]=Color.argb(128,128,128,128);
		co_sel[i+2]=Color.DKGRAY;

		
		init_zhabo_colors(ZhabotinskyPalette);
		


		
	}

	
	
	/**
	 * Sizes everything from a bw x bh pixel view and parses regel_in. Order matters here: set_zoom
	 * calls ResizeFeld and paint, which read the grids, both frame buffers and bild, so all of
	 * those are created first.
	 */
	public void zell_init(int bw,int bh,String regel_in){
		breite=bw;
		// Half the pixel size, which is the cell count at the smallest pitch of 2.
		breitef=bw/2;
		hoehe=bh;
		hoehef=bh/2;
		
		// 255 entries (0xff), so a neighbour sum of 255 or more yields 0 in the rule-table steps.
		regel=new int[0xff];
		bild=Bitmap.createBitmap(breite,hoehe,Bitmap.Config.ARGB_8888);
		// Keeps the alpha channel of translucent palettes.
		bild.setHasAlpha(true);
		int i;
		
		
		// Both frame buffers are heap IntBuffers, whose backing arrays the stamping methods copy
		// into directly.
		buffer=IntBuffer.allocate(breite*hoehe);
		buffer0=IntBuffer.allocate(breite*hoehe);


		{
			// Grids are allocated once at their largest size. Zooming only changes how much of
			// them is visible, and ResizeFeld swaps arrays of equal size.
			feld=new int[breitef][hoehef];
			nfeld=new int[breitef][hoehef];
			feld_anfang=new int[breitef][hoehef];
			nfeld_anfang=new int[breitef][hoehef];
		}

		

		// Background of colour value 0, written with absolute puts.
		for (i=0; i<breite*hoehe; i++) {
			buffer0.put(i,swap_red_blue(farbe[0]));
		}

		generation=0;
		
		// Takes the zoom from MainActivity. The current cell size, 2 pixels on first use, is
		// treated as the old one when the grids are re-centred.
		set_zoom(MainActivity.zoom);
		StringToVorschrift(regel_in, regel);
	}
	
	/**
	 * Stores feld as the restart snapshot at most once per round of edits. ComputeNextGen calls
	 * this before every step, but only the first call after set_anfang becomes true copies
	 * anything.
	 */
	public void put_anfang(){
		if (!set_anfang) return;
		set_anfang=false;
		
		for (int x=0;x<breitef;x++){
			for (int y=0;y<hoehef;y++){
				feld_anfang[x][y]=feld[x][y];
			}
		}
		
	}
	
	/**
	 * Restores feld from the snapshot; nfeld, generation and set_anfang are left unchanged.
	 */
	public void get_anfang(){
		for (int x=0;x<breitef;x++){
			for (int y=0;y<hoehef;y++){
				feld[x][y]=feld_anfang[x][y];
			}
		}
		
	}


	/**
	 * Maps zoom 2..7 to a cell size and gap in pixels. Values above 7 are clamped to 7, and values
	 * below 2 become 2, as the grids hold half as many cells as the view has pixels. The old size
	 * is kept so ResizeFeld can re-centre the grid.
	 */
	public void set_zoom(int zoom){
		int m_zellengroesse,m_zellenabstand;
		m_zellengroesse=zellengroesse;
		m_zellenabstand=zellenabstand;
		
		if (zoom>MAXZOOM) zoom=MAXZOOM;
		if (zoom<2) zoom=2;
		// Pitches (size plus gap) per zoom are 2, 4, 6, 10, 17 and 26 pixels, e.g. a 1080-pixel
		// width shows 540 columns at zoom 2 and 41 at zoom 7.
		switch (zoom) {
		case 2: {
			zellengroesse=2;
			zellenabstand=0;
			break;
		}
		case 3: {
			zellengroesse=4;
			zellenabstand=0;
			break;
		}
		case 4: {
			zellengroesse=6;
			zellenabstand=0;
			break;
		}
		case 5: {
			zellengroesse=10;
			zellenabstand=0;
			break;
		}
		case 6: {
			zellengroesse=16;
			zellenabstand=1;
				
			break;
		}
		case 7: {
			zellengroesse=25;
			zellenabstand=1;
			break;
		}
		default: {
			zellengroesse=1;
			zellenabstand=0;
			
		}
	    }
		// Writes the clamped value back, so the shared zoom setting stays within 2..7.
		MainActivity.zoom=zoom;
		// Re-centres the grids for the new pitch, then repaints the whole frame from the
		// re-centred feld.
		ResizeFeld(m_zellengroesse,m_zellenabstand);
		paint();
	}

	/**
	 * Zeroes both grids outside the visible w x h cells: first every row from h on, then the
	 * columns from w on within the visible rows.
	 */
	private void ClearBorder(){// löscht zellen außerhalb des sichtbaren bereichs
		int w,h;
		int i,j;
		w=breite/(zellengroesse+zellenabstand); 
		h=hoehe/(zellengroesse+zellenabstand);
		for (i=0;i<breitef;i++){
			for (j=h;j<hoehef;j++){
				feld[i][j]=0;
				nfeld[i][j]=0;
			}
		}
		for (i=w;i<breitef;i++){
			for (j=0;j<h;j++){
				feld[i][j]=0;
				nfeld[i][j]=0;
			}
		}
	}
	
	/**
	 * Re-centres feld and the snapshot when the pitch changes; w,h are the cell counts for the new
	 * pitch and nw,nh those for the old one. Zooming in (old count larger) keeps the centre window
	 * of the old cells, while zooming out places all old cells in the middle of the larger view.
	 * Example: 800 pixels going from pitch 2 to 4 gives nw=400, w=200 and wd=100, so new column i
	 * takes old column i+100.
	 */
	private void ResizeFeld(int m_zellengroesse,int m_zellenabstand){
	        int i,j;
	        int h,w,nh,nw;
	        int wd,hd,wo,ho;
	        int[][] tmp;
	        
	        w=breite/(zellenabstand+zellengroesse);
	        h=hoehe/(zellenabstand+zellengroesse);
	        
	        nw=breite/(m_zellenabstand+m_zellengroesse);
	        nh=hoehe/(m_zellenabstand+m_zellengroesse);
	        
	        //clear neuer puffer
	        for (i=0;i<breitef;i++){
				// The scratch grids are cleared in full, so cells outside the copied block end up
				// 0 after the swap.
				for (j=0;j<hoehef;j++){
					nfeld[i][j]=0;
					nfeld_anfang[i][j]=0;
				}
			}
	        
	        if (nw>w){//alte ansicht hatte mehr zellen
	        	wd=(nw-w)/2;
	        	hd=(nh-h)/2;
 				for (i=0;i<w;i++){
					for (j=0;j<h;j++){
						 nfeld[i][j]=feld[i+wd][j+hd];
						 nfeld_anfang[i][j]=feld_anfang[i+wd][j+hd];
						 
					}
				}
	        }
	        else {
	        	// Offsets are half the difference in counts, so the old block sits centred; with
	        	// equal counts they are 0 and cells stay where they are.
	        	wo=(w-nw)/2;
	        	ho=(h-nh)/2;
	        	for (i=0;i<nw;i++){
					for (j=0;j<nh;j++){
					    nfeld[i+wo][j+ho]=feld[i][j];
						nfeld_anfang[i+wo][j+ho]=feld_anfang[i][j];
						 
						}
				}
				
	        }
	        // Swapping makes the re-centred arrays current and leaves the old arrays as scratch;
	        // no array is allocated.
	        tmp=feld;
	        feld=nfeld;
	        nfeld=tmp;
	        tmp=feld_anfang;
	        feld_anfang=nfeld_anfang;
	        nfeld_anfang=tmp;
		
	}
	/**
	 * Parses a rule string into regel_in: the k-th accepted character sets entry k, the outcome
	 * for neighbour sum k. Digits and ? = + - ! < > are accepted, other characters are skipped
	 * without using a slot, and at most the first 100 characters are read. Example: "00=1" makes
	 * sum 2 keep its state, sum 3 become 1 and every other sum 0, which with 0/1 cells is Conway's
	 * Life.
	 */
	public static void StringToVorschrift(String s, int[] regel_in) {
		int i;
		int zellwert=0;
		// Cleared first, so a null or empty string leaves a table of zeros, and the next
		// rule-table step empties every cell.
		for (i=0;i<regel_in.length;i++){
			regel_in[i]=0;
		}
		if (s==null) return;
		
		for (i=0;((i<s.length())&&(i<100));i++){
			// The numeric tests are the character codes of '0'..'9', '?', '=', '+', '-', '!', '<'
			// and '>'.
			if (((s.charAt(i)>=48)&&(s.charAt(i)<=57))||
					(s.charAt(i)==63)||
					(s.charAt(i)==61)||
					(s.charAt(i)==43)||
					(s.charAt(i)==45)||
					(s.charAt(i)==33)||
					(s.charAt(i)==60)||
					(s.charAt(i)==62)){
				switch (s.charAt(i)) {
				case '!': {regel_in[zellwert]=AUSRUFEZEICHEN; break;}
				case '+': {regel_in[zellwert]=PLUSZEICHEN; break;}
				case '-': {regel_in[zellwert]=MINUSZEICHEN; break;}
				case '=': {regel_in[zellwert]=GLEICHZEICHEN; break;}
				case '?': {regel_in[zellwert]=ZUFALLZEICHEN; break;}
				case '<': {regel_in[zellwert]=KLEINZEICHEN; break;}
				case '>': {regel_in[zellwert]=GROSSZEICHEN; break;}
				default: {
					// One character at a time, so each digit gives one value 0..9.
					String ss=s.substring(i,i+1);
					int ziffer=Integer.parseInt(ss.trim());
					regel_in[zellwert]=ziffer;

				}
				}
				zellwert++;
			}
		}
	}
	
	/**
	 * Empties the current grid and the snapshot but not nfeld, and leaves set_anfang unchanged.
	 */
	public void clear_fields(){
		int x,y;
		for (x=0;x<breitef;x++){
			for (y=0;y<hoehef;y++){
				feld[x][y]=0;
				 feld_anfang[x][y]=0;
			}
		}
	}
	
	/**
	 * Empties both working grids over their full allocated size and marks the next step to take a
	 * new snapshot; the old snapshot stays until then.
	 */
	public void clear_all(){//max breite und hoehe!
		int x,y;
		

		
		for (x=0;x<breitef;x++){
			for (y=0;y<hoehef;y++){
				feld[x][y]=0;
				nfeld[x][y]=0;
			}
		}
		set_anfang=true;
	}

/**
 * Empties the last visible column in both grids and flags a new snapshot.
 */
public void clear_border(){
	int x,y,h,w;
	w=breite/(zellengroesse+zellenabstand);
	h=hoehe/(zellengroesse+zellenabstand);
	
	
	for (y=0;y<h;y++){
		feld[w-1][y]=0;
		nfeld[w-1][y]=0;
	}
	if ((h%1)!=0){
		for (x=0;x<w;x++){
			feld[x][h-1]=0;
			nfeld[x][h-1]=0;
		}
		
	}
	set_anfang=true;
}

/**
 * Clears the grids and seeds the centre of the visible area with one cell of value 1. In Brian's
 * Brain it seeds two vertically adjacent cells of value 2 (firing under the default brainmax)
 * instead, because an empty cell fires only with exactly two firing neighbours.
 */
public void Set_first(){
	int w,h;
	clear_all();
	
	w=breite/(zellengroesse+zellenabstand);
	h=hoehe/(zellengroesse+zellenabstand);
	if (zellmode==BRIAN){
		feld[w/2][h/2]=2;
		feld[w/2][h/2+1]=2;
		
	}
	else {
		feld[w/2][h/2]=1;
	}
	set_anfang=true;

}

/**
 * Fills a square of side 2*(size/2) with wert, centred in the visible area; e.g. 200 columns and
 * size 11 give columns 95..104. The half side is capped at the centre index, so the square never
 * starts below 0. No new snapshot is flagged.
 */
public void Set_solid(int wert,int size){
	int x,y,w,h,dx,dy;
	
	w=breite/(zellengroesse+zellenabstand);
	h=hoehe/(zellengroesse+zellenabstand);
	w=w/2;h=h/2;
	size=size/2;
	if (w<=size) dx=w; else dx=size;
	if (h<=size) dy=h; else dy=size;
	
	for (x=w-dx;x<w+dx;x++){
		for (y=h-dy;y<h+dy;y++){
			feld[x][y]=wert;
		}
	}
}

/**
 * Like Set_solid, but centred cx, cy cells away from the middle. The half side is capped at the
 * shifted centre index, so the fill starts at row and column 0 at the lowest.
 */
public void Set_solid_xy(int cx,int cy,int wert,int size){
	int x,y,w,h,dx,dy;
	
	w=breite/(zellengroesse+zellenabstand);
	h=hoehe/(zellengroesse+zellenabstand);
	w=cx+w/2;h=cy+h/2;
	size=size/2;
	if (w<=size) dx=w; else dx=size;
	if (h<=size) dy=h; else dy=size;
	
	for (x=w-dx;x<w+dx;x++){
		for (y=h-dy;y<h+dy;y++){
			feld[x][y]=wert;
		}
	}
}


	
	
/**
 * Clears the grids and scatters random values over the visible cells. In Zhabotinsky mode about 1
 * cell in 100 gets a multiple of 24 between 0 and 24*maxzufall; in other modes about 2 in 10 get a
 * value 0..maxzufall. A drawn 0 leaves the cell empty.
 */
public void Set_random(){
	int i,j,k;
	k=100;
	int w,h;

	w=breite/(zellengroesse+zellenabstand);
	h=hoehe/(zellengroesse+zellenabstand);
	clear_all();
	for (i=0;i<w;i++){
		for (j=0;j<h;j++){
			if (zellmode==ZHABOTINSKY){
			// nextInt(k) < 1 with k = 100 is a 1 in 100 chance.
			if (zufall.nextInt(k)<1)
				feld[i][j]=zufall.nextInt(MainActivity.maxzufall+1)*24;
		}
		else {
			if (zufall.nextInt(10)<2)
			 feld[i][j]=zufall.nextInt(MainActivity.maxzufall+1);
			}
		}
		
		
	}
	set_anfang=true;
}

/**
 * Sets about start percent of the visible cells to wert without clearing first, so it layers onto
 * what is already there.
 */
public void Set_random(int wert,int start){//%
	
	int i,j,k;
	k=100;
	int w,h;

	w=breite/(zellengroesse+zellenabstand);
	h=hoehe/(zellengroesse+zellenabstand);
	
	for (i=0;i<w;i++){
		for (j=0;j<h;j++){
			if (zufall.nextInt(k)<start)
			feld[i][j]=wert;

		}
	}
	set_anfang=true;
}

/**
 * Like Set_random(wert, start), but start is per mille: start 5 sets about 5 cells in 1000.
 */
public void Set_random_base(int wert,int start){//promille
	
	int i,j;
	
	int w,h;

	w=breite/(zellengroesse+zellenabstand);
	h=hoehe/(zellengroesse+zellenabstand);
	
	for (i=0;i<w;i++){
		for (j=0;j<h;j++){
			if (zufall.nextInt(1000)<start)
			feld[i][j]=wert;
		}
	}
	set_anfang=true;
}

/**
 * Seeds a centred rectangle whose width and height are about rsize percent of the visible grid,
 * setting each cell in it to wert with start percent chance. Example: rsize 50 gives rad 4, and
 * with 200 columns rad1 is 50, so columns 50..149 are covered. rsize above 100 is clamped, and at
 * 100 the whole grid is covered.
 */
public void Set_randomSize(int wert,int rsize,int start){//%
int i,j;
	

    int w,h,h2,w2,rad,rad1;

	w=breite/(zellengroesse+zellenabstand);
	h=hoehe/(zellengroesse+zellenabstand);
	
	if (rsize>100) rsize=100;
	rad=200/rsize; 
	rad1=w/rad;
	w2=w/2;
	for (i=w2-rad1;i<w2+rad1;i++){
		h2=h/2;
		for (j=h2-h/rad;j<h2+h/rad;j++){
			
			if (zufall.nextInt(100)<start)
			feld[i][j]=wert;

		}
		
	}
set_anfang=true;
	
}

/**
 * Sets one uniformly chosen visible cell to wert.
 */
public void set_RandomPoint(int wert){
	int w,h;

	w=breite/(zellengroesse+zellenabstand);
	h=hoehe/(zellengroesse+zellenabstand);
	
	feld[zufall.nextInt(w)][zufall.nextInt(h)]=wert;
	set_anfang=true;
}

/**
 * Converts a touch position in pixels to a cell, ignores positions outside the visible cells,
 * paints the cell straight into bild and stores pick. The bitmap gets farbe unswapped, because
 * setPixel takes a Color int. Outside Zhabotinsky pick indexes farbe directly, so it must be 0..9;
 * in Zhabotinsky only the colour is taken modulo 10, and pick itself is stored as the state.
 */
public void setXY(int xf,int yf,int pick){
	int x,y;
	int w,h;

	w=breite/(zellengroesse+zellenabstand);
	h=hoehe/(zellengroesse+zellenabstand);
    x=xf/(zellengroesse+zellenabstand);
    y=yf/(zellengroesse+zellenabstand);
    if ((x>=w)||(x<0)) return;
    if ((y>=h)||(y<0)) return;
    
    if (zellmode==ZHABOTINSKY){
    	maleQuadrat(x,y, zellengroesse, zellenabstand, farbe[pick % (MaxZellenWert+1)]);
    	
    	feld[x][y]=pick;
    }
    else if (maleQuadrat(x,y, zellengroesse, zellenabstand, farbe[pick])) feld[x][y]=pick;
    
    // Edits made while stopped become part of the next restart snapshot.
    if (!MainActivity.running)
   	 set_anfang=true;
}

/**
 * Drops the Wator age bits: while the mode is still Wator, only the type bits stay. Otherwise
 * any value modulo 10 leaves 0..9.
 */
public void delWator(){
	int x,y;
	int m=(zellmode==WATOR) ? 4 : 10;
	for (x=0;x<breitef;x++){
		for (y=0;y<hoehef;y++){
			// Example: a shark of age 3 is stored as 3*4+2 = 14, and in Wator mode 14 % 4 leaves
			// 2.
			feld[x][y]=feld[x][y] % m;

		    nfeld[x][y]=nfeld[x][y] % m;
			}
	}
}

/**
 * Redraws the whole frame from feld without advancing. It rebuilds the colour runs from farbe and
 * refreshes the background if colour 0 changed. It then starts buffer as a copy of buffer0, stamps
 * the visible cells in the mode's style and copies the result into bild.
 */
public void paint(){
 
	 int i,j,x,w,h; 
	 
	 w=breite/(zellengroesse+zellenabstand); 
	 h=hoehe/(zellengroesse+zellenabstand);
	 
	 for (i=0;i<MaxZellenWert+1;i++){
		 buf_col[i]=swap_red_blue(farbe[i]);
		 bufferf[i].rewind();
		 for (j=0;j<100;j++) {
			 bufferf[i].put(j,buf_col[i]);
		 }
	 }
	 // Comparing one pixel is enough, since the background is always filled with a single colour.
	 if (buffer0.get(0)!=buf_col[0]){//hintergrund geändert!!!
		 buffer0.rewind();
		 for (i=0; i<breite*hoehe; i++) {
			 buffer0.put(i,buf_col[0]);
		 }
	 }
	 
	
	 // Both buffers are rewound because put(IntBuffer) is a relative bulk copy from the source's
	 // position into the destination's.
	 buffer0.rewind();
	 buffer.rewind();
	 buffer.put(buffer0);
	 // Wator cells are drawn by type only (value % 4), so fish, sharks and plankton use colours 1,
	 // 2 and 3.
	 if (zellmode==WATOR) {
	 for (i=0;i<h;i++){
		 for (j=0;j<w;j++){
			 x=feld[j][i];
			 if (x!=0) maleQuadrat_buf(j,i, zellengroesse, zellenabstand,x%4);
		 }
	 }
	 }

	else  if (zellmode==HEXAGONAL) {


				if ((h%1)!=0) h=h-1;
				// The last column is left out, matching the hexagonal step, which never writes it.
				for (i=0;i<h;i++){
					for (j=0;j<w-1;j++){
						x=feld[j][i];
						if (x!=0) maleQuadrat_buf(j,i, zellengroesse, zellenabstand,x);
					}
				}
		

	}
	else if (zellmode==ZHABOTINSKY){
		// Every cell is stamped, state 0 included, because the Zhabotinsky palette gives state 0
		// its own colour rather than the background.
		for (i=0;i<h;i++){
			for (j=0;j<w;j++){
				
				maleQuadrat_buf(j,i, zellengroesse, zellenabstand,feld[j][i]);
			}
		}

	}	
	 else {
		 
		 for (i=0;i<h;i++){
			 for (j=0;j<w;j++){
				 x=feld[j][i];
				 if (x!=0) maleQuadrat_buf(j,i, zellengroesse, zellenabstand,x);				 
				 }
			 }
		 
	 }
	 
	
	 // copyPixelsFromBuffer reads from the buffer's current position, so the buffer is rewound
	 // first.
	 buffer.rewind();
	 bild.copyPixelsFromBuffer(buffer);	
	 

	
}

/**
 * Paints one cell directly into bild with setPixel, leaving the frame buffers untouched, so the
 * change shows before the next paint or step. In hexagonal mode even rows shift right by half a
 * pitch, e.g. 2 pixels at pitch 4, and a cell whose shifted right edge would pass breite-1 is
 * refused with false. Only the group x group square is painted; the gap keeps its previous pixels.
 */
private Boolean maleQuadrat(int x,int y,int group,int abstand,int pixelcolor){
	 int i,j,dif;
	 
	 dif=0;
	 if (zellmode==HEXAGONAL){
		 // gerade zeilen um eine halbe zelle versetzt
		 dif=((y+1)%2);
		 dif=(dif*(group+abstand))/2;
	 }
	 x=x*(group+abstand);
	 y=y*(group+abstand);
	 if (zellmode==HEXAGONAL){
		 if ((x+dif+(group+abstand))>(breite-1)) return(false);
	 }
	 for (i=0;i<group;i++){
		 for (j=0;j<group;j++){
			 bild.setPixel(x+dif+i,y+j,pixelcolor);
		 }
	 }
	return(true);
}	


/**
 * Stamps a Zhabotinsky cell. For each of its group pixel rows it copies group ints from the colour
 * run of state pixelcolor to the frame, starting at index breite*(y+j)+x; pixelcolor must lie in
 * 0..256.
 */
private void maleQuadrat_zhabo_buf(int x,int y,int group,int abstand,int pixelcolor){
	int  j;
	x=x*(group+abstand);
	y=y*(group+abstand);
	for (j=0;j<group;j++){
		 System.arraycopy(bufferf_zhabo[pixelcolor].array(), 0,buffer.array(),breite*(y+j)+x, group);
	 }
	
}

/**
 * Stamps an ordinary cell the same way, from the run of value pixelcolor (0..9), with the
 * half-pitch shift of even rows in hexagonal mode. Example outside hexagonal mode: breite 800,
 * pitch 4 and cell (3,2) start at pixel (12,8), index 800*8+12 = 6412.
 */
private void maleQuadrat_buf(int x,int y,int group,int abstand,int pixelcolor){
	 int  j,dif;
	 
	 dif=0;
	 if (zellmode==HEXAGONAL){
		 // gerade zeilen um eine halbe zelle versetzt
		 dif=((y+1)%2);
		 dif=(dif*(group+abstand))/2;
	 }
	 // Zhabotinsky states go up to 256, beyond the ten runs in bufferf, so they take their own
	 // colour runs.
	 if (zellmode==ZHABOTINSKY) {
		 maleQuadrat_zhabo_buf(x, y, group, abstand, pixelcolor);
		 return;
	 }
	 x=x*(group+abstand);
	 y=y*(group+abstand);
	
	for (j=0;j<group;j++){
		 System.arraycopy(bufferf[pixelcolor].array(), 0,buffer.array(),breite*(y+j)+x+dif, group);
	 }
}



/**
 * Advances one generation. It takes the restart snapshot if one is due, refreshes the background
 * if colour 0 changed, resets the frame to the background and dispatches on zellmode. The step
 * methods draw over the frame without clearing it, so this reset must come first. STANDARD and any
 * unknown mode use the 5x5 rule table.
 */
public void ComputeNextGen(){
	put_anfang();
	if (buffer0.get(0)!=buf_col[0]){//hintergrund geändert!!!
		 
		 for (int i=0; i<breite*hoehe; i++) buffer0.put(i,buf_col[0]);
	 }
	 buffer0.rewind();
	 buffer.rewind();
	 buffer.put(buffer0);
	switch (zellmode) {
	case BRIAN: {ComputeNextBriansBrain();break;}
	case MARGOLUS: {ComputeNextGenMargolus();break;}
	case WATOR: {ComputeNextGenWATOR();break;}
	case IDEALES_GAS: {ComputeNextGenIdealesGas();break;}
	case HEXAGONAL: {ComputeNextFreeDef19();break;}
	case ZHABOTINSKY: {ComputeNextZhabotinsky();break;}
	default: {ComputeNextFreeDef2();break;}
	}
	
}



/**
 * Rule-table step on a torus of the visible w x h cells. Each cell's weighted 5x5 neighbourhood
 * sum indexes regel; the result goes into nfeld and is stamped when non-zero, then feld and nfeld
 * swap. Example with rule "00=1": a cell with exactly three neighbours of value 1 sums to 3 and
 * becomes 1. The wrap needs w and h of at least 2.
 */
public void ComputeNextFreeDef2(){
	if (nextgen_running) return;
	nextgen_running=true;
	int n0;
	int zellwert,sum,i,j,h,w;
	int xm2,xm1,xp1,xp2,ym2,ym1,yp1,yp2;
	int[][] x;
	
	w=breite/(zellengroesse+zellenabstand);
	h=hoehe/(zellengroesse+zellenabstand);

	for (j=0;j<h;j++){
		
				// nachbarzeilen mit umlauf am rand
				ym2=j-2;ym1=j-1;yp1=j+1;yp2=j+2;
				// Rows wrap across the top and bottom edges: at j=0 the rows above are h-1 and
				// h-2, and at j=h-1 the rows below are 0 and 1.
				if (ym1==-1) ym1=h-1;
				if (ym2==-1) ym2=h-1;
				if (ym2==-2) ym2=h-2;
				if (yp1==h) yp1=0;
				if (yp2==h) yp2=0;
				if (yp2==h+1) yp2=1;
				
		for (i=0;i<w;i++){
			
				// nachbarspalten mit umlauf am rand
				xm2=i-2;xm1=i-1;xp1=i+1;xp2=i+2;
				if (xm1==-1) xm1=w-1;
				if (xm2==-1) xm2=w-1;
				if (xm2==-2) xm2=w-2;
				if (xp1==w) xp1=0;
				if (xp2==w) xp2=0;
				if (xp2==w+1) xp2=1;


				
				// Weights of 0 drop the outer ring and the cell itself, so with the default
				// weights only the eight direct neighbours add up.
				n0=nb5x5[ 0]*feld[xm2][ym2];
					n0+=nb5x5[ 1]*feld[xm1][ym2];
					n0+=nb5x5[ 2]*feld[i  ][ym2];
					n0+=nb5x5[ 3]*feld[xp1][ym2];
					n0+=nb5x5[ 4]*feld[xp2][ym2];
					
				n0+=nb5x5[ 5]*feld[xm2][ym1];
				n0+=nb5x5[ 6]*feld[xm1][ym1];
				n0+=nb5x5[ 7]*feld[i  ][ym1];
				n0+=nb5x5[ 8]*feld[xp1][ym1];
				n0+=nb5x5[ 9]*feld[xp2][ym1];
				
				n0+=nb5x5[10]*feld[xm2][j];
				n0+=nb5x5[11]*feld[xm1][j];
				n0+=nb5x5[12]*feld[i  ][j];
				n0+=nb5x5[13]*feld[xp1][j];
				n0+=nb5x5[14]*feld[xp2][j];
				
				n0+=nb5x5[15]*feld[xm2][yp1];
				n0+=nb5x5[16]*feld[xm1][yp1];
				n0+=nb5x5[17]*feld[i  ][yp1];
				n0+=nb5x5[18]*feld[xp1][yp1];
				n0+=nb5x5[19]*feld[xp2][yp1];
				
				n0+=nb5x5[20]*feld[xm2][yp2];
				n0+=nb5x5[21]*feld[xm1][yp2];
				n0+=nb5x5[22]*feld[i  ][yp2];
				n0+=nb5x5[23]*feld[xp1][yp2];
				n0+=nb5x5[24]*feld[xp2][yp2];
				
				// Sums beyond the table, 255 or more, empty the cell.
				if (n0>=regel.length)
					nfeld[i][j]=0;
				else {


					zellwert=regel[n0];
					switch (zellwert) {
						case GLEICHZEICHEN: {nfeld[i][j]=feld[i][j];break;}
						// Random value 0..maxzufall, taken from MainActivity.
						case ZUFALLZEICHEN: {nfeld[i][j]=zufall.nextInt(MainActivity.maxzufall+1);break;}
						// Toggles between empty and 1; any non-zero value becomes 0.
						case AUSRUFEZEICHEN: {if (feld[i][j]==0) nfeld[i][j]=1;else nfeld[i][j]=0;break;}
						case PLUSZEICHEN: {nfeld[i][j]=(feld[i][j]+1)%(MaxZellenWert+1);break;}//wert 9 wird 0
						case MINUSZEICHEN: {
							if (feld[i][j]>0) {nfeld[i][j]=feld[i][j]-1;}
							else nfeld[i][j]=0;
							break;
						}
						case KLEINZEICHEN: {//minimum der nachbarschaft
							// Starts above every value a digit can set, so with no marked
							// neighbour the result falls back to 0; each marked neighbour can only
							// lower it. Example: marked neighbours 4, 7 and 5, the rest 6, give 4.
							sum=10;
							if(nb5x5[0]==1) sum=feld[xm2][ym2]; if (sum>=10) sum=10;
							if(nb5x5[1]==1){
								if (sum>feld[xm1][ym2]) {sum=feld[xm1][ym2];}}
							if(nb5x5[2]==1) if (sum>feld[i  ][ym2]) sum=feld[i  ][ym2];
							if(nb5x5[3]==1) if (sum>feld[xp1][ym2]) sum=feld[xp1][ym2];
							if(nb5x5[4]==1) if (sum>feld[xp2][ym2]) sum=feld[xp2][ym2];
							
							if(nb5x5[5]==1)if (sum>feld[xm2][ym1]) sum=feld[xm2][ym1];
							if(nb5x5[6]==1)if (sum>feld[xm1][ym1]) sum=feld[xm1][ym1];
							if(nb5x5[7]==1) if (sum>feld[i  ][ym1]) sum=feld[i  ][ym1];
							if(nb5x5[8]==1) if (sum>feld[xp1][ym1]) sum=feld[xp1][ym1];
							if(nb5x5[9]==1) if (sum>feld[xp2][ym1]) sum=feld[xp2][ym1];
							
							if(nb5x5[10]==1) if (sum>feld[xm2][j]) sum=feld[xm2][j];
							if(nb5x5[11]==1) if (sum>feld[xm1][j]) sum=feld[xm1][j];
							if(nb5x5[12]==1) if (sum>feld[i  ][j]) sum=feld[i  ][j];
							if(nb5x5[13]==1) if (sum>feld[xp1][j]) sum=feld[xp1][j];
							if(nb5x5[14]==1) if (sum>feld[xp2][j]) sum=feld[xp2][j];
							
							if(nb5x5[15]==1) if (sum>feld[xm2][yp1]) sum=feld[xm2][yp1];
							if(nb5x5[16]==1) if (sum>feld[xm1][yp1]) sum=feld[xm1][yp1];
							if(nb5x5[17]==1) if (sum>feld[i  ][yp1]) sum=feld[i  ][yp1];
							if(nb5x5[18]==1) if (sum>feld[xp1][yp1]) sum=feld[xp1][yp1];
							if(nb5x5[19]==1) if (sum>feld[xp2][yp1]) sum=feld[xp2][yp1];
							
							if(nb5x5[20]==1) if (sum>feld[xm2][yp2]) sum=feld[xm2][yp2];
							if(nb5x5[21]==1) if (sum>feld[xm1][yp2]) sum=feld[xm1][yp2];
							if(nb5x5[22]==1) if (sum>feld[i  ][yp2]) sum=feld[i  ][yp2];
							if(nb5x5[23]==1) if (sum>feld[xp1][yp2]) sum=feld[xp1][yp2];
							if(nb5x5[24]==1) if (sum>feld[xp2][yp2]) sum=feld[xp2][yp2];
							
							if (sum<10) nfeld[i][j]=sum;else nfeld[i][j]=0;
							
							break;
						}
						case GROSSZEICHEN: {//maximum der nachbarschaft
							// Each weighted product is 0 for an unmarked neighbour and so never
							// exceeds a non-negative sum; only marked neighbours can raise the
							// maximum.
							sum=nb5x5[0]*feld[xm2][ym2];
							
							if (sum<nb5x5[1]*feld[xm1][ym2]) sum=feld[xm1][ym2];
							if (sum<nb5x5[2]*feld[i  ][ym2]) sum=feld[i  ][ym2];
							if (sum<nb5x5[3]*feld[xp1][ym2]) sum=feld[xp1][ym2];
							if (sum<nb5x5[4]*feld[xp2][ym2]) sum=feld[xp2][ym2];
							
							if (sum<nb5x5[5]*feld[xm2][ym1]) sum=feld[xm2][ym1];
							if (sum<nb5x5[6]*feld[xm1][ym1]) sum=feld[xm1][ym1];
							if (sum<nb5x5[7]*feld[i  ][ym1]) sum=feld[i  ][ym1];
							if (sum<nb5x5[8]*feld[xp1][ym1]) sum=feld[xp1][ym1];
							if (sum<nb5x5[9]*feld[xp2][ym1]) sum=feld[xp2][ym1];
							
							if (sum<nb5x5[10]*feld[xm2][j]) sum=feld[xm2][j];
							if (sum<nb5x5[11]*feld[xm1][j]) sum=feld[xm1][j];
							if (sum<nb5x5[12]*feld[i  ][j]) sum=feld[i  ][j];
							if (sum<nb5x5[13]*feld[xp1][j]) sum=feld[xp1][j];
							if (sum<nb5x5[14]*feld[xp2][j]) sum=feld[xp2][j];
							
							if (sum<nb5x5[15]*feld[xm2][yp1]) sum=feld[xm2][yp1];
							if (sum<nb5x5[16]*feld[xm1][yp1]) sum=feld[xm1][yp1];
							if (sum<nb5x5[17]*feld[i  ][yp1]) sum=feld[i  ][yp1];
							if (sum<nb5x5[18]*feld[xp1][yp1]) sum=feld[xp1][yp1];
							if (sum<nb5x5[19]*feld[xp2][yp1]) sum=feld[xp2][yp1];
							
							if (sum<nb5x5[20]*feld[xm2][yp2]) sum=feld[xm2][yp2];
							if (sum<nb5x5[21]*feld[xm1][yp2]) sum=feld[xm1][yp2];
							if (sum<nb5x5[22]*feld[i  ][yp2]) sum=feld[i  ][yp2];
							if (sum<nb5x5[23]*feld[xp1][yp2]) sum=feld[xp1][yp2];
							if (sum<nb5x5[24]*feld[xp2][yp2]) sum=feld[xp2][yp2];
							
							nfeld[i][j]=sum;break;
						}
						default: {

							nfeld[i][j]=zellwert;

						}
					}
				}
				// Clamps negatives to 0 before stamping, since a negative value has no colour run.
				if (nfeld[i][j]<0) nfeld[i][j]=0;
				if (nfeld[i][j]!=0) maleQuadrat_buf(i,j, zellengroesse, zellenabstand,nfeld[i][j]);
			}
	}
	 // The old current grid becomes scratch; the next rule-table step overwrites every visible
	 // cell of it.
	 x=feld;feld=nfeld;nfeld=x;
	 generation++; 
	 buffer.rewind();
	 bild.copyPixelsFromBuffer(buffer);
	 
	 nextgen_running=false;
}

/**
 * Rule-table step on a hexagonal layout. Even rows are drawn half a cell to the right, so a cell
 * in an odd row touches columns i-1 and i in the rows above and below, while one in an even row
 * touches i and i+1. With the two cells beside it that makes six neighbours. The last visible
 * column is excluded, and wrapping runs over the remaining w-1 columns.
 */
public void ComputeNextFreeDef19(){
	if (nextgen_running) return;
	nextgen_running=true;
	int n0;
	int zellwert,sum,i,j,h,w;
	int xm2,xm1,xp1,xp2,ym2,ym1,yp1,yp2;
	int[][] x;
	
	w=breite/(zellengroesse+zellenabstand);
	h=hoehe/(zellengroesse+zellenabstand);
	// An even row count keeps the odd/even alternation intact across the vertical wrap: row h-1
	// (odd) sits next to row 0 (even).
	if (h%2==1) h--;

	for (j=0;j<h;j++){
		
		// nachbarzeilen mit umlauf am rand
		ym2=j-2;ym1=j-1;yp1=j+1;yp2=j+2;
		if (ym1==-1) ym1=h-1;
		if (ym2==-1) ym2=h-1;
		if (ym2==-2) ym2=h-2;
		if (yp1==h) yp1=0;
		if (yp2==h) yp2=0;
		if (yp2==h+1) yp2=1;
		
		for (i=0;i<w-1;i++){
			// nachbarspalten, letzte spalte bleibt frei
			xm2=i-2;xm1=i-1;xp1=i+1;xp2=i+2;
			// Column wrap over w-1 columns: at i=0 the left neighbours are w-2 and w-3, and at
			// i=w-2 the right ones are 0 and 1.
			if (xm1==-1) xm1=w-2;
			if (xm2==-1) xm2=w-2;
			if (xm2==-2) xm2=w-3;
			if (xp1==w-1) xp1=0;
			if (xp2==w-1) xp2=0;
			if (xp2==w) xp2=1;
			
			//aktuellen zustand summieren
			if (j%2==1){//hexagonal spezial
				n0=nbHex[ 0]*feld[xm1][ym2];
				n0+=nbHex[ 1]*feld[i  ][ym2];
				n0+=nbHex[ 2]*feld[xp1][ym2];
				n0+=nbHex[ 3]*feld[xm2][ym1];
				n0+=nbHex[ 4]*feld[xm1][ym1];
				n0+=nbHex[ 5]*feld[i  ][ym1];
				n0+=nbHex[ 6]*feld[xp1][ym1];
				n0+=nbHex[ 7]*feld[xm2][j];
				n0+=nbHex[ 8]*feld[xm1][j];
				n0+=nbHex[ 9]*feld[i  ][j];
				n0+=nbHex[10]*feld[xp1][j];
				n0+=nbHex[11]*feld[xp2][j];
				n0+=nbHex[12]*feld[xm2][yp1];
				n0+=nbHex[13]*feld[xm1][yp1];
				n0+=nbHex[14]*feld[i  ][yp1];
				n0+=nbHex[15]*feld[xp1][yp1];
				n0+=nbHex[16]*feld[xm1][yp2];
				n0+=nbHex[17]*feld[i  ][yp2];
				n0+=nbHex[18]*feld[xp1][yp2];
			}
			else {
				n0=nbHex[ 0]*feld[xm1][ym2];
				n0+=nbHex[ 1]*feld[i  ][ym2];
				n0+=nbHex[ 2]*feld[xp1][ym2];
				n0+=nbHex[ 3]*feld[xm1][ym1];
				n0+=nbHex[ 4]*feld[i  ][ym1];
				n0+=nbHex[ 5]*feld[xp1][ym1];
				n0+=nbHex[ 6]*feld[xp2][ym1];
				n0+=nbHex[ 7]*feld[xm2][j];
				n0+=nbHex[ 8]*feld[xm1][j];
				n0+=nbHex[ 9]*feld[i  ][j];
				n0+=nbHex[10]*feld[xp1][j];
				n0+=nbHex[11]*feld[xp2][j];
				n0+=nbHex[12]*feld[xm1][yp1];
				n0+=nbHex[13]*feld[i  ][yp1];
				n0+=nbHex[14]*feld[xp1][yp1];
				n0+=nbHex[15]*feld[xp2][yp1];
				n0+=nbHex[16]*feld[xm1][yp2];
				n0+=nbHex[17]*feld[i  ][yp2];
				n0+=nbHex[18]*feld[xp1][yp2];
			}


			if (n0>=regel.length)
				nfeld[i][j]=0;
			else {


				zellwert=regel[n0];
				switch (zellwert) {
					case GLEICHZEICHEN: {nfeld[i][j]=feld[i][j];break;}
					case AUSRUFEZEICHEN: {if (feld[i][j]==0) nfeld[i][j]=1;else nfeld[i][j]=0;break;}
					case PLUSZEICHEN: {nfeld[i][j]=(feld[i][j]+1)%(MaxZellenWert+1);break;}//wert 9 wird 0
					case MINUSZEICHEN: {
						if (feld[i][j]>0) {nfeld[i][j]=feld[i][j]-1;}
						else nfeld[i][j]=0;
						break;
					}
					case KLEINZEICHEN: {//minimum der nachbarschaft
						sum=10;
						if(j%2==1){
							if(nbHex[0]==1) sum=feld[xm1][ym2]; if (sum>=10) sum=10;
							if(nbHex[1]==1){if (sum>feld[i  ][ym2]) {sum=feld[i  ][ym2];}}
							if(nbHex[2]==1)if (sum>feld[xp1][ym2]) {sum=feld[xp1][ym2];}
							
							if(nbHex[3]==1) if (sum>feld[xm2][ym1])sum=feld[xm2][ym1];
							if(nbHex[4]==1) if (sum>feld[xm1][ym1]) sum=feld[xm1][ym1];
							if(nbHex[5]==1) if (sum>feld[i  ][ym1]) sum=feld[i  ][ym1];
							if(nbHex[6]==1)if (sum>feld[xp1][ym1]) sum=feld[xp1][ym1];
							
							if(nbHex[7]==1)if (sum>feld[xm2][j]) sum=feld[xm2][j];
							if(nbHex[8]==1)if (sum>feld[xm1][j]) sum=feld[xm1][j];
							if(nbHex[9]==1)if (sum>feld[i  ][j]) sum=feld[i  ][j];
							if(nbHex[10]==1) if (sum>feld[xp1][j]) sum=feld[xp1][j];
							if(nbHex[11]==1) if (sum>feld[xp2][j]) sum=feld[xp2][j];
								
									if(nbHex[12]==1) if (sum>feld[xm2][yp1]) sum=feld[xm2][yp1];
									if(nbHex[13]==1)if (sum>feld[xm1][yp1]) sum=feld[xm1][yp1];
									if(nbHex[14]==1) if (sum>feld[i  ][yp1]) sum=feld[i  ][yp1];
									if(nbHex[15]==1) if (sum>feld[xp1][yp1]) sum=feld[xp1][yp1];
									
									if(nbHex[16]==1)if (sum>feld[xm1][yp2]) sum=feld[xm1][yp2];
									if(nbHex[17]==1)if (sum>feld[i  ][yp2]) sum=feld[i  ][yp2];
									if(nbHex[18]==1)if (sum>feld[xp1][yp2]) sum=feld[xp1][yp2];
						}
						else {
							if(nbHex[0]==1) sum=feld[xm1][ym2]; if (sum>=10) sum=10;
							if(nbHex[1]==1){if (sum>feld[i  ][ym2]) {sum=feld[i  ][ym2];}}
							if(nbHex[2]==1)if (sum>feld[xp1][ym2]) {sum=feld[xp1][ym2];}
							
							if(nbHex[3]==1) if (sum>feld[xm1][ym1])sum=feld[xm1][ym1];
							if(nbHex[4]==1) if (sum>feld[i  ][ym1]) sum=feld[i  ][ym1];
							if(nbHex[5]==1)if (sum>feld[xp1][ym1]) sum=feld[xp1][ym1];
							if(nbHex[6]==1)if (sum>feld[xp2][ym1]) sum=feld[xp2][ym1];
							
							if(nbHex[7]==1)if (sum>feld[xm2][j]) sum=feld[xm2][j];
							if(nbHex[8]==1)if (sum>feld[xm1][j]) sum=feld[xm1][j];
							if(nbHex[9]==1)if (sum>feld[i  ][j]) sum=feld[i  ][j];
							if(nbHex[10]==1) if (sum>feld[xp1][j]) sum=feld[xp1][j];
							if(nbHex[11]==1) if (sum>feld[xp2][j]) sum=feld[xp2][j];
								
									if(nbHex[12]==1)if (sum>feld[xm1][yp1]) sum=feld[xm1][yp1];
									if(nbHex[13]==1)if (sum>feld[i  ][yp1]) sum=feld[i  ][yp1];
									if(nbHex[14]==1)if (sum>feld[xp1][yp1]) sum=feld[xp1][yp1];
									if(nbHex[15]==1) if (sum>feld[xp2][yp1])sum=feld[xp2][yp1];
									
									if(nbHex[16]==1) if (sum>feld[xm1][yp2]) sum=feld[xm1][yp2];
									if(nbHex[17]==1) if (sum>feld[i  ][yp2]) sum=feld[i  ][yp2];
									if(nbHex[18]==1) if (sum>feld[xp1][yp2]) sum=feld[xp1][yp2];
							
						}
						// Same fallback as the 5x5 minimum: if no marked neighbour is below 10,
						// the cell is emptied.
						if (sum<10 && sum<regel.length) nfeld[i][j]=sum;else nfeld[i][j]=0;
						
						break;
					}
					case GROSSZEICHEN: {//maximum der nachbarschaft
						if (j%2==1){
							sum=nbHex[0]*feld[xm1][ym2];
							if (sum<nbHex[1]*feld[i  ][ym2]) sum=feld[i  ][ym2];
							if (sum<nbHex[2]*feld[xp1][ym2]) sum=feld[xp1][ym2];
							
							if (sum<nbHex[3]*feld[xm2][ym1]) sum=feld[xm2][ym1];
							if (sum<nbHex[4]*feld[xm1][ym1]) sum=feld[xm1][ym1];
							if (sum<nbHex[5]*feld[i  ][ym1]) sum=feld[i  ][ym1];
							if (sum<nbHex[6]*feld[xp1][ym1]) sum=feld[xp1][ym1];
							
							if (sum<nbHex[7]*feld[xm2][j]) sum=feld[xm2][j];
							if (sum<nbHex[8]*feld[xm1][j]) sum=feld[xm1][j];
							if (sum<nbHex[9]*feld[i  ][j]) sum=feld[i  ][j];
							if (sum<nbHex[10]*feld[xp1][j]) sum=feld[xp1][j];
							if (sum<nbHex[11]*feld[xp2][j]) sum=feld[xp2][j];
								
									if (sum<nbHex[12]*feld[xm2][yp1]) sum=feld[xm2][yp1];
									if (sum<nbHex[13]*feld[xm1][yp1]) sum=feld[xm1][yp1];
									if (sum<nbHex[14]*feld[i  ][yp1]) sum=feld[i  ][yp1];
									if (sum<nbHex[15]*feld[xp1][yp1]) sum=feld[xp1][yp1];
									
									if (sum<nbHex[16]*feld[xm1][yp2]) sum=feld[xm1][yp2];
									if (sum<nbHex[17]*feld[i  ][yp2]) sum=feld[i  ][yp2];
									if (sum<nbHex[18]*feld[xp1][yp2]) sum=feld[xp1][yp2];
						}
						else {
							sum=nbHex[0]*feld[xm1][ym2];
							if (sum<nbHex[1]*feld[i  ][ym2]) sum=feld[i  ][ym2];
							if (sum<nbHex[2]*feld[xp1][ym2]) sum=feld[xp1][ym2];
							
							if (sum<nbHex[3]*feld[xm1][ym1]) sum=feld[xm1][ym1];
							if (sum<nbHex[4]*feld[i  ][ym1]) sum=feld[i  ][ym1];
							if (sum<nbHex[5]*feld[xp1][ym1]) sum=feld[xp1][ym1];
							if (sum<nbHex[6]*feld[xp2][ym1]) sum=feld[xp2][ym1];
							
							if (sum<nbHex[7]*feld[xm2][j]) sum=feld[xm2][j];
							if (sum<nbHex[8]*feld[xm1][j]) sum=feld[xm1][j];
							if (sum<nbHex[9]*feld[i  ][j]) sum=feld[i  ][j];
							if (sum<nbHex[10]*feld[xp1][j]) sum=feld[xp1][j];
							if (sum<nbHex[11]*feld[xp2][j]) sum=feld[xp2][j];
								
									if (sum<nbHex[12]*feld[xm1][yp1]) sum=feld[xm1][yp1];
									if (sum<nbHex[13]*feld[i  ][yp1]) sum=feld[i  ][yp1];
									if (sum<nbHex[14]*feld[xp1][yp1]) sum=feld[xp1][yp1];
									if (sum<nbHex[15]*feld[xp2][yp1]) sum=feld[xp2][yp1];
									
									if (sum<nbHex[16]*feld[xm1][yp2]) sum=feld[xm1][yp2];
									if (sum<nbHex[17]*feld[i  ][yp2]) sum=feld[i  ][yp2];
									if (sum<nbHex[18]*feld[xp1][yp2]) sum=feld[xp1][yp2];
							
						}
						nfeld[i][j]=sum;break;
					}
					default: {

						nfeld[i][j]=zellwert;

					}
				}
			}
				if (nfeld[i][j]<0) nfeld[i][j]=0;
				if (nfeld[i][j]!=0) maleQuadrat_buf(i,j, zellengroesse, zellenabstand,nfeld[i][j]);
			}
	}
	 x=feld;feld=nfeld;nfeld=x;
	 generation++; 
	 buffer.rewind();
	 bild.copyPixelsFromBuffer(buffer);
	 
	 nextgen_running=false;
}

/**
 * Wator age, bits 2..8 of feld (0..127). Example: 22 = 5*4+2 is a shark of age 5.
 */
public int GetAlter(int x,int y){
	 return((feld[x][y] & 0x1FC)/4);
}
/**
 * Same bits, read from nfeld, the generation being built.
 */
public int GetAltern(int x,int y){
	 return((nfeld[x][y] & 0x1FC)/4);
}
/**
 * Writes the age into nfeld, replacing only bits 2..8; values of 128 or more are ignored and the
 * old age stays. Callers store the type in nfeld first, since the low bits are kept.
 */
public void SetAlter(int  x,int  y,int  alter){
	 if (alter<128)
	 nfeld[x][y]=nfeld[x][y]-(nfeld[x][y]&0x1FC)+alter*4;
}

/**
 * Reproduction age, bits 9..14 of feld (0..63); e.g. 512*3+2 = 1538 is a shark with reproduction
 * age 3.
 */
public int GetRAlter(int x,int y){
	return((feld[x][y] & 0x7E00)/512);
}
public int GetRAltern(int x,int y){
	return((nfeld[x][y] & 0x7E00)/512);
}
/**
 * Like SetAlter, for bits 9..14 of nfeld; values of 64 or more are ignored.
 */
public void SetRAlter(int x,int y,int ralter){
	if (ralter<64)
	nfeld[x][y]=nfeld[x][y]-(nfeld[x][y]&0x7E00)+ralter*512;
}
/**
 * Looks for a free cell among the four orthogonal neighbours, free meaning 0 both in feld and in
 * the nfeld being built, so two movers never claim the same cell in one step. Neighbour
 * coordinates wrap within 1..w-2 and 1..h-2, keeping the outer ring out of play. One candidate is
 * picked at random into xl,yl; with none the result is false and xl,yl stay 0.
 */
private Boolean SuchLeeresFeld(int ix,int iy) {
	int wh[]={0,0,0,0};
	int ix1,ix2,iy1,iy2;
	int w,h;
	int i;
	w=breite/(zellengroesse+zellenabstand);
	h=hoehe/(zellengroesse+zellenabstand);
	i=0;
	ix1=ix+1;iy1=iy+1;ix2=ix-1;iy2=iy-1;
	if (ix2<1) ix2=w-2;if (iy2<1) iy2=h-2;
	if (ix1>w-2) ix1=1;if (iy1>h-2) iy1=1;
	xl=0;yl=0;
	if ((feld[ix2][iy]==0)&&(nfeld[ix2][iy]==0)) {wh[i]=1;i++;}
	if ((feld[ix1][iy]==0)&&(nfeld[ix1][iy]==0)) {wh[i]=2;i++;}
	if ((feld[ix][iy2]==0)&&(nfeld[ix][iy2]==0)) {wh[i]=3;i++;}
	if ((feld[ix][iy1]==0)&&(nfeld[ix][iy1]==0)) {wh[i]=4;i++;}
	Boolean res=true;
	if (i>0){
		int next=wh[zufall.nextInt(i)];
		if (next==1){xl=ix2;yl=iy;}

		else if (next==2) {xl=ix1;yl=iy;}

		else if (next==3) {xl=ix;yl=iy2;}

		else if (next==4) {xl=ix;yl=iy1;}
		else res=false;

	}
	else res=false;

	if ((xl==0)||(yl==0))
		return(false);
	else return(res);
}
	
/**
 * Same neighbour scan, but picks at random a neighbour whose type in feld is fish; xl,yl are left
 * unchanged when none is found.
 */
private Boolean SuchFisch(int ix,int iy) {
		int wh[]={0,0,0,0};
		int ix1,ix2,iy1,iy2;
		int w,h;
		int i;
		w=breite/(zellengroesse+zellenabstand);
		h=hoehe/(zellengroesse+zellenabstand);
		i=0;
		ix1=ix+1;iy1=iy+1;ix2=ix-1;iy2=iy-1;
		if (ix2<1) ix2=w-2;if (iy2<1) iy2=h-2;
		if (ix1>w-2) ix1=1;if (iy1>h-2) iy1=1;
		if ((feld[ix2][iy] % 4)==MEER_FISCH) {wh[i]=1; i++;}
		if ((feld[ix1][iy] % 4)==MEER_FISCH) {wh[i]=2; i++;}
		if ((feld[ix][iy2] % 4)==MEER_FISCH) {wh[i]=3; i++;}
		if ((feld[ix][iy1] % 4)==MEER_FISCH) {wh[i]=4; i++;}
		
		boolean res=true;
		if (i>0){
			int next=wh[zufall.nextInt(i)];
		
			if (next==1){xl=ix2;yl=iy;}

			else if (next==2) {xl=ix1;yl=iy;}

			else if (next==3) {xl=ix;yl=iy2;}

			else if (next==4) {xl=ix;yl=iy1;}
			else res=false;

		}
		else res=false;
					
		return (res);
}

/**
 * One Wator generation over the interior cells; the outer ring is neither moved nor drawn. All
 * sharks move first in a fixed scan, then all fish. Both passes write into a cleared nfeld, so a
 * cell a shark has claimed is no longer free for a fish. Ages travel packed in the cell values
 * through the Get/Set helpers, and the grids swap at the end.
 */
public void ComputeNextGenWATOR() {
if (nextgen_running) return;
nextgen_running=true;
	int i, j, h,w;
	int oben, unten, schritt;
	int[][] tmp;
	w = breite/(zellengroesse+zellenabstand); h = hoehe/(zellengroesse+zellenabstand);


	for(i=0; i < w;i++){
		for(j=0; j < h;j++){
			nfeld[i][j] = 0;
		}
	}
// Haie bewegen
	for (j=1; j < h-1;j++){
		for(i=1; i < w-1;i++){
			if ((feld[i][j] % 4)==MEER_HAI){ //habe einen Hai
				// A neighbouring fish is eaten: the shark moves onto it with its starvation age
				// reset and its reproduction age raised by one.
				if (SuchFisch(i,j ) ){
					nfeld[xl][yl] = MEER_HAI;
					SetRAlter(xl, yl, GetRAlter(i,j)+1);
					// Removing the fish from feld keeps the fish pass from moving it as well.
					feld[xl][yl]=0; // fisch gefressen
					SetAlter(xl, yl, 0);
					if (GetRAltern(xl, yl) >= RAmaxHai){ // wenn dann geboren
						// Example with RAmaxHai 15: a shark reaching reproduction age 15 leaves a
						// newborn of age 0 on its old cell, and its own count restarts at 0.
						nfeld[i][j] = MEER_HAI;
						SetRAlter(xl, yl, 0);
						SetAlter(i, j, 0);
						SetRAlter(i, j, 0); //neue haie 0
					}
				}
				else if (GetAlter(i,j)>=AmaxHai){ // alter erreicht
					// A shark that has gone AmaxHai steps without food dies. Nothing is written to
					// the cleared nfeld, so the cell stays empty.
					feld[i][j] = 0;
					SetAlter(i, j, 0);
					SetRAlter(i, j, 0);
				}
				else if (SuchLeeresFeld(i,j )){
					// Moving without eating raises both ages by one.
					nfeld[xl][yl] = MEER_HAI; //verschiebung
					SetAlter(xl, yl, GetAlter(i,j)+1);
					SetRAlter(xl, yl, GetRAlter(i,j)+1);
					if (GetRAltern(xl, yl) >= RAmaxHai){ // wenn dann geboren
						nfeld[i][j] = MEER_HAI; // urspung bleibt
						SetRAlter(xl, yl, 0);
						SetAlter(i, j, 0);
						SetRAlter(i, j, 0); //neue haie 0
					}
				}
				else {
					// A blocked shark stays with its packed ages copied over; the increments then
					// read those ages back from nfeld.
					nfeld[i][j] = feld[i][j];
					SetAlter(i, j, GetAltern(i,j)+1);
					SetRAlter(i, j, GetRAltern(i,j)+1);
				}
			}
		}
	}
// Fische bewegen, Zeilenrichtung wechselt je Generation
	w =w-1;
	// Fish scan columns 1..w-2. Even generations walk rows from h-2 up to 1 and odd ones from 1
	// down to h-2; the loop stops when j reaches unten.
	if (generation %2 == 0) { oben =h-2;unten =0;schritt=-1; }
	else { oben = 1; unten =h-1;schritt=1; }
	for(j=oben; j != unten; j=j+schritt){
		for(i=1; i != w; i++){
			if ((feld[i][j] % 4)==MEER_FISCH){
				// A fish at age AmaxFisch or more is not copied, so it vanishes with the cleared
				// nfeld.
				if (GetAlter(i,j)<AmaxFisch){
					if (SuchLeeresFeld(i,j )){
						nfeld[xl][yl] = MEER_FISCH;
						SetAlter(xl, yl, GetAlter(i,j)+1);
						SetRAlter(xl, yl, GetRAlter(i,j)+1);
						if (GetRAltern(xl, yl) >= RAmaxFisch){ // wenn dann geboren
							nfeld[i][j] = MEER_FISCH;
							SetRAlter(xl, yl, 0);
							SetAlter(i, j, 0);
							SetRAlter(i, j, 0); //neue fische 0
						}
					}
					else {
						nfeld[i][j] = feld[i][j];
						SetAlter(i, j, GetAlter(i,j)+1);
						SetRAlter(i, j, GetRAlter(i,j)+1);
					}
				}
			}
			// Drawing happens in this pass for every interior cell, so sharks placed in the first
			// pass are stamped here too, by type.
			if ((nfeld[i][j] % 4)!=0) maleQuadrat_buf(i,j, zellengroesse, zellenabstand,nfeld[i][j]%4);
		}
	}
	 tmp=feld;feld=nfeld;nfeld=tmp;
	 generation++; 
	 buffer.rewind();
	 bild.copyPixelsFromBuffer(buffer);

	nextgen_running=false;
}

/**
 * Brian's Brain on a torus. A non-zero cell counts down by one each step; with brainmax 2 that is
 * firing 2, refractory 1, ready 0. A ready cell fires when exactly two of its eight neighbours are
 * firing.
 */
private void ComputeNextBriansBrain(){ 
	if (nextgen_running) return;
	nextgen_running=true;
	int be;
	int n0;
	int i, j, il, ir, jo, ju, w, h;
	int[][] x;
	
	w = breite/(zellengroesse+zellenabstand); h = hoehe/(zellengroesse+zellenabstand);
	for (j=0;j<h;j++){
		for (i=0;i<w;i++){
			nfeld[i][j] = 0;
			// Neighbour indices wrap to the opposite edge.
			il=i-1; ir=i+1; jo=j-1; ju=j+1;
			if (il<0) il=w-1;
			if (jo<0) jo=h-1;
			if (ir>w-1) ir=0;
			if (ju>h-1) ju=0;
			be=feld[i][j];
			// A non-zero cell only decays, whatever its neighbours are.
			if (be>0) {
				nfeld[i][j]=be-1; // zelle klingt ab
			}
			else if (be==0) {
				n0=0;
				if (feld[il][jo]==brainmax) n0++;
				if (feld[i ][jo]==brainmax) n0++;
				if (feld[ir][jo]==brainmax) n0++;
				if (feld[il][j ]==brainmax) n0++;
				if (be==brainmax) n0++;
				if (feld[ir][j ]==brainmax) n0++;
				if (feld[il][ju]==brainmax) n0++;
				if (feld[i ][ju]==brainmax) n0++;
				if (feld[ir][ju]==brainmax) n0++;
				// Exactly two, not at least two: three firing neighbours leave the cell ready.
				if (n0==2) nfeld[i][j]=brainmax;
			}
			if (nfeld[i][j]<0) nfeld[i][j]=0;
			if (nfeld[i][j]!=0) maleQuadrat_buf(i,j, zellengroesse, zellenabstand,nfeld[i][j]);
		}
	}
	 
	 x=feld;feld=nfeld;nfeld=x;
	 generation++; 
	 buffer.rewind();
	 bild.copyPixelsFromBuffer(buffer);
	 
	 nextgen_running=false;
	} 

/**
 * Zhabotinsky-style step on a torus. A healthy cell (0) becomes n1/ZhabotinskyInfektLevel +
 * n2/ZhabotinskyKrankLevel, counting its infected (1..255) and sick (256) neighbours. An infected
 * cell becomes the mean of its 3x3 block plus ZhabotinskyStep, and a sick cell becomes healthy.
 * Results are capped at 256 and every cell is stamped. Example with the defaults: three infected
 * and one sick neighbour give 3/2 + 1/1 = 2.
 */
public void ComputeNextZhabotinsky(){ 
	if (nextgen_running) return;
	nextgen_running=true;
	int n1,n2;
	int i, h,w;
	int xm2,xm1,xp1,xp2,ym2,ym1,yp1,yp2,ap,ag,sf=0; //sf: summe der nachbarschaftsgewichte
	int[][] x;
	w = breite/(zellengroesse+zellenabstand); h = hoehe/(zellengroesse+zellenabstand);

	// sf is 9 with the default weights; it divides the weighted sum further down.
	for (i=0;i<25;i++) sf+=nbZhabo[i];

	
	for (ap=0;ap<h;ap++){
		// Rows wrap: row 0 takes h-1 and h-2 as the rows above, and row 1 takes 0 and h-1.
		if (ap==1) {
			ym2=h-1;
			ym1=0;
		}
		else if (ap==0){
			ym1=h-1;
			ym2=h-2;
		}
		else {
			ym1=ap-1;
			ym2=ap-2;
		}
		if (ap==h-2) {
			yp1=h-1;
			yp2=0;
		}
		else if (ap>=h-1){
			yp1=0;
			yp2=1;
		}
		else {
			yp1=ap+1;
			yp2=ap+2;
		}
		
		for (ag=0;ag<w;ag++){
			// Sick cells recover to 0 regardless of their neighbours.
			if (feld[ag][ap]>=ZHABOTINSKY_MAX) nfeld[ag][ap]=0;
			else {
			if (ag<=0){
				xm1=w-1;
				xm2=w-2;
			}
			else if (ag==1) {
				xm2=w-1;
				xm1=0;
			}
			else {
				xm1=ag-1;
				xm2=ag-2;
			}
			if (ag>=w-1){
				xp1=0;
				xp2=1;
			}
			else if (ag==w-2) {
				xp1=w-1;
				xp2=0;
			}
			else {
				xp1=ag+1;
				xp2=ag+2;
			}
			 if (feld[ag][ap]==0){ //infizierte (0<x<256) und kranke (256) nachbarn zählen
				n1=0;
				// The centre weight, index 12, is skipped in both counts because the cell itself
				// is known to be 0.
				if (nbZhabo[0]==1)if (feld[xm2][ym2]>0)if (feld[xm2][ym2]<ZHABOTINSKY_MAX) n1++;
				if (nbZhabo[1]==1)if (feld[xm1][ym2]>0)if (feld[xm1][ym2]<ZHABOTINSKY_MAX) n1++;
				if (nbZhabo[2]==1)if (feld[ag ][ym2]>0)if (feld[ag ][ym2]<ZHABOTINSKY_MAX) n1++;
				if (nbZhabo[3]==1)if (feld[xp1][ym2]>0)if (feld[xp1][ym2]<ZHABOTINSKY_MAX) n1++;
				if (nbZhabo[4]==1)if (feld[xp2][ym2]>0)if (feld[xp2][ym2]<ZHABOTINSKY_MAX) n1++;
				
				if (nbZhabo[5]==1)if (feld[xm2][ym1]>0)if (feld[xm2][ym1]<ZHABOTINSKY_MAX) n1++;
				if (nbZhabo[6]==1)if (feld[xm1][ym1]>0)if (feld[xm1][ym1]<ZHABOTINSKY_MAX) n1++;
				if (nbZhabo[7]==1)if (feld[ag ][ym1]>0)if (feld[ag ][ym1]<ZHABOTINSKY_MAX) n1++;
				if (nbZhabo[8]==1)if (feld[xp1][ym1]>0)if (feld[xp1][ym1]<ZHABOTINSKY_MAX) n1++;
				if (nbZhabo[9]==1)if (feld[xp2][ym1]>0)if (feld[xp2][ym1]<ZHABOTINSKY_MAX) n1++;

				if (nbZhabo[10]==1)if (feld[xm2][ap]>0)if (feld[xm2][ap]<ZHABOTINSKY_MAX) n1++;
				if (nbZhabo[11]==1)if (feld[xm1][ap]>0)if (feld[xm1][ap]<ZHABOTINSKY_MAX) n1++;
				if (nbZhabo[13]==1)if (feld[xp1][ap]>0)if (feld[xp1][ap]<ZHABOTINSKY_MAX) n1++;
				if (nbZhabo[14]==1)if (feld[xp2][ap]>0)if (feld[xp2][ap]<ZHABOTINSKY_MAX) n1++;
				
				if (nbZhabo[15]==1)if (feld[xm2][yp1]>0)if (feld[xm2][yp1]<ZHABOTINSKY_MAX) n1++;
				if (nbZhabo[16]==1)if (feld[xm1][yp1]>0)if (feld[xm1][yp1]<ZHABOTINSKY_MAX) n1++;
				if (nbZhabo[17]==1)if (feld[ag ][yp1]>0)if (feld[ag ][yp1]<ZHABOTINSKY_MAX) n1++;
				if (nbZhabo[18]==1)if (feld[xp1][yp1]>0)if (feld[xp1][yp1]<ZHABOTINSKY_MAX) n1++;
				if (nbZhabo[19]==1)if (feld[xp2][yp1]>0)if (feld[xp2][yp1]<ZHABOTINSKY_MAX) n1++;
				
				if (nbZhabo[20]==1)if (feld[xm2][yp2]>0)if (feld[xm2][yp2]<ZHABOTINSKY_MAX) n1++;
				if (nbZhabo[21]==1)if (feld[xm1][yp2]>0)if (feld[xm1][yp2]<ZHABOTINSKY_MAX) n1++;
				if (nbZhabo[22]==1)if (feld[ag ][yp2]>0)if (feld[ag ][yp2]<ZHABOTINSKY_MAX) n1++;
				if (nbZhabo[23]==1)if (feld[xp1][yp2]>0)if (feld[xp1][yp2]<ZHABOTINSKY_MAX) n1++;
				if (nbZhabo[24]==1)if (feld[xp2][yp2]>0)if (feld[xp2][yp2]<ZHABOTINSKY_MAX) n1++;				
				
				n2=0;
			    if (nbZhabo[0]==1)if (feld[xm2][ym2]==ZHABOTINSKY_MAX) n2++;
				if (nbZhabo[1]==1)if (feld[xm1][ym2]==ZHABOTINSKY_MAX) n2++;
				if (nbZhabo[2]==1)if (feld[ag ][ym2]==ZHABOTINSKY_MAX) n2++;
				if (nbZhabo[3]==1)if (feld[xp1][ym2]==ZHABOTINSKY_MAX) n2++;
				if (nbZhabo[4]==1)if (feld[xp2][ym2]==ZHABOTINSKY_MAX) n2++;
				
				if (nbZhabo[5]==1)if (feld[xm2][ym1]==ZHABOTINSKY_MAX) n2++; 
				if (nbZhabo[6]==1)if (feld[xm1][ym1]==ZHABOTINSKY_MAX) n2++;
				if (nbZhabo[7]==1)if (feld[ag ][ym1]==ZHABOTINSKY_MAX) n2++;
				if (nbZhabo[8]==1)if (feld[xp1][ym1]==ZHABOTINSKY_MAX) n2++;
				if (nbZhabo[9]==1)if (feld[xp2][ym1]==ZHABOTINSKY_MAX) n2++;

				if (nbZhabo[10]==1)if (feld[xm2][ap]==ZHABOTINSKY_MAX) n2++;
				if (nbZhabo[11]==1)if (feld[xm1][ap]==ZHABOTINSKY_MAX) n2++;
				if (nbZhabo[13]==1)if (feld[xp1][ap]==ZHABOTINSKY_MAX) n2++;
				if (nbZhabo[14]==1)if (feld[xp2][ap]==ZHABOTINSKY_MAX) n2++;
				
				if (nbZhabo[15]==1)if (feld[xm2][yp1]==ZHABOTINSKY_MAX) n2++;
				if (nbZhabo[16]==1)if (feld[xm1][yp1]==ZHABOTINSKY_MAX) n2++;
				if (nbZhabo[17]==1)if (feld[ag ][yp1]==ZHABOTINSKY_MAX) n2++;
				if (nbZhabo[18]==1)if (feld[xp1][yp1]==ZHABOTINSKY_MAX) n2++;
				if (nbZhabo[19]==1)if (feld[xp2][yp1]==ZHABOTINSKY_MAX) n2++;
				
				if (nbZhabo[20]==1)if (feld[xm2][yp2]==ZHABOTINSKY_MAX) n2++;
				if (nbZhabo[21]==1)if (feld[xm1][yp2]==ZHABOTINSKY_MAX) n2++;
				if (nbZhabo[22]==1)if (feld[ag ][yp2]==ZHABOTINSKY_MAX) n2++;
				if (nbZhabo[23]==1)if (feld[xp1][yp2]==ZHABOTINSKY_MAX) n2++;
				if (nbZhabo[24]==1)if (feld[xp2][yp2]==ZHABOTINSKY_MAX) n2++;
			    
			    nfeld[ag][ap]= (n1/ZhabotinskyInfektLevel+n2/ZhabotinskyKrankLevel); //infektionsfaktor : krankheitsfaktor
			    }
			 else {
			 // gewichteter mittelwert der nachbarschaft
			 n1= nbZhabo[0] * feld[xm2][ym2];
			 n1+=nbZhabo[1] * feld[xm1][ym2];
			 n1+=nbZhabo[2] * feld[ag ][ym2];
			 n1+=nbZhabo[3] * feld[xp1][ym2];
			 n1+=nbZhabo[4] * feld[xp2][ym2];	
				
			 n1+=nbZhabo[5] * feld[xm2][ym1];
			 n1+=nbZhabo[6] * feld[xm1][ym1];
			 n1+=nbZhabo[7] * feld[ag ][ym1];
			 n1+=nbZhabo[8] * feld[xp1][ym1];
			 n1+=nbZhabo[9] * feld[xp2][ym1];
						
			n1+=nbZhabo[10] * feld[xm2][ap];
			n1+=nbZhabo[11] * feld[xm1][ap];
			n1+=nbZhabo[12] * feld[ag ][ap];
			n1+=nbZhabo[13] * feld[xp1][ap];
			n1+=nbZhabo[14] * feld[xp2][ap];
						
			n1+=nbZhabo[15] * feld[xm2][yp1];
			n1+=nbZhabo[16] * feld[xm1][yp1];
			n1+=nbZhabo[17] * feld[ag ][yp1];
			n1+=nbZhabo[18] * feld[xp1][yp1];
			n1+=nbZhabo[19] * feld[xp2][yp1];
						
			n1+=nbZhabo[20] * feld[xm2][yp2];
			n1+=nbZhabo[21] * feld[xm1][yp2];
			n1+=nbZhabo[22] * feld[ag ][yp2];
			n1+=nbZhabo[23] * feld[xp1][yp2];
			n1+=nbZhabo[24] * feld[xp2][yp2];


			            
			// Example: centre 100 with eight neighbours summing to 800 gives 900/9 + 5 = 105.
			nfeld[ag][ap] = n1/sf+ZhabotinskyStep;
			
			}
			}
			 // Capping at the sick state keeps every value within the 257 colour runs.
			 if (nfeld[ag][ap]>ZHABOTINSKY_MAX) nfeld[ag][ap]=ZHABOTINSKY_MAX;
			 maleQuadrat_zhabo_buf(ag,ap, zellengroesse, zellenabstand,nfeld[ag][ap]);

		}
	}
	
	x=feld;feld=nfeld;nfeld=x;
	 generation++; 
	 buffer.rewind();
	 bild.copyPixelsFromBuffer(buffer);
	 
	 nextgen_running=false;
	} 

/**
 * Margolus block step done in place on feld. The visible area, less two rows and two columns and
 * cut to even counts, is split into 2x2 blocks whose offset k flips every generation, starting at
 * 1 in generation 0. Each block's cells are clamped to 0/1, packed into m, mapped through
 * margo_rule and unpacked with MARGOFELD; non-empty cells are then stamped.
 */
public void ComputeNextGenMargolus() { 
	if (nextgen_running) return;
	nextgen_running=true;

	int i, j, h,w, a,a1,b,b1,k,m;
	
	w = breite/(zellengroesse+zellenabstand); h = hoehe/(zellengroesse+zellenabstand);

	k=(generation+1)%2;
	h=h-2;w=w-2;
	if (h%2==1) h=h-1;
	if (w%2==1) w=w-1;
	for (i=k;i<h;i=i+2){
		// In the first block row, row h stands in for row 0, so at k=0 the top blocks pair row h
		// with row 1. Column w plays the same part for column 0.
		if (i==0) a1=h;else a1=i;
		b1=i+1;
		
		for (j=k;j<w;j=j+2){
			if (j<=0) b=w;else b=j;
			a=j+1;
			if (feld[b][a1] >1) feld[b][a1]=1;
			if (feld[a][a1] >1) feld[a][a1]=1;
			if (feld[b][b1]>1) feld[b][b1]=1;
			if (feld[a][b1] >1) feld[a][b1]=1;
			// Example: a lone top-left cell gives m=1, and margo_rule[1]=8 moves it to
			// bottom-right. The diagonal pair m=9 maps to 6, the opposite diagonal, and a full top
			// row m=3 maps to 12, the bottom row.
			m=feld[b][a1] + feld[a][a1] * 2 + feld[b][b1] * 4 + feld[a][b1] * 8;
			m=margo_rule[m];
			feld[b][a1] =MARGOFELD[m][0];
			feld[a][a1] =MARGOFELD[m][1];
			feld[b][b1] =MARGOFELD[m][2];
			feld[a][b1] =MARGOFELD[m][3];
			
			if (feld[b][a1]!=0) maleQuadrat_buf(b,a1, zellengroesse, zellenabstand,feld[b][a1]);
			if (feld[a][a1]!=0) maleQuadrat_buf(a,a1, zellengroesse, zellenabstand,feld[a][a1]);
			if (feld[b][b1]!=0) maleQuadrat_buf(b,b1, zellengroesse, zellenabstand,feld[b][b1]);
			if (feld[a][b1]!=0) maleQuadrat_buf(a,b1, zellengroesse, zellenabstand,feld[a][b1]);
			
			
		}
	}

 // No grid swap, because the blocks were rewritten in place.
 generation++; 
 buffer.rewind();
 bild.copyPixelsFromBuffer(buffer);
 nextgen_running=false;
}

/**
 * HPP-gas block step done in place on feld, with block offset k = generation % 2. Each 2x2 block's
 * occupancy is packed into x (top-left 8, top-right 4, bottom-left 2, bottom-right 1). The cell
 * values move with their particles, so colours are kept. Edge cells left outside the blocks are
 * handled by pair swaps afterwards.
 */
public void ComputeNextGenIdealesGas() { 
	if (nextgen_running) return;
	nextgen_running=true;

	 int a,b,c,d,t; 
	 int i, j, k,h,w, x;
	 w = breite/(zellengroesse+zellenabstand);h = hoehe/(zellengroesse+zellenabstand);
	   k=generation%2; 
	   for (j=k;j<h-1;j=j+2){
	     for (i=k;i<w-1;i=i+2){
	       //alle teile auslesen
	       a=feld[i][j];
	       b=feld[i+1][j];
	       c=feld[i][j+1];
	       d=feld[i+1][j+1];
	       x=0;
	       if (a >0) x=x+8;
	       if (b >0) x=x+4;
	       if (c >0) x=x+2;
	       if (d >0) x=x+1;
	       
	       //je nach zustand verschieben
	       switch (x){
	          // One particle on the main diagonal, or three with the gap there, swaps across it:
	          // x=8 moves the top-left value to bottom-right.
	          case 1:
	          case 7:	
	          case 8:
	          case 14:{
	        	  feld[i][j]=d;
	        	  feld[i+1][j+1]=a;
	        	  break;
	          }
	          // Same exchange across the other diagonal.
	          case 2:
	          case 4:
	          case 11:
	          case 13:{
	        	  feld[i][j+1]=b;
	        	  feld[i+1][j]=c;
	        	  break;
	          }
	          // Two particles in one row move to the other row (3 up, 12 down). Two on the main
	          // diagonal (9) turn to the other diagonal, like a head-on collision.
	          case 3:
	          case 12:
	          case 9:{
	        	  feld[i][j]=c;
	        	  feld[i][j+1]=a;
	        	  t=feld[i+1][j];
	        	  feld[i+1][j]=feld[i+1][j+1];
	        	  feld[i+1][j+1]=t;
	        	  break;
	          }
	          // Two particles in one column move to the other column (5 left, 10 right). The
	          // anti-diagonal pair (6) turns to the main diagonal.
	          case 5:
	          case 10:
	          case 6:{
	        	  feld[i][j]=b;
	        	  feld[i+1][j]=a;
	        	  t=feld[i][j+1];
	        	  feld[i][j+1]=feld[i+1][j+1];
	        	  feld[i+1][j+1]=t;
	        	  break;
	          }
	          // Patterns 0 and 15, empty or full blocks, stay as they are.
	          default:
	        	  break;
	       }//switch
	       if (feld[i][j] !=0) maleQuadrat_buf(i,j, zellengroesse, zellenabstand,feld[i][j]);
	       if (feld[i+1][j] !=0) maleQuadrat_buf(i+1,j, zellengroesse, zellenabstand,feld[i+1][j]);
	       if (feld[i][j+1] !=0) maleQuadrat_buf(i,j+1, zellengroesse, zellenabstand,feld[i][j+1]);
	       if (feld[i+1][j+1] !=0) maleQuadrat_buf(i+1,j+1, zellengroesse, zellenabstand,feld[i+1][j+1]);
	     }
	   }
  
	   // With k=1 the blocks start at 1, leaving row 0 and column 0 out. Their cells are handled
	   // in pairs that swap only when at least one cell is empty, so a lone particle hops to its
	   // partner and a full pair stays.
	   if (k==1){
	     for (i=k;i<w-1;i=i+2) {
	       if (((feld[i][0]==0)||(feld[i+1][0] ==0))){ 
	         x=feld[i][0]; 
	         feld[i][0]=feld[i+1][0]; 
	         feld[i+1][0]=x; 
	       }
	       if (feld[i][0]!=0) maleQuadrat_buf(i,0, zellengroesse, zellenabstand,feld[i][0]);
	       if (feld[i+1][0] !=0) maleQuadrat_buf(i+1,0, zellengroesse, zellenabstand,feld[i+1][0]);
	       }
	     for (j=k;j<h-1;j=j+2) {
	       if (((feld[0][j]==0)||(feld[0][j+1] ==0))){
	         x=feld[0][j]; 
	         feld[0][j]=feld[0][j+1]; 
	         feld[0][j+1]=x; 
	       }
	       if (feld[0][j]!=0) maleQuadrat_buf(0,j, zellengroesse, zellenabstand,feld[0][j]);
	       if (feld[0][j+1] !=0) maleQuadrat_buf(0,j+1, zellengroesse, zellenabstand,feld[0][j+1]);
	       }
	   }
	   // The last row lies outside the blocks when h+k is odd, e.g. h=10 with k=1, and gets the
	   // same pair swap.
	   if ((h+k)%2==1) {
	     for (i=k;i<w-1;i=i+2) {
	       if (((feld[i][h-1]==0)||(feld[i+1][h-1] ==0))){
	         x=feld[i][h-1];
	         feld[i][h-1]=feld[i+1][h-1]; 
	         feld[i+1][h-1]=x;
	       }
	       if (feld[i][h-1]!=0) maleQuadrat_buf(i,h-1, zellengroesse, zellenabstand,feld[i][h-1]);
	       if (feld[i+1][h-1] !=0) maleQuadrat_buf(i+1,h-1, zellengroesse, zellenabstand,feld[i+1][h-1]);
	       }
	   }
	   // Same treatment for the last column when w+k is odd.
	   if ((w+k)%2==1) {
	     for (j=k;j<h-1;j=j+2) {
	       if (((feld[w-1][j]==0)||(feld[w-1][j+1] ==0))){
	         x=feld[w-1][j];
	         feld[w-1][j]=feld[w-1][j+1]; 
	         feld[w-1][j+1]=x;
	       }
	       if (feld[w-1][j]!=0) maleQuadrat_buf(w-1,j, zellengroesse, zellenabstand,feld[w-1][j]);
	       if (feld[w-1][j+1] !=0) maleQuadrat_buf(w-1,j+1, zellengroesse, zellenabstand,feld[w-1][j+1]);
	       }
	   } 
   generation++; 
   buffer.rewind();
   bild.copyPixelsFromBuffer(buffer);
   nextgen_running=false;
	}

/**
 * Swaps the red and blue bytes of an ARGB int, keeping alpha and green; applying it twice restores
 * the input. Example: 0xFFFF0000 (red) becomes 0xFF0000FF.
 */
public int swap_red_blue(int col){
    
    int r,g,b;
    
    r=(col>>16)&0xff;
    g=(col>>8)&0xff;
    b=(col<<0)&0xff;
    
    return((0xFF000000&col)+(0x00FF0000&(b<<16))+(0x0000FF00&(g<<8))+(0x000000FF&(r<<0)));
}



}
