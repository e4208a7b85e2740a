/*
 * Global flag: false while the menu is being set up, true once a stage has loaded.
 */
package unnamed;

public class Status{
	public static boolean playing;
}
