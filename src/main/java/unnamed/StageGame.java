/*
 * Game-state machine on top of GameCanvas: step runs once per frame, and paint draws according to
 * state. State 1 builds and opens the menu and moves to 2, where the menu animates. States 3 and 4
 * load a stage synchronously and switch to 5, where every layer object updates before update();
 * states 6 and up run only update(). Subclasses supply the menu, the loading visuals, stage
 * loading, per-frame logic and scene drawing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import bbs.framework.starter.BBSStarter;
import game.MenuScreen;
import game.PlayScreen;

public abstract class StageGame extends GameCanvas{
	public int chapter;
	public ProgressOverlay progress;
	public ResourceLoader resourceLoader = new ResourceLoader();
	public Layer[] layers;
	private LoadScreen loadScreen;
	
	public StageGame(BBSStarter midlet){
		super(midlet);
	}
	
	protected abstract LoadScreen newLoadScreen();
	public abstract Menu createMenu();
	public abstract ProgressOverlay createOverlay();
	public abstract void loadStage();
	public abstract void update();
	public abstract void drawScene(Graphics g);
	
	protected void step(){
		switch(state){
		case 1:
			Status.playing = false;
			// The menu object is made once and reused; its items are rebuilt each time, so labels
			// follow the current settings and save.
			if(menu == null) menu = createMenu();
			menu.items = menu.getMenuItems();
			menu.openPage(menuPage, 1);
			menu.resume(this);
			state = 2;
			break;
		case 2:
			menu.update();
			break;
		case 3:
		case 4:
			loadScreen = newLoadScreen();
			// progress is created before loadStage runs, and paint shows the load screen only once
			// it is set.
			progress = createOverlay();
			loadStage();
			Status.playing = true;
			state = 5;
			break;
		case 5:
			// There is no break: state 5 falls into update(), while paused state 6 skips the
			// entity updates and runs update() alone.
			for(int layer = 0; layer < layers.length; layer++)
				for(int object = 0; object < layers[layer].objects.length; object++)
					layers[layer].objects[object].update(this);
		default:
			update();
		}
	}
	
	public void paint(Graphics g){
		if(state == 2){
			menu.drawMenu(this, g);
		}else if(state == 3 || state == 4){
			// paint can run before step has created the overlay for a new load; nothing is drawn
			// then.
			if(progress == null) return;
			loadScreen.draw(this, g);
			progress.draw(this, g);
		}else if(state >= 5){
			drawScene(g);
		}
	}
	
	public void pause(){ state = 6; }
	
	public void unpause(){ state = 5; }
	
	public String[][] getStagePaths(int level){
		return new String[][]{{"sprites/rider" + MenuScreen.selectedCharacter + ".sif"}};
	}
	
	public void initLayers(){
		// The first sprite in slot 0 becomes the rider, and the course's layer comes before the
		// rider's.
		Player player = new Player(this, resourceLoader.get(0)[0]);
		((PlayScreen)this).player = player;
		layers = new Layer[]{new Layer(new Entity[]{new Course()}), new Layer(new Entity[]{player})};
	}
}
