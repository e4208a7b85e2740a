/*
 * Splits a .sif file into its frame count and its decoded strip; the frame width is the strip
 * width divided by the count, so 60 px and 3 frames give 20.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/** A .sif file: one byte, the frame count, then a PNG with the frames side by side. */
public class SpriteImage{
	public Image image;
	public int width, height, frames;
	
	public SpriteImage(byte[] data){
		frames = data[0];
		image = Image.createImage(data, 1, data.length - 1);
		width = image.getWidth() / frames;
		height = image.getHeight();
	}
}
