/*
 * Runs one stage of the game on top of StageGame. loadStage reads the tile map for level_id and
 * loads layers, object sprites and sounds, stepping the progress overlay after each unit of work.
 * update moves the flying-points text and counts the stage timer down each tick, and drawScene
 * draws layers, points, score, timer and state messages. handleAction and handleSoftKey move the
 * integer state field between result, pause and menu states. A win stores the next stage number so
 * the menu can offer to continue.
 */
package game;

import bbs.framework.starter.BBSStarter;

import javax.microedition.lcdui.Graphics;

import unnamed.InputState;
import unnamed.LoadScreen;
import unnamed.Menu;
import unnamed.Player;
import unnamed.ProgressOverlay;
import unnamed.Sprite;
import unnamed.StageGame;
import unnamed.Status;
import unnamed.Storage;
import unnamed.Util;

public final class PlayScreen extends StageGame{
	public Sprite[] sprites;
	public byte[][] tiles;
	public boolean levelOver = false;
	public Player player;
	/**
	 * toDigits returns this shared buffer, overwritten on each call, so callers must draw it
	 * before calling again.
	 */
	private char[] digits = new char[6];
	/**
	 * chooseFonts sets this, and drawScene uses it to place the soft-key labels at the bottom
	 * edge.
	 */
	private int menuFontHeight = 0;
	/**
	 * Counted in ticks and shown as timeLeft/60 seconds, so a limit of 7260 displays as 121.
	 */
	private int timeLeft;
	
	public boolean timerRunning = true;
	
	//	slide text
	private int slideX, slideY, slideEndX, slideOrigin, pointsShown;
	private int slideFrame = 0;
	private int slideStepX, slideStepY;
	
	// one row per stage; the first value is the stage's time limit
	public int[][] stageLimits = {
		{7260, 100},
		{7260, 300},
		{7260, 500},
		{6660, 800},
		{6660, 1000},
		{6660, 1200},
		{6060, 1500},
		{6060, 1800},
		{6060, 2000},
		{5460, 3000}
	};
	
	public PlayScreen(BBSStarter midlet){
		super(midlet);
	}
	
	protected final LoadScreen newLoadScreen(){
		return new SnowboardLoadScreen();
	}
	
	public final String[] chooseFonts(){
		// This uses the same 241x320 threshold as the menu's row spacing.
		if(getWidth() < 241 && getHeight() < 320){
			menuFontHeight = 15;
			return new String[]{
				"franklingothicheavy12sred",
				"franklingothicheavy12swhite",
				"franklingothicheavy12sblue",
				"franklingothicheavy7swhite"
			};
		}else{
			menuFontHeight = 22;
			return new String[]{
				"franklingothicheavy22sred",
				"franklingothicheavy22swhite", 
				"franklingothicheavy22sblue",
				"franklingothicheavy12swhite"
			};
		}
	}
	
	public final Menu createMenu(){ return new MenuScreen(this); }
	public final ProgressOverlay createOverlay(){ return new LoadingOverlay(this, 2); }
	
