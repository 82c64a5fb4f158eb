/*
 * Menu with editable values: left/right (or 4/6) lower or raise the value of row 0 within 1 to 10,
 * and other rows ignore them. Other keys behave as in Menu, with value edits applied before fire
 * is checked.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

import main.Main;

public class ValueMenu extends Menu {
	
	public void decrement() {
		switch (selected) {
			case 0:
				// For example, at 1 decrementing gives 0, which is reset to 1; at 10 incrementing
				// gives 11, which is reset to 10.
				if (--values[selected] < 1) values[selected] = 1;
			break;
		}
	}
	
	public void increment() {
		switch (selected) {
			case 0:
				if (++values[selected] > 10) values[selected] = 10;
			break;
		}
	}
	
	public void onKeyPressed(int key) {
		int action = Main.instance.canvas.getGameAction(key);
		if ((action == Canvas.UP || key == Canvas.KEY_NUM2) && --selected < 0)
			selected = items.length - 1;
		if ((action == Canvas.DOWN || key == Canvas.KEY_NUM8) && ++selected > items.length - 1)
			selected = 0;
		if (mode == 1) {
			if (action == Canvas.LEFT || key == Canvas.KEY_NUM4)
				decrement();
			if (action == Canvas.RIGHT || key == Canvas.KEY_NUM6)
				increment();
		}
		if ((action == Canvas.FIRE || key == Canvas.KEY_NUM5) && listener != null)
			listener.onSelect(selected, items[selected]);
		
		runTask();
	}
	
	public ValueMenu(String[] items, int[] values) {
		super(items, values);
	}
}
