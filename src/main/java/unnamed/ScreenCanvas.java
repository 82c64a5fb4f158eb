/*
 * Single full-screen canvas that draws whichever Screen is set and forwards key events to it,
 * doing nothing while none is set. Its constructor fills in Screen's static size, the default font
 * and a TaskHandle wrapping itself. Because of that, runTask from any thread calls run and so
 * requests a repaint.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ScreenCanvas extends Canvas implements Runnable {
	public static TaskHandle task;
	public static Font font;
	
	public Screen screen = null;
	
	public static void runTask() {
		task.execute();
	}
	
	public void setScreen(Screen s) {
		screen = s;
		repaint();
	}
	
	public void paint(Graphics g) {
		if(screen != null)
			screen.render(g);
	}
	
	public void run() {
		repaint();
	}
	
	public void keyPressed(int key) {
		if(screen != null)
			screen.onKeyPressed(key);
	}
	
	public void keyRepeated(int key) {
		if(screen != null)
			screen.onKeyRepeated(key);
	}
	
	public void keyReleased(int key) {
		if(screen != null)
			screen.onKeyReleased(key);
	}
	
	public ScreenCanvas() {
		super();
		setFullScreenMode(true);
		Screen.screenWidth = getWidth();
		Screen.screenHeight = getHeight();
		font = Font.getDefaultFont();
		task = new TaskHandle(this);
	}
}
