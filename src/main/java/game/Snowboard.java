/*
 * Entry point that hands the starter a PlayScreen as its game canvas, plus the game's link.
 */
package game;

import bbs.framework.starter.BBSStarter;

import unnamed.GameCanvas;

public class Snowboard extends BBSStarter{
	public GameCanvas getGame(){
		return new PlayScreen(this);
	}
	
	public String getUrl(){
		return "http://superjava.example";
	}
}
