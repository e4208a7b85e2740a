/*
 * Menu and storage tests driven through real key presses, reading the page, items and settings
 * straight from the MenuScreen and PlayScreen.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.Storage;

public class MenuTest{
	@Test
	public void fireOpensTheMainMenu() throws Exception{
		MenuScreen menu = (MenuScreen)Game.menu(1).menu;
		Game.press(Game.FIRE);
		// FIRE on page 1 opens page 2, the main menu, which is kept at items[1].
		assertEquals(2, menu.page);
		assertArrayEquals(new String[]{"BOSHLASH", "SOZLASH", "BOSHQA O'YIN", "CHIQISH"}, menu.items[1]);
	}
	
	@Test
	public void settingsLabelsFollowTheToggles() throws Exception{
		PlayScreen screen = Game.menu(2);
		MenuScreen menu = (MenuScreen)screen.menu;
		// DOWN and FIRE open settings (page 4) on item 1; FIRE, DOWN, FIRE, DOWN, FIRE toggle
		// items 1 to 3, and the assertion shows each ends on after its single toggle.
		Game.press(Game.DOWN, Game.FIRE, Game.FIRE, Game.DOWN, Game.FIRE, Game.DOWN, Game.FIRE);
		assertEquals(4, menu.page);
		assertTrue(screen.soundOn && screen.musicOn && screen.vibrationOn);
		assertArrayEquals(new String[]{"OVOZ: HA", "MUSIQA: HA", "VIBRA: HA", "ORQAGA"}, menu.items[3]);
		// UP goes back to item 2, and FIRE turns music off and relabels it.
		Game.press(Game.UP, Game.FIRE);
		assertEquals("MUSIQA: YO'Q", menu.items[3][1]);
		// Two DOWNs reach item 4, ORQAGA, which returns to page 2.
		Game.press(Game.DOWN, Game.DOWN, Game.FIRE);
		assertEquals(2, menu.page);
	}
	
	@Test
	public void savedStageIsOfferedToContinue() throws Exception{
		// An empty stage value reads like no save at all, so page 3 offers only a new game.
		Game.save("");
		MenuScreen menu = (MenuScreen)Game.menu(2).menu;
		assertArrayEquals(new String[]{"YANGI O'YIN", "ORQAGA"}, menu.items[2]);
		Game.save("6");
		PlayScreen screen = Game.menu(2);
		// FIRE opens page 3, and FIRE on its first item goes to character choice, page 5, with the
		// saved level.
		Game.press(Game.FIRE, Game.FIRE);
		// menu still refers to the same MenuScreen, whose items the second menu(2) call rebuilt.
		assertEquals("DAVOM ETTIRISH", menu.items[2][0]);
		assertEquals(5, menu.page);
		assertEquals(6, screen.level_id);
		Game.menu(2);
		// Item 2 of page 3 starts from level 1 instead.
		Game.press(Game.FIRE, Game.DOWN, Game.FIRE);
		assertEquals(1, screen.level_id);
	}
	
	@Test
	public void characterChoiceStaysInRangeAndFireLeaves() throws Exception{
		PlayScreen screen = Game.menu(2);
		// Three LEFTs from the first choice stay at 1; three RIGHTs stop at 3.
		Game.press(Game.FIRE, Game.FIRE, Game.LEFT, Game.LEFT, Game.LEFT);
		assertEquals(5, ((MenuScreen)screen.menu).page);
		assertEquals(1, MenuScreen.selectedCharacter);
		Game.press(Game.RIGHT, Game.RIGHT, Game.RIGHT);
		assertEquals(3, MenuScreen.selectedCharacter);
		// FIRE on page 5 starts the stage.
		Game.press(Game.FIRE);
		Game.waitFor(() -> screen.state == 5);
	}
	
	@Test
	public void storageKeepsOneValuePerKeyAcrossReopening() throws Exception{
		Game.start();
		// A separate store name leaves the game's own save untouched.
		Storage storage = new Storage("StorageTest");
		assertEquals("", storage.get("stage"));
		storage.put("stage", "3");
		// A longer key that shares the prefix must be neither matched nor overwritten.
		storage.put("stages", "4");
		storage.put("stage", "5");
		storage.close();
		// Reopening checks that the values reached the store and were not only held in the object.
		storage = new Storage("StorageTest");
		assertEquals("5", storage.get("stage"));
		assertEquals("4", storage.get("stages"));
		storage.close();
	}
}
