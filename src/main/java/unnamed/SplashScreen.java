/*
 * Splash screen whose constructor starts its own thread. The thread draws the logo on black into
 * an off-screen buffer, requests a repaint and waits three seconds. It then drops its references
 * and puts a new main menu on the shared canvas. render only copies the buffer.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Main;

public final class SplashScreen extends Screen implements Runnable {
	Image buffer = Image.createImage(screenWidth, screenHeight);
	Image logo;
	Graphics bufferGraphics = buffer.getGraphics();
	
	public void render(Graphics g) {
		g.drawImage(buffer, 0, 0, 0);
	}
	
	public void run() {
		bufferGraphics.setColor(0x000000);
		bufferGraphics.fillRect(0, 0, screenWidth, screenHeight);
		bufferGraphics.drawImage(logo, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		runTask();
		
		try {
			Thread.sleep(3000);
		} catch(Exception e) {}
		
		finish();
		Main.instance.mainMenu = new MainMenu();
		Main.instance.canvas.setScreen(Main.instance.mainMenu);
	}
	
	public void finish() {
		logo = null;
		// Clearing Main's reference leaves the splash collectable once this thread ends.
		Main.instance.splash = null;
		System.gc();
	}
	
	public SplashScreen() {
		try {
			logo = Image.createImage("/res/logo.png");
		} catch(IOException e) {
			e.printStackTrace();
		}
		new Thread(this).start();
	}
}
