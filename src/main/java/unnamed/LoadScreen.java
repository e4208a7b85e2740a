/*
 * Backdrop painted while a stage loads in states 3 and 4, under the progress overlay.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class LoadScreen{
	public abstract void draw(GameCanvas game, Graphics g);
}