	public final void loadStage(){
		// The previous stage's arrays are dropped before garbage collection so their memory can be
		// reclaimed before the new stage loads.
		tiles = null;
		sprites = null;
		System.gc();
		
		chapter = 1;
		levelOver = false;
		timerRunning = true;
		// level_id is 1-based and indexes stageLimits directly, so it must be 1..10.
		timeLeft = stageLimits[level_id - 1][0];
		
		sprites = new Sprite[25];
		
		// Byte 0 is the map width and byte 1 the height; tiles start at byte 5 in row order. With
		// width 40, byte 45 is tile 40 and lands at row 1, column 0.
		byte[] tileData = Util.readBytes(this, "tilesets/stage" + String.valueOf(level_id) + ".til");
		
		//	width
		int width = tileData[0] & 0xff;
		
		//	height
		tiles = new byte[tileData[1] & 0xff][width];
		
		//	map data
		for(int tile = 5; tile < tileData.length; tile++){
			tiles[(tile - 5) / width][(tile - 5) % width] = tileData[tile];
		}
		
		String paths[][] = getStagePaths(level_id);
		
		// The total matches every step call below: one before the paths, one per path, one after
		// initLayers, one per sprite index (loaded or skipped), and four around the sounds, giving
		// paths+6+25.
		this.progress.total = paths.length + 6 + sprites.length;
		this.progress.step(this);
		for(int path = 0; path < paths.length; path++){
			resourceLoader.load(this, paths[path], path);
			this.progress.step(this);
		}
		
		initLayers();
		this.progress.step(this);
		// Object i goes into sprites[i-1]. Indexes that are skipped still step the progress bar
		// but stay null in the array.
		for (int i = 1; i <= sprites.length; i++) {
			// objects that the stage does not use are skipped
			if (level_id < 6) {
                if (i == 3 || i == 4 || i == 7 || i == 8 || i == 9 || i == 11 || i == 12 || i == 13 ||i == 17 || i == 18 || i == 21) {
                    this.progress.step(this);
                    continue;
                }
            } else {
                if (i == 4 || i == 5 || i == 6 || i == 9 || i == 10|| i == 14|| i == 15|| i == 16|| i == 21) {
                    this.progress.step(this);
                    continue;
                }
			}
            
		if (i == 5 || i == 8 || i == 11 ||i == 12 ||i == 16 ||i == 17 ||i == 18) {
			this.sprites[i - 1] = new Sprite(this, "sprites/object" + String.valueOf(i)+".sif", 100, 100, 0, 0, 0, 0);
		} else if (i == 14 || i == 15) {
			this.sprites[i - 1] = new Sprite(this, "sprites/object" + String.valueOf(i)+".sif", 100, 68, 0, 0, 0, 0);
		} else if (i == 19 || i == 20) {
			this.sprites[i - 1] = new Sprite(this, "sprites/object" + String.valueOf(i)+".sif", 100, 84, 0, 0, 0, 0);
		} else if (i == 13) {
			this.sprites[i - 1] = new Sprite(this, "sprites/object" + String.valueOf(i)+".sif", 100, 90, 0, 0, 0, 0);
		} else if (i == 22) {
			this.sprites[i - 1] = new Sprite(this,"sprites/object" + String.valueOf(i)+".sif", 0, 104, 0, 0, 0, 0);
		} else if (i == 23){
			this.sprites[i - 1] = new Sprite(this, "sprites/object" + String.valueOf(i)+".sif", 0, 100, 0, this.screenWidth/2, this.screenHeight, 0);
		} else if (i == 24){
			this.sprites[i - 1] = new Sprite(this, "sprites/object" + String.valueOf(i)+".sif", 0, -100, 0, this.screenWidth/2, 0, 0);
		} else if (i == 25){
			// Object 25 is placed using object 24's image height, so index 24 must be loaded
			// first. It appears in neither skip list.
			this.sprites[i - 1] = new Sprite(this, "sprites/object" + String.valueOf(i)+".sif", 0, 0, 0,this.screenWidth/2, this.sprites[23].image.height, 0);
		} else {
			this.sprites[i - 1] = new Sprite(this, "sprites/object" + String.valueOf(i)+".sif", 0, 100, 0, 0, 0, 0);
		}
			// Object 25 animates over five frames; every other object uses four.
			if(i == 25) sprites[24].setAnimation(new int[]{0, 1, 2, 3, 4}, 150, true);
			else sprites[i - 1].setAnimation(new int[]{0, 1, 2, 3}, 150, true);
			sprites[i - 1].setMode(1, 1);
			this.progress.step(this);
		}
		
		// Character 1 gets the "woman" voice and the others get "man". The progress steps run even
		// when sound is off, so the total still adds up.
		if(soundOn){
			if(MenuScreen.selectedCharacter == 1) loadSound("woman");
			else loadSound("man");
		}
		this.progress.step(this);
		if(soundOn){
			loadSound("great");
		}
		this.progress.step(this);
		if(soundOn){
			loadSound("cool");
		}
		
		this.progress.step(this);
		if(soundOn){
			loadSound("good");
		}
		
		this.progress.step(this);
		System.gc();
	}
	
	
	public final void update(){
		// pointsShown keeps the last non-zero value so the sliding text still has a number after
		// the points are reset.
		if(player.getPoints() != 0) pointsShown = player.getPoints();
		
		if(player.pointsFlying){
			// On 240x320 the slide starts at (120, 32) and steps by 6 and 1. It ends at frame 21,
			// when x reaches 246, past the right edge. On screens shorter than 200 the vertical
			// step is 0, so only x ends the slide.
			if(slideFrame == 0){
				slideX = screenWidth / 2;
				slideY = screenHeight * 10 / 100;
				slideEndX = screenWidth;
				slideOrigin = 0;
				slideStepX = (slideEndX - slideX) / 20;
				slideStepY = slideY / 20;
			}
			slideFrame++;
			slideX += slideStepX;
			slideY -= slideStepY;
			if(slideX > slideEndX || slideY < 0){
				slideX = screenWidth / 2;
				slideY = screenHeight * 10 / 100;
				slideFrame = 0;
				pointsShown = 0;
				player.resetPoints();
				player.pointsFlying = false;
			}
		}
		
		if(Status.playing){
			if(timerRunning && timeLeft > 0){
				// The timer runs only while Status.playing is set, and it is held in state 6.
				if(state != 6) timeLeft--;
			}
		}
	}
	
