/*
 * Loading backdrop: a black screen with the menu picture centred on it.
 */
package game;

import javax.microedition.lcdui.Graphics;

import unnamed.GameCanvas;
import unnamed.LoadScreen;

public final class SnowboardLoadScreen extends LoadScreen{
	public final void draw(GameCanvas game, Graphics g){
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, game.screenWidth, game.screenHeight);
		// loadImage caches by path, so every repaint during loading reuses one decoded image.
		g.drawImage(game.loadImage("menu/menu.png"), game.screenWidth/2, game.screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);
	}
}
