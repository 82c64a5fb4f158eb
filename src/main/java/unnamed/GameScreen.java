/*
 * Runs the game on its own full-screen GameCanvas. The constructor loads the assets, puts the
 * platform in a LayerManager and starts a thread that, every 12 ms, reads keys, redraws the whole
 * frame into an off-screen buffer and flushes it. Each frame also steps the platform and the ball.
 * The static phase says whether the ball flies left toward the paddle (0) or right after a catch
 * (1). Reaching the right edge scores, and a miss stops the loop and shows the end menu on the
 * shared canvas.
 */
package unnamed;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;

import main.Main;

public final class GameScreen extends GameCanvas implements Runnable {
	public int ballY, ballYRange, tick;
	public int ballX,startY ;
	public int leftCatch,rightLimit,speed;
	public int score; 
	public int paddleTop, paddleBottom;
	public MainMenu endMenu;
	public Random random;
	public static int phase = 0;
	/**
	 * upHeld and downHeld are read by Platform.update. The loop checks running once per pass, so
	 * stopLoop lets the current pass finish.
	 */
	public static boolean running;
	public static boolean upHeld, downHeld;
	
	public int width, height;
	public Image buffer;
	public Graphics bufferGraphics;
	public Image ballImage;
	
	public Platform platform;
	public LayerManager layers;
	
	public void loadAssets() {
		buffer = Image.createImage(width, height);
		bufferGraphics = buffer.getGraphics();
		try {
			ballImage = Image.createImage("/res/ball.png");
			platform = new Platform();
		} catch(IOException e) {e.printStackTrace();}
	}
	
	public void initLayers() {
		layers = new LayerManager();
		layers.append(platform);
	}
	
	public void startLoop() {
		running = true;
		new Thread(this).start();
	}
	
	public void stopLoop() {
		running = false;
	}
	
	public void paint(Graphics g) {
		renderFrame(bufferGraphics);
		g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
	}
	
	/**
	 * The layers are painted before platform.update moves the platform, so the sprite shows its
	 * previous position, while the ball is drawn after its own step.
	 */
	public void renderFrame(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
		layers.paint(g, 0, 0);
		platform.update();
		updateBall();
	}
	
	public void run() {
		Graphics g = getGraphics();
		while(running) {
			readKeys();
			paint(g);
			flushGraphics();
			serviceRepaints();
			try {
				Thread.sleep(12);
			} catch(Exception e) {}
		}
	}
	public void updateBall() {
		
		if(phase == 1) {                 //update position
			
			ballX+= speed;
			if(ballX >= rightLimit) {
				// Setting rightLimit sends phase 0 into the respawn branch on the next tick.
				score += 1;phase=0;ballX=rightLimit;
			}
		}
		else if(phase==0){
			// centerY was set earlier in this frame, before the platform moved. With the platform
			// resting at y 100, the window is ballY 80 to 180.
			paddleTop = platform.getY()-20;
			paddleBottom = platform.centerY + 20;
			// The catch window: ballX from -20 up to leftCatch (40), with ballY between paddleTop
			// and paddleBottom.
			if(ballX <= leftCatch && ballX>=-20 && ballY>= paddleTop && ballY<= paddleBottom) {
				phase = 1;
			} 
			else if(ballX<=-20) {
				// A miss ends the game: the loop stops and the end menu becomes the main menu.
				stopLoop();
				Main.instance.mainMenu = endMenu;
				Main.instance.display.setCurrent(Main.instance.canvas);
				Main.instance.canvas.setScreen(endMenu);
				
			}
			else if(ballX>=rightLimit) {
				// Respawns at x 240 with ballY from 0 to 300, since ballYRange is 301.
				ballY=Math.abs(random.nextInt())%ballYRange;ballX=240;}
			else if(ballX > -20 &&  ballX<=240)
			{ ballX-=speed; }
		}
		bufferGraphics.drawImage(ballImage, ballX, ballY, Graphics.TOP | Graphics.LEFT);
	}
	
	
	
	public void readKeys() {
		int keys = getKeyStates();
		if((keys & GameCanvas.UP_PRESSED) != 0)
			upHeld = true;
		else 
			upHeld = false;
		if((keys & GameCanvas.DOWN_PRESSED) != 0)
			downHeld = true;
		else
			downHeld = false;
		// The C key pauses the game by putting the shared canvas in place of this GameCanvas, and
		// continuing restarts this same game.
		if((keys & GameCanvas.GAME_C_PRESSED) != 0) {
			stopLoop();
			Main.instance.display.setCurrent(Main.instance.canvas);
			Main.instance.canvas.setScreen(new PauseMenu());
		}
	}
	
	public GameScreen() {
		// true suppresses key events for game keys, so input is polled through getKeyStates
		// instead.
		super(true);
		setFullScreenMode(true);
		this.endMenu = new MainMenu();
		random = new Random();
		ballYRange=301;ballY=30;tick=0;
		startY=100;
		ballX=240;
		leftCatch=40;
		rightLimit=241;
		speed=1;
		score=0;
		width = getWidth();
		height = getHeight();
		loadAssets();
		initLayers();
		startLoop();
	}
}
