/*
 * Held state of the five game keys, set on press and cleared on release by GameCanvas.
 */
package unnamed;

public class InputState{
	public boolean left, right, up, down, fire;
}
