/*
 * Application entry point: the constructor stores the single static instance and builds the shared
 * canvas and the splash screen, and startApp shows the splash on that canvas.
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameScreen;
import unnamed.MainMenu;
import unnamed.ScreenCanvas;
import unnamed.SpeedMenu;
import unnamed.SplashScreen;

public class Main extends MIDlet {
	public static Main instance;
	public boolean running = true;
	
	public Display			display;
	public ScreenCanvas		canvas;
	public SplashScreen		splash;
	public MainMenu			mainMenu;
	public SpeedMenu		settingsMenu;
	public GameScreen		game;
	
	public void startApp() {
		canvas.setScreen(splash);
		display.setCurrent(canvas);
	}

	public void pauseApp() {}

	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}
	
	public Main() {
		instance = this;
		display = Display.getDisplay(instance);
		// The canvas has to come first because it sets Screen's size and the repaint task that the
		// splash screen's thread uses.
		canvas = new ScreenCanvas();
		splash = new SplashScreen();
	}
}