	public final void drawScene(Graphics g){
		try{
			if(this.layers != null){
				for(int layer = 0; layer < this.layers.length; layer++){
					if(this.layers[layer].objects != null){
						for(int object = 0; object < this.layers[layer].objects.length; object++){
							this.layers[layer].drawObject(this, g, object);
						}
					}
				}
			}
			
			// player is checked because it can be null.
			if(player != null && player.getPoints() != 0)
				drawText(g, screenWidth/2, screenHeight*10/100, null, toDigits(player.getPoints()), 1, Graphics.HCENTER);
				
			if(player != null && player.pointsFlying && (slideX < slideEndX || slideY > 0) && pointsShown > 0)
				drawText(g, slideX, slideY, null, toDigits(pointsShown), 1, Graphics.RIGHT);
				
			if(Status.playing){
				drawText(g, screenWidth - 10, 0, null, toDigits(Player.getScore()), 3, Graphics.RIGHT);
				
				// Below 6000 ticks (100 s) the hundreds digit becomes '\0', and below 600 (10 s)
				// the tens digit does too. 7260 shows "121", and 590 leaves only '9'.
				int seconds = timeLeft/60;
				timeDigits[2] = (char)('0'+(seconds%10));
				timeDigits[1] = (char)('0'+(seconds%100/10));
				timeDigits[0] = (char)('0'+(seconds/100));
				if(timeLeft < 6000) timeDigits[0] = '\0';
				if(timeLeft < 600) timeDigits[1] = '\0';
				
				drawText(g, 0, 0, null, timeDigits, 2, Graphics.TOP | Graphics.LEFT);
			}
			
			if(state == 9) drawText(g, screenWidth / 2, screenHeight/3, "TABRIKLAYMIZ", null, 1, Graphics.HCENTER);
			if(state == 7) drawText(g, screenWidth / 2, screenHeight/3, "SEN YUTDING", null, 1, Graphics.HCENTER);
			if(state == 8) drawText(g, screenWidth / 2, screenHeight/3, "SEN YUTQAZDING", null, 1, Graphics.HCENTER);

			if(state == 5) drawText(g, 1, screenHeight-menuFontHeight, "PAUZA", null, 4, Graphics.LEFT);
			if(state == 6) drawText(g, 1, screenHeight-menuFontHeight, "BOSHLASH", null, 4, Graphics.LEFT);
			drawText(g, screenWidth-5, screenHeight-menuFontHeight, "MENYU", null, 4, Graphics.RIGHT);
		}catch(Exception f){}
	}
	
	public final void handleAction(InputState input, int keyCode){
		// After a win, state 7 advances level_id and saves it under the key the menu reads for
		// continuing.
		if(state == 7){
			level_id++;
			Storage save = new Storage("SnowboardGuy");
			save.put("stage", String.valueOf(level_id));
			save.close();
			state = 3;
		}else if(state == 8){
			state = 3;
		}else if(state == 9){
			state = 1;
		}else if(state == 5){
			player.handleInput(this, input);
		}
	}
	
	private char[] timeDigits = new char[3];
	
	/**
	 * The six-character buffer is right-aligned, with '\0' in the unused leading places. 305
	 * becomes three '\0' followed by '3', '0', '5'.
	 */
	public final char[] toDigits(int x){
		int hundredThousands, tenThousands, thousands, hundreds, tens, units;
		
		hundredThousands = x/100000;
		tenThousands = (x % 100000) / 10000;
		thousands = (x % 10000) / 1000;
		hundreds = (x % 1000) / 100;
		tens = (x % 100) / 10;
		units = x % 10;
		
		digits[5] = (char)('0' + units);
		if(x >= 10) digits[4] = (char)('0'+tens);
		else digits[4] = '\0';
		if(x >= 100) digits[3] = (char)('0'+hundreds);
		else digits[3] = '\0';
		if(x >= 1000) digits[2] = (char)('0'+thousands);
		else digits[2] = '\0';
		if(x >= 10000) digits[1] = (char)('0'+tenThousands);
		else digits[1] = '\0';
		if(x >= 100000) digits[0] = (char)('0'+hundredThousands);
		else digits[0] = '\0';
		
		return digits;
	}
	
	public final int getTimeLeft(){
		return timeLeft;
	}

	protected final void handleSoftKey(int softKey){
		// Soft key 1 pauses from state 5 or unpauses from state 6. Soft key 2 returns to menu page
		// 2 from any of the three states.
		if(state == 5 || state == 6 || state == 8){
			if(softKey == 1){
				if(state == 5) pause();
				else if(state == 6) unpause();
			}
			if(softKey == 2){
				menuPage = 2;
				state = 1;
			}
		}
	}
}
