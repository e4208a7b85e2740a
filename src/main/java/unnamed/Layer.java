/*
 * An ordered group of entities; StageGame updates layers and their objects in array order.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Layer{
	public Entity[] objects;
	
	public Layer(Entity[] objects){
		this.objects = objects;
	}
	
	public void drawObject(StageGame game, Graphics g, int i){
		objects[i].draw(game, g);
	}
}
