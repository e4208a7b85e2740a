/*
 * Platform helpers: opening a URL with errors ignored, and reading a whole resource into a byte
 * array.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.midlet.MIDlet;

public class Util{
	public static void openUrl(MIDlet midlet, String url){
		try{
			midlet.platformRequest(url);
		}catch(Exception e){}
	}
	
	public static byte[] readBytes(GameCanvas game, String path){
		try{
			InputStream in = game.getClass().getResourceAsStream("/" + path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			// Copies 1 KB at a time until read returns -1; an IOException becomes a
			// RuntimeException that carries the path.
			for(int n; (n = in.read(buffer)) > 0;) out.write(buffer, 0, n);
			in.close();
			return out.toByteArray();
		}catch(IOException e){
			throw new RuntimeException(path);
		}
	}
}
