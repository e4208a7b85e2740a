/*
 * Test driver shared by all test classes: start launches Snowboard once per JVM in microemulator's
 * headless mode, with in-memory record stores. Keys go through DisplayAccess as real presses, and
 * waitFor polls a condition every millisecond and fails after 60 seconds. save writes the stage
 * record, menu forces the state machine back to state 1 on a page, and play continues from a saved
 * stage with three FIREs.
 */
package game;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.Storage;

/** Starts the real MIDlet headless once and drives it through its canvas, as a player would. */
class Game{
	/**
	 * Key codes as the canvas reads them; SOFT1 and SOFT2 are GameCanvas's soft keys -6 and -7.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT1 = -6, SOFT2 = -7;
	private static PlayScreen screen;
	
	/**
	 * Synchronized so that two callers cannot launch the emulator twice; the screen is cached
	 * after the first launch.
	 */
	static synchronized PlayScreen start() throws InterruptedException{
		if(screen == null){
			Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "game.Snowboard"});
			waitFor(() -> Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() != null);
			screen = (PlayScreen)Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
		}
		return screen;
	}
	
	/** Presses and releases each key, then waits until the canvas has handled them. */
	static void press(int... keys) throws InterruptedException{
		DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
		for(int key : keys){
			display.keyPressed(key);
			display.keyReleased(key);
		}
		boolean[] done = {false};
		// The callSerially runnable runs after the events queued before it, so done marks those
		// events as handled.
		display.getDisplay().callSerially(() -> done[0] = true);
		waitFor(() -> done[0]);
	}
	
	static void waitFor(BooleanSupplier condition) throws InterruptedException{
		long end = System.currentTimeMillis() + 60000;
		while(!condition.getAsBoolean()){
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(1);
		}
	}
	
	/** Opens the menu on a page, as the menu key does. */
	static PlayScreen menu(int page) throws InterruptedException{
		PlayScreen screen = start();
		// Waits until the menu or a stage is running, never mid-load, before forcing state 1.
		waitFor(() -> screen.state == 2 || screen.state >= 5);
		screen.menuPage = page;
		// State 1 makes step rebuild the items, open menuPage and then set state 2.
		screen.state = 1;
		waitFor(() -> screen.state == 2);
		return screen;
	}
	
	static void save(String stage) throws InterruptedException{
		// start runs first, so the record store is written inside the running emulator.
		start();
		Storage save = new Storage("SnowboardGuy");
		save.put("stage", stage);
		save.close();
	}
	
	/** Continues from the given stage through the menu and waits until it is on. */
	static PlayScreen play(int stage) throws InterruptedException{
		save(String.valueOf(stage));
		PlayScreen screen = menu(2);
		// Page 2's first item opens page 3, whose first item goes to character choice on page 5,
		// whose FIRE starts the stage.
		press(FIRE, FIRE, FIRE);
		waitFor(() -> screen.state == 5);
		return screen;
	}
	
	static void jumpAt(PlayScreen screen, int y) throws InterruptedException{
		waitFor(() -> screen.player.y >= y);
		press(FIRE);
	}
}
