/*
 * Static registry of MMAPI players by name, shared by the whole MIDlet.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/** Keeps the players by name. Every exception of a load or a play is caught: a device without sound shows no error. */
public class SoundManager{
	private static Hashtable players = new Hashtable();
	
	public static void load(String name, String path, String type){
		// The first load of a name wins; later calls keep the existing player, even with another
		// path.
		if(players.containsKey(name)) return;
		try{
			Player player = Manager.createPlayer(SoundManager.class.getResourceAsStream(path), type);
			// Realizing at load time acquires the player's resources before its first play.
			player.realize();
			players.put(name, player);
		}catch(Exception e){}
	}
	
	public static void play(String name, int loops){
		try{
			Player player = (Player)players.get(name);
			// Stopping and rewinding first lets play restart a sound that is already running; an
			// unknown name fails here, and the failure is swallowed.
			player.stop();
			player.setMediaTime(0);
			player.setLoopCount(loops);
			player.start();
		}catch(Exception e){}
	}
	
	public static void release(String name){
		// Removing the player before closing it lets the same name be loaded again.
		Player player = (Player)players.remove(name);
		if(player != null) player.close();
	}
}
