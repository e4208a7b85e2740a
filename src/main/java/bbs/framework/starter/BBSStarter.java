/*
 * Entry MIDlet: the first startApp takes the canvas from getGame, shows it and runs its loop on a
 * new thread.
 */
package bbs.framework.starter;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameCanvas;

public abstract class BBSStarter extends MIDlet{
	private GameCanvas game;
	
	public abstract GameCanvas getGame();
	
	protected void startApp(){
		// startApp runs again on each resume; this check keeps one canvas and one game thread.
		if(game == null){
			game = getGame();
			Display.getDisplay(this).setCurrent(game);
			new Thread(game).start();
		}
	}
	
	protected void pauseApp(){}
	
	protected void destroyApp(boolean unconditional){}
}
