/*
 * Builds the paged menu, including a character-selection page, on top of PagedMenu. getMenuItems
 * checks storage for a saved stage to decide how many entries page 3 gets. selectItem turns a page
 * number and a 1-based item into page changes, settings toggles or a level choice. drawMenu shows
 * a picture, the character picker on page 5, or the item list. The chosen character stays in a
 * static field that the play screen reads when it loads voice sounds. The page 4 labels are
 * rebuilt from the canvas flags after every page 4 action and on resume.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.GameCanvas;
import unnamed.InputState;
import unnamed.PagedMenu;
import unnamed.SoundManager;
import unnamed.Sprite;
import unnamed.Storage;

public final class MenuScreen extends PagedMenu{
	private Storage save;
	
	private Sprite character;
	private Sprite arrow; 
	private Image image;
	private String[] chNames;
	
	/**
	 * This is a 1-based character index kept in 1..3 by handleInput. drawMenu subtracts one to
	 * pick the sprite frame and the name, so character 2 shows frame 1 and chNames[1].
	 */
	public static int selectedCharacter = 1;
	
	public MenuScreen(GameCanvas game){
		super(game);
		character = new Sprite(game, "menu/chSet.sif", 0, 0, 0, game.screenWidth/2, game.screenHeight/2, 0);
		character.setAnimation(new int[]{0, 1, 2}, 30, true);
		character.setMode(1,1);
		
		arrow = new Sprite(game, "menu/chSetArrow.sif", -100, 50, 0, 0, game.screenHeight/2, 0);
		arrow.setAnimation(new int[]{0,1}, 30, true);
		arrow.setMode(1,1);
		
		chNames = new String[3];
		
		image = game.loadImage("menu/chSetBackground.png");
		
		chNames[0] = "NIGORA";
		chNames[1] = "SUPER TIMUR";
		chNames[2] = "ANVAR";
	}
	
	/**
	 * Row n-1 holds the entries of page n, as drawMenu's items[page-1] and updateSoundLabels'
	 * items[3] show. The rows for pages 1 and 5 are empty because those pages draw pictures
	 * instead of lists. Storage is opened on every call and closed in both branches.
	 */
	public final String[][] getMenuItems(){
		save = new Storage("SnowboardGuy");
		// a saved stage adds the "continue" entry
		if(!save.get("stage").equals("")){
			save.close();
			return new String[][]{
				new String[]{},
				new String[]{"BOSHLASH", "SOZLASH", "BOSHQA O'YIN", "CHIQISH"},
				new String[]{"DAVOM ETTIRISH", "YANGI O'YIN", "ORQAGA"},
				new String[]{"OVOZ: YO'Q", "MUSIQA: YO'Q", "VIBRA: YO'Q", "ORQAGA"},
				new String[]{},
			};
		}else{
			save.close();
			return new String[][]{
				new String[]{},
				new String[]{"BOSHLASH", "SOZLASH", "BOSHQA O'YIN", "CHIQISH"},
				new String[]{"YANGI O'YIN", "ORQAGA"},
				new String[]{"OVOZ: YO'Q", "MUSIQA: YO'Q", "VIBRA: YO'Q", "ORQAGA"},
				new String[]{},
			};
		}
	}
	
	/**
	 * Case 1 restores level_id when a stage is saved and opens page 5 either way. Without a saved
	 * stage page 3 has only two entries. Item 1 then keeps the current level_id, and item 2 lands
	 * in case 2, whose empty-stage branch goes back to page 2.
	 */
	public final void selectItem(GameCanvas game, int menu, int item){
		switch(menu){
		case 1: openPage(2, 1); break;
		case 2:
			switch(item){
			case 1: openPage(3, 2); break;
			case 2: openPage(4, 2); break;
			case 3: unnamed.Util.openUrl(game.midlet, "http://superjava.example"); break;
			case 4: openPage(-1, 2); break;
			}
		break;
		case 3:
			switch(item){
			case 1:
				save = new Storage("SnowboardGuy");
				if(!save.get("stage").equals("")){
					game.level_id = Integer.parseInt(save.get("stage"));
				}
				save.close();
				openPage(5, 2);
			break;
			// With a saved stage this entry starts over from level 1 rather than the stored stage.
			case 2:
				save = new Storage("SnowboardGuy");
				if(!save.get("stage").equals("")){
					game.level_id = 1;
					openPage(5, 2);
				}else{
					openPage(2, 1);
				}
				save.close();
			break;
			case 3: openPage(2, 1); break;
			}
		break;
		case 4:
			switch(item){
			case 1: game.soundOn = !game.soundOn; break;
			case 2: 
				game.musicOn = !game.musicOn; 
				if(game.musicOn){
					game.loadMusic("music");
					game.playMusic("music");
				}else{
					// Turning music off frees the loaded track and asks for garbage collection.
					// Turning it back on must load the track again before playing it.
					SoundManager.release("music");
					System.gc();
				}
			break;
			case 3: game.vibrationOn = !game.vibrationOn; break;
			case 4: openPage(2, 1); break;
			}
			// This runs after every page 4 item, including the back entry, so the labels always
			// match the flags.
			updateSoundLabels(game);
		break;
		}
	}
	
	private void updateSoundLabels(GameCanvas game){
		if(game.soundOn)
			items[3][0] = "OVOZ: HA";
		else items[3][0] = "OVOZ: YO'Q";
		if(game.musicOn)
			items[3][1] = "MUSIQA: HA";
		else items[3][1] = "MUSIQA: YO'Q";
		if(game.vibrationOn)
			items[3][2] = "VIBRA: HA";
		else items[3][2] = "VIBRA: YO'Q";
	}
	
	/**
	 * Labels are refreshed from the canvas flags, and the music is loaded and started again when
	 * it is enabled.
	 */
	public final void resume(GameCanvas game){
		updateSoundLabels(game);
		if(game.musicOn){
			game.loadMusic("music");
			game.playMusic("music");
		}
	}
	
	public final void drawMenu(GameCanvas game, Graphics g){
		g.setColor(0,0,0);
		g.fillRect(0,0,game.screenWidth, game.screenHeight);
		if(page == 1){
			g.drawImage(game.loadImage("menu/jarbull.png"), game.screenWidth/2, game.screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);
		}else if(page == 5){
			// character selection with arrows on both sides
			g.drawImage(image, game.screenWidth/2, game.screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);
			character.setFrame(selectedCharacter-1);
			// The casts assume the canvas is a PlayScreen, as created by PlayScreen.createMenu.
			character.draw((PlayScreen)game, g);
			// One arrow sprite is drawn twice: frame 0 at the left edge, then frame 1 placed so
			// its right side meets the screen edge.
			arrow.setFrame(0);
			arrow.x = 0;
			arrow.draw((PlayScreen)game, g);
			arrow.setFrame(1);
			arrow.x = game.screenWidth - arrow.image.width;
			arrow.draw((PlayScreen)game, g);
			// The character name is drawn only on screens at least 160 pixels tall.
			if(game.screenHeight >= 160)
			game.drawText(g, game.screenWidth/2-3, character.y+character.getHeight()/2+5, chNames[selectedCharacter - 1], null, 1, Graphics.HCENTER);
		}else{
			g.drawImage(game.loadImage("menu/menu.png"), game.screenWidth/2, game.screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);
			// Rows are 18 pixels apart below 241x320 and 30 otherwise. The list sits at the bottom
			// of the screen: on 240x320 page 2 has 4 rows at 30, so it starts at 320-120-5 = 195,
			// plus scrollY.
			int offset;
			if(game.getWidth() < 241 && game.getHeight() < 320)
				offset = 18;
			else offset = 30;
			drawItems(game, g, -scrollX + 5, scrollY + game.screenHeight-items[page-1].length*offset-5, Graphics.LEFT, offset, 2, 1, 3);
		}
	}
	
	public final void goToMenu(GameCanvas game){ game.state = 4; }
	
	public final void handleInput(GameCanvas game, InputState input, int keyCode){
		if(page == 5){
			// Pressing left and right together changes nothing. Otherwise the index moves one step
			// and stops at 1 and 3.
			if(input.left && !input.right && selectedCharacter > 1) selectedCharacter--;
			if(input.right && !input.left && selectedCharacter < 3) selectedCharacter++;
			if(input.fire) openPage(0, 2);
		}
		// After the page 5 check, so the FIRE that opens page 5 does not also leave it.
		super.handleInput(game, input, keyCode);
	}
}
