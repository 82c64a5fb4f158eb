package unnamed;

import main.Main;

public class MainMenu extends Menu implements MenuListener {
	public static String[] menuItems = {"Начать игру", "Настройки платформы", 
		"О программе", "Выход"
	};
	
	public MainMenu() {
		super(menuItems);
		setListener(this);
		// Each main menu also builds a fresh SpeedMenu for the settings item.
		Main.instance.settingsMenu = new SpeedMenu();
	}
	
	public void onSelect(int idx, String name) {
		if(idx == 0) {
			// Starting a game drops both menus, because the game shows its own GameCanvas instead
			// of the shared canvas. The game's end menu then builds a new settings menu.
			Main.instance.mainMenu = null;
			Main.instance.settingsMenu = null;
			Main.instance.game = new GameScreen();
			Main.instance.display.setCurrent(Main.instance.game);
		}
		if(idx == 1) {
			Main.instance.canvas.setScreen(Main.instance.settingsMenu);
		}
		if(idx == 3) {
			Main.instance.destroyApp(true);
		}
		// The cursor returns to the first item after any selection.
		setSelected(0);
	}
}
