/*
 * Selects the fourth entry of the main menu and expects the Snowboard MIDlet to stop being the
 * current one.
 */
package game;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Alone in its class: the build starts a new JVM for each test class, and exit ends this one's MIDlet. */
public class ExitTest{
	@Test
	public void exitEndsTheMidlet() throws Exception{
		Game.menu(2);
		Game.press(Game.DOWN, Game.DOWN, Game.DOWN);
		// FIRE is sent directly: press would also release the key and then wait on the display's
		// callSerially.
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(Game.FIRE);
		Game.waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof Snowboard));
	}
}
