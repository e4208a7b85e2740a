/*
 * Builds sprite sets from lists of files and keeps each set under an integer index.
 */
package unnamed;

import java.util.Hashtable;

public class ResourceLoader{
	private Hashtable loaded = new Hashtable();
	
	public void load(StageGame game, String[] files, int index){
		Sprite[] sprites = new Sprite[files.length];
		for(int i = 0; i < files.length; i++){
			// Anchor 0, 100 puts each sprite's bottom centre at its x, y; setMode makes it animate
			// and show.
			sprites[i] = new Sprite(game, files[i], 0, 100, 0, 0, 0, 0);
			sprites[i].setMode(1, 1);
		}
		// Loading an index again replaces its set; get returns null for an index never loaded.
		loaded.put(new Integer(index), sprites);
	}
	
	public Sprite[] get(int index){
		return (Sprite[])loaded.get(new Integer(index));
	}
}
