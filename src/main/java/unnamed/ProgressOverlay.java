/*
 * Counts loading steps; step repaints at once because the load blocks the game loop that would
 * otherwise paint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class ProgressOverlay{
	public int total, done;
	
	public void step(GameCanvas game){
		done++;
		game.repaint();
		game.serviceRepaints();
	}
	
	public abstract void draw(GameCanvas game, Graphics g);
}
