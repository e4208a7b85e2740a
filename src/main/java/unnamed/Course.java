/*
 * Paints the stage each frame from the PlayScreen's tile grid: a nonzero tile value v draws
 * sprites[v - 1], and only rows that reach the screen are visited.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import game.PlayScreen;

/** The snow and the tile map around the rider, who stands a third of the way down the screen; a cell is 16 x 16 pixels. */
public class Course extends Entity{
	public void draw(StageGame game, Graphics g){
		PlayScreen screen = (PlayScreen)game;
		// top is the world y shown at the screen's top edge: with a 320 pixel screen and the rider
		// at y 200 it is 94, so row 5 is the first drawn.
		int top = screen.player.y - game.screenHeight / 3;
		g.setColor(0xa0b4c8);
		g.fillRect(0, 0, game.screenWidth, game.screenHeight);
		for(int row = Math.max(0, top / 16); row < screen.tiles.length && row * 16 < top + game.screenHeight; row++){
			for(int column = 0; column < screen.tiles[row].length; column++){
				// x is the cell's centre and y its bottom edge, which matches the centre-bottom
				// anchor that ResourceLoader gives these sprites.
				if(screen.tiles[row][column] != 0) draw(game, g, screen.sprites[screen.tiles[row][column] - 1], column * 16 + 8, row * 16 + 16 - top);
			}
		}
		// Sprites 22 to 24 are drawn at their own x and y rather than from the grid.
		for(int i = 22; i < 25; i++) draw(game, g, screen.sprites[i], screen.sprites[i].x, screen.sprites[i].y);
	}
	
	private void draw(StageGame game, Graphics g, Sprite sprite, int x, int y){
		sprite.x = x;
		sprite.y = y;
		// One sprite is moved to each cell that uses it, so its position is set before it is
		// updated and drawn.
		sprite.update();
		sprite.draw(game, g);
	}
}
