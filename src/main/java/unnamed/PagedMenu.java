/*
 * Menu of numbered pages with a one-based cursor. openPage exits for page -1, leaves the menu for
 * page 0, and otherwise slides the new page in from the right or from the bottom.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class PagedMenu extends Menu{
	public int page, scrollX, scrollY;
	/**
	 * One-based index into items[page - 1], reset to 1 on every page that opens.
	 */
	private int selection;
	private GameCanvas game;
	
	public PagedMenu(GameCanvas game){
		this.game = game;
	}
	
	public abstract void selectItem(GameCanvas game, int page, int item);
	public abstract void goToMenu(GameCanvas game);
	
	public void openPage(int page, int direction){
		if(page == -1){
			game.midlet.notifyDestroyed();
		}else if(page == 0){
			goToMenu(game);
		}else{
			this.page = page;
			selection = 1;
			// Direction 1 starts the page one screen width to the right, 2 one screen height
			// below; any other value shows it in place.
			scrollX = direction == 1 ? game.screenWidth : 0;
			scrollY = direction == 2 ? game.screenHeight : 0;
		}
	}
	
	public void update(){
		// Offsets shrink to 4/5 each step and reach 0 by truncation: 240, 192, 153, 122 and so on,
		// down to 1 and then 0.
		scrollX = scrollX * 4 / 5;
		scrollY = scrollY * 4 / 5;
	}
	
	public void handleInput(GameCanvas game, InputState input, int keyCode){
		// The cursor stays between 1 and the number of items on the current page.
		if(input.up && selection > 1) selection--;
		if(input.down && selection < items[page - 1].length) selection++;
		if(input.fire) selectItem(game, page, selection);
	}
	
	public void drawItems(GameCanvas game, Graphics g, int x, int y, int anchor, int spacing, int font, int selectedFont, int lastFont){
		String[] pageItems = items[page - 1];
		for(int i = 0; i < pageItems.length; i++){
			// The selected font wins over lastFont, so a selected last item uses selectedFont.
			int itemFont = i + 1 == selection ? selectedFont : i + 1 == pageItems.length ? lastFont : font;
			game.drawText(g, x, y + i * spacing, pageItems[i], null, itemFont, anchor);
		}
	}
}
