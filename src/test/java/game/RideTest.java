/*
 * Plays real stages by watching the rider's y, jumping at chosen heights and waiting for the game
 * states that follow.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

import unnamed.Player;
import unnamed.Storage;

/** Stage 1 has objects under the rider in rows 6, 11 and 16. */
public class RideTest{
	@Test
	public void jumpScoresCrashLosesAndWinLoadsTheNextStage() throws Exception{
		PlayScreen screen = Game.play(1);
		// 38 is the highest start that still clears row 6: its top, y 96, is reached 29 updates
		// later, while jump is 1.
		Game.jumpAt(screen, 6 * 16 - 58);
		Game.waitFor(() -> Player.getScore() == 100);
		// lands too late to bank the points before the crash in row 16
		Game.jumpAt(screen, 11 * 16 - 22);
		Game.waitFor(() -> screen.player.getPoints() == 100);
		// The crash in row 16 zeroes the pending points, yet the 100 banked from the first jump
		// still wins stage 1 (state 7).
		Game.waitFor(() -> screen.state == 7);
		assertEquals(100, Player.getScore());
		// FIRE on the win screen loads stage 2 and saves it as the stage to continue.
		Game.press(Game.FIRE);
		Game.waitFor(() -> screen.state == 5);
		assertEquals(2, screen.level_id);
		assertEquals("2", new Storage("SnowboardGuy").get("stage"));
	}
	
	@Test
	public void pauseStopsTheClockAndLostStageStartsAgain() throws Exception{
		PlayScreen screen = Game.play(1);
		// SOFT1 pauses (state 6) and the clock stands still; SOFT1 again resumes it.
		Game.press(Game.SOFT1);
		int time = screen.getTimeLeft();
		Thread.sleep(100);
		assertEquals(6, screen.state);
		assertEquals(time, screen.getTimeLeft());
		Game.press(Game.SOFT1);
		Game.waitFor(() -> screen.getTimeLeft() < time);
		Player rider = screen.player;
		// With no more jumps the stage ends in state 8, a loss; FIRE restarts stage 1 with a new
		// Player.
		Game.waitFor(() -> screen.state == 8);
		Game.press(Game.FIRE);
		Game.waitFor(() -> screen.state == 5);
		assertEquals(1, screen.level_id);
		assertNotSame(rider, screen.player);
	}
	
	@Test
	public void lastStageWonCongratulatesAndReturnsToTheMenu() throws Exception{
		PlayScreen screen = Game.play(10);
		// Starting 50 pixels above each object's row stays within the 58 a jump can cover.
		for(int row = 0; row < screen.tiles.length; row++)
			if(screen.tiles[row][5] != 0) Game.jumpAt(screen, row * 16 - 50);
		// State 9 follows a win on the final stage, and FIRE leads back to the menu.
		Game.waitFor(() -> screen.state == 9);
		Game.press(Game.FIRE);
		Game.waitFor(() -> screen.state == 2);
	}
}
