/*
 * Pause menu on the shared canvas: the first row restarts the existing game's loop and shows it
 * again, the second drops the game for a new main menu, and the third exits.
 */
package unnamed;

import main.Main;

public class PauseMenu extends Menu implements MenuListener{
	public static String[] pauseItems = {"Продолжить", "В меню", "Выход"};
	
	public PauseMenu() {
		super(pauseItems);
		setListener(this);
	}
	
	public void onSelect(int idx, String name) {
		if(idx == 0) {
			Main.instance.game.startLoop();
			Main.instance.display.setCurrent(Main.instance.game);
		}
		if(idx == 1) {
			Main.instance.game = null;
			Main.instance.mainMenu = new MainMenu();
			Main.instance.canvas.setScreen(Main.instance.mainMenu);
		}
		if(idx == 2) {
			Main.instance.destroyApp(true);
		}
	}
}
