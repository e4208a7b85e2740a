/*
 * Each update moves the rider down the PlayScreen's tile grid, steering, and tests a cell only
 * when a new row is entered; jump and crash are countdowns in updates. points gathers the current
 * run's reward, and the static score, reset by each new Player, holds banked points. At the grid's
 * end, or when time runs out, it banks the points and picks the next game state from the stage
 * limits.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import game.MenuScreen;
import game.PlayScreen;

/** The rider: rides down 2 pixels an update, jumps objects for points and crashes into them on the ground. */
public class Player extends Entity{
	private static int score;
	public boolean pointsFlying;
	private Sprite sprite;
	private int points, jump, crash;
	
	public Player(StageGame game, Sprite sprite){
		this.sprite = sprite;
		score = 0;
		// The rider starts at the centre of the middle column: 11 columns give column 5, x 88.
		x = ((PlayScreen)game).tiles[0].length / 2 * 16 + 8;
	}
	
	public void handleInput(StageGame game, InputState input){
		// A jump lasts 30 updates, or 60 pixels, and cannot begin mid-jump or during a crash.
		if(input.fire && jump == 0 && crash == 0) jump = 30;
	}
	
	public void update(StageGame game){
		PlayScreen screen = (PlayScreen)game;
		// A crash freezes the rider for 30 updates, but the end-of-stage check below still runs.
		if(crash > 0){
			crash--;
		}else{
			int row = y / 16;
			y += 2;
			if(game.input.left && x > 8) x -= 2;
			// Steering keeps x at least 8 pixels inside either edge of the grid.
			if(game.input.right && x < screen.tiles[0].length * 16 - 8) x += 2;
			// jump is decremented before the cell test. Starting at y 38, row 6 (y 96) is reached
			// on update 29 with jump at 1, so it is cleared; a row reached on update 30 is not.
			if(jump > 0 && --jump == 0 && points > 0){
				pointsFlying = true;
				game.playSound(points >= 300 ? "great" : points >= 200 ? "cool" : "good");
			}
			// Testing only when y / 16 changes checks each row once; the length check stops at the
			// bottom of the grid.
			if(y / 16 != row && y / 16 < screen.tiles.length && screen.tiles[y / 16][x / 16] != 0){
				if(jump > 0){
					points += 100;
				}else{
					points = 0;
					crash = 30;
					game.playSound(MenuScreen.selectedCharacter == 1 ? "woman" : "man");
					game.vibrate(200);
				}
			}
		}
		// If the score is below the stage's second limit, the stage is lost (state 8); otherwise
		// the last stage is won (9) or the next one follows (7).
		if(y / 16 >= screen.tiles.length || screen.getTimeLeft() == 0){
			screen.levelOver = true;
			screen.timerRunning = false;
			resetPoints();
			if(score < screen.stageLimits[game.level_id - 1][1]) game.state = 8;
			else game.state = game.level_id == screen.stageLimits.length ? 9 : 7;
		}
	}
	
	public void draw(StageGame game, Graphics g){
		sprite.x = x;
		sprite.y = game.screenHeight / 3;
		sprite.setFrame(crash > 0 ? 2 : jump > 0 ? 1 : 0);
		sprite.draw(game, g);
	}
	
	/**
	 * Moves pending points into the static score; a second call adds nothing.
	 */
	public void resetPoints(){
		score += points;
		points = 0;
	}
	
	public int getPoints(){
		return points;
	}
	
	public static int getScore(){
		return score;
	}
}
