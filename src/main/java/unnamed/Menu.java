/*
 * Contract for the menu that StageGame drives: state 1 rebuilds the items, opens a page and calls
 * resume, and then update, handleInput and drawMenu serve state 2.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Menu{
	public String[][] items;
	
	public abstract String[][] getMenuItems();
	public abstract void openPage(int page, int direction);
	public abstract void update();
	public abstract void resume(GameCanvas game);
	public abstract void handleInput(GameCanvas game, InputState input, int keyCode);
	public abstract void drawMenu(GameCanvas game, Graphics g);
}
