/*
 * A frame strip from a SpriteImage, drawn at an anchored point, with optional timed frame
 * animation. Position and frame can be set from outside, so Course moves a single Sprite around
 * and draws it many times a frame.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Sprite{
	public int x, y;
	public SpriteImage image;
	private int anchorX, anchorY, frame, transform;
	private int[] frames;
	private int delay, index;
	/**
	 * Both flags default to false, so a Sprite draws nothing until setMode is called with visible
	 * 1.
	 */
	private boolean loop, animating, visible;
	private long lastStep;
	
	/** anchorX and anchorY run from -100 (left or top edge at x, y) through 0 (centre) to 100 (right or bottom edge). */
	public Sprite(GameCanvas game, String file, int anchorX, int anchorY, int frame, int x, int y, int transform){
		image = new SpriteImage(Util.readBytes(game, file));
		this.anchorX = anchorX;
		this.anchorY = anchorY;
		this.frame = frame;
		this.x = x;
		this.y = y;
		this.transform = transform;
	}
	
	/**
	 * frames lists strip indices and the delay is in milliseconds; the animation restarts at its
	 * first entry.
	 */
	public void setAnimation(int[] frames, int delayMs, boolean loop){
		this.frames = frames;
		delay = delayMs;
		this.loop = loop;
		index = 0;
	}
	
	public void setMode(int animating, int visible){
		this.animating = animating == 1;
		this.visible = visible == 1;
	}
	
	public void setFrame(int frame){
		this.frame = frame;
	}
	
	public void update(){
		long now = System.currentTimeMillis();
		// With a delay of 100, a call 60 ms after the last step does nothing; lastStep starts at
		// 0, so the first call always steps.
		if(!animating || frames == null || now - lastStep < delay) return;
		lastStep = now;
		// Without loop, the index stays on the last entry.
		if(index + 1 < frames.length) index++;
		else if(loop) index = 0;
		frame = frames[index];
	}
	
	public void draw(StageGame game, Graphics g){
		// Anchor arithmetic: with width 20, anchorX 0 draws from x - 10, 100 from x - 20, and -100
		// from x.
		if(visible) g.drawRegion(image.image, frame * image.width, 0, image.width, image.height, transform,
			x - (anchorX + 100) * image.width / 200, y - (anchorY + 100) * image.height / 200, Graphics.TOP | Graphics.LEFT);
	}
	
	public int getHeight(){
		return image.height;
	}
}
