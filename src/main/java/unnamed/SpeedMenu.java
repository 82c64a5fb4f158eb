/*
 * Settings menu for the platform's speed divisor; the back row copies the value into Platform and
 * returns to the main menu.
 */
package unnamed;

import main.Main;

public class SpeedMenu extends ValueMenu implements MenuListener {
	/**
	 * The array is static, so new instances keep the edited value.
	 */
	public static int[] speedValues = {Platform.speedDivisor};
	public static String[] labels = {"Скольжение", "Назад"};
	
	public SpeedMenu() {
		super(labels, speedValues);
		setListener(this);
	}
	
	public void onSelect(int idx, String name) {
		if(idx == 1) {
			Platform.speedDivisor = speedValues[0];
			Main.instance.canvas.setScreen(Main.instance.mainMenu);
		}
		setSelected(0);
	}
}
