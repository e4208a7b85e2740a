/*
 * Full-screen canvas that runs the game loop and holds the shared services: cached images, bitmap
 * fonts, sound and vibration switches, and the held-key state. run loads the fonts, then steps,
 * repaints and sleeps about 60 times a second. Keys arrive on the event thread, update InputState
 * and go to the menu or to handleAction, depending on state. Subclasses read state to choose what
 * to step and what to paint.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import bbs.framework.starter.BBSStarter;

public abstract class GameCanvas extends Canvas implements Runnable{
	public BBSStarter midlet;
	public int screenWidth, screenHeight;
	/**
	 * All three start at 1; StageGame's step treats state 1 as the order to build the menu on
	 * menuPage.
	 */
	public int state = 1, menuPage = 1, level_id = 1;
	public boolean soundOn, musicOn, vibrationOn;
	protected InputState input = new InputState();
	public Menu menu;
	private Hashtable images = new Hashtable();
	private Image[] fonts;
	
	public GameCanvas(BBSStarter midlet){
		this.midlet = midlet;
		setFullScreenMode(true);
		screenWidth = getWidth();
		screenHeight = getHeight();
	}
	
	public abstract String[] chooseFonts();
	protected abstract void step();
	public abstract void handleAction(InputState input, int keyCode);
	protected abstract void handleSoftKey(int softKey);
	
	public void run(){
		String[] names = chooseFonts();
		fonts = new Image[names.length];
		// Each font name becomes fonts/<name>.png; a font argument of 1 in drawText picks the
		// first one.
		for(int i = 0; i < names.length; i++) fonts[i] = loadImage("fonts/" + names[i] + ".png");
		while(true){
			long start = System.currentTimeMillis();
			step();
			repaint();
			// serviceRepaints blocks until paint has run, so the next step never overlaps drawing.
			serviceRepaints();
			// The frame budget is 1000 / 60 = 16 ms in integer maths: a step that took 5 ms is
			// followed by an 11 ms sleep, and a slower one by none.
			long wait = 1000 / 60 - (System.currentTimeMillis() - start);
			if(wait > 0) try{ Thread.sleep(wait); }catch(InterruptedException e){}
		}
	}
	
	protected void keyPressed(int keyCode){ key(keyCode, true); }
	
	protected void keyReleased(int keyCode){ key(keyCode, false); }
	
	private void key(int keyCode, boolean down){
		// Codes -6 and -7 go to handleSoftKey as 1 and 2, only on press, and they never touch
		// InputState.
		if(keyCode == -6 || keyCode == -7){
			if(down) handleSoftKey(keyCode == -6 ? 1 : 2);
			return;
		}
		int action = getGameAction(keyCode);
		if(action == LEFT) input.left = down;
		if(action == RIGHT) input.right = down;
		if(action == UP) input.up = down;
		if(action == DOWN) input.down = down;
		if(action == FIRE) input.fire = down;
		// Flags also change on release, but only presses are dispatched, and the flags are set
		// first so handlers see the key as held.
		if(!down) return;
		// Only menu state 2 and play states 5 and up receive presses; other states just keep the
		// flags.
		if(state == 2) menu.handleInput(this, input, keyCode);
		else if(state >= 5) handleAction(input, keyCode);
	}
	
	public Image loadImage(String path){
		// Images are cached by path for the canvas's lifetime; a missing resource throws a
		// RuntimeException that carries the path.
		Image image = (Image)images.get(path);
		if(image == null){
			try{
				image = Image.createImage("/" + path);
			}catch(java.io.IOException e){
				throw new RuntimeException(path);
			}
			images.put(path, image);
		}
		return image;
	}
	
	public void drawText(Graphics g, int x, int y, String text, char[] chars, int font, int anchor){
		// '\0' characters are skipped and not counted, so a fixed char buffer can hold unused
		// slots.
		if(text != null) chars = text.toCharArray();
		Image image = fonts[font - 1];
		// A font image is a strip of 59 equal glyphs starting at the space character: a 472 px
		// strip gives 8 px glyphs, and 'A' (65) is glyph 33, at x 264.
		int width = image.getWidth() / 59, count = 0;
		for(int i = 0; i < chars.length; i++) if(chars[i] != '\0') count++;
		// Centring shifts x left by half the drawn width: 3 glyphs of 8 px move it back 12.
		if((anchor & Graphics.HCENTER) != 0) x -= count * width / 2;
		else if((anchor & Graphics.RIGHT) != 0) x -= count * width;
		for(int i = 0; i < chars.length; i++){
			if(chars[i] == '\0') continue;
			// Glyphs are drawn top-left at the running x, so the anchor only moves text
			// horizontally.
			g.drawRegion(image, (chars[i] - 32) * width, 0, width, image.getHeight(), 0, x, y, Graphics.TOP | Graphics.LEFT);
			x += width;
		}
	}
	
	/**
	 * Sounds and music load once per name from /sounds; SoundManager ignores later loads of the
	 * same name.
	 */
	public void loadSound(String name){ SoundManager.load(name, "/sounds/" + name + ".wav", "audio/x-wav"); }
	
	public void loadMusic(String name){ SoundManager.load(name, "/sounds/" + name + ".mid", "audio/midi"); }
	
	/**
	 * A loop count of -1 repeats the music until it is stopped.
	 */
	public void playMusic(String name){ SoundManager.play(name, -1); }
	
	public void playSound(String name){
		// Sound effects follow soundOn and vibration follows vibrationOn, both checked at the
		// moment of the call.
		if(soundOn) SoundManager.play(name, 1);
	}
	
	public void vibrate(int ms){
		if(vibrationOn) Display.getDisplay(midlet).vibrate(ms);
	}
}
