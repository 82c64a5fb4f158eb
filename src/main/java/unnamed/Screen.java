/*
 * Base for content shown on the shared canvas: the canvas sets the static screen size, and runTask
 * asks it to repaint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Screen {
    public static int screenWidth, screenHeight;
    public abstract void render(Graphics g);
    
    public void runTask() {
        ScreenCanvas.runTask();
    }
    
    public void onKeyPressed(int key) {}
    public void onKeyRepeated(int key) {}
    public void onKeyReleased(int key) {}
}
