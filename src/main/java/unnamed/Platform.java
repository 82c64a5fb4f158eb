/*
 * Paddle sprite moved by momentum. Each frame a held key adds 2 toward its direction, velocity
 * decays by 1 toward zero and turns back at the screen edges, and the move is velocity divided by
 * speedDivisor.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Platform 
extends Sprite {
	public int velocity = 0;
	public int centerY = 60;
	public static int speedDivisor=1;
	public void update() {
		if(GameScreen.upHeld)
			moveUp();
		if(GameScreen.downHeld)
			moveDown();
		
		if(getY() < 0)
			velocity = Math.abs(velocity);
		if(getY() > Screen.screenHeight - getHeight())
			velocity = -Math.abs(velocity);
		if(velocity > 0) velocity--;
		if(velocity < 0) velocity++;
		
		centerY=getY() + 60;
		move(0, velocity/speedDivisor);
	}
	
	public void moveUp() {
		velocity -= 2;
	}
	public void moveDown() {
		velocity += 2;
	}
	
	public Platform() throws IOException {
		super(Image.createImage("/res/platform.png"));
		setPosition(20, Screen.screenHeight / 2 - getHeight() / 2);
	}	
}
