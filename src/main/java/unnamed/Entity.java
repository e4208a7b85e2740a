/*
 * Base for everything held in a Layer: a position in world pixels, plus empty update, input and
 * draw hooks that subclasses override.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Entity{
	public int x, y;
	
	public void update(StageGame game){}
	
	public void handleInput(StageGame game, InputState input){}
	
	public void draw(StageGame game, Graphics g){}
}
