/*
 * Draws loading progress as a whole percentage in the given font, 30 pixels above the bottom edge.
 */
package game;

import javax.microedition.lcdui.Graphics;

import unnamed.GameCanvas;
import unnamed.ProgressOverlay;

/** The percentage done, at the bottom centre. */
public final class LoadingOverlay extends ProgressOverlay{
	private int font;
	
	public LoadingOverlay(GameCanvas game, int font){
		this.font = font;
	}
	
	public final void draw(GameCanvas game, Graphics g){
		// The percentage is integer maths: 3 of 8 steps done gives 300 / 8 = 37%.
		game.drawText(g, game.screenWidth/2, game.screenHeight - 30, done * 100 / total + "%", null, font, Graphics.HCENTER);
	}
}
