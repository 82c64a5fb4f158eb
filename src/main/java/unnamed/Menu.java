/*
 * Vertical list of labels drawn over a centred logo, with a cursor image marking the selected row,
 * in plain mode (0) or label-plus-value mode (1). Up/down (or 2/8) move the selection with
 * wrap-around, and fire (or 5) passes the row to the listener. Every key press then asks the
 * shared canvas to repaint.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Main;

public class Menu extends Screen {
    protected int
        mode,
        selected = 0,
        firstY,
        fontHeight = ScreenCanvas.font.getHeight(),
        rowHeight;
    protected Image logo, cursor;
    
    protected MenuListener listener;
    
    protected int[] values; //for ValueMenu
    protected String[] items;
    
    public void setListener(MenuListener listener) {
        this.listener = listener;
    }
    
    public void render(Graphics g) {
        g.drawImage(logo, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        drawCursor(g);
        drawItems(g);
    }
    
    public void drawCursor(Graphics g) {
        g.drawImage(cursor, screenWidth / 2 - cursor.getWidth() / 2, firstY + selected * rowHeight, 0);
    }
    
    public void drawItems(Graphics g) {
        for (int i=0; i < items.length; i++) {
            switch (mode) {
                case 0:
                    //NORMAL MODE
                    g.setColor(0x000000);
                    // Each label is drawn twice: black first, then white (or 0x5599 when selected)
                    // one pixel right and down, which gives a shadow. The text is centred
                    // vertically in its row.
                    g.drawString(items[i], screenWidth / 2, firstY + i * rowHeight + rowHeight / 2 - fontHeight / 2, Graphics.HCENTER | Graphics.TOP);
                    g.setColor(0xFFFFFF);
                    if (i == selected) g.setColor(0x5599);
                    g.drawString(items[i], screenWidth / 2 + 1, firstY + i * rowHeight + 1 + rowHeight / 2 - fontHeight / 2, Graphics.HCENTER | Graphics.TOP);
                break;
                
                case 1:
                    //ITEMS WITH VALUES
                    String valueStr = "";
                    // Rows past the end of values show no number, such as SpeedMenu's second row.
                    if (i < values.length) valueStr = "" + values[i];
                    g.setColor(0x000000);
                    g.drawString(items[i], 5, firstY + i * rowHeight + rowHeight / 2 - fontHeight / 2, Graphics.TOP |Graphics.LEFT);
                    g.drawString(valueStr, screenWidth - ScreenCanvas.font.stringWidth(valueStr) - 6, firstY + i * rowHeight + rowHeight / 2 - fontHeight / 2, Graphics.TOP |Graphics.LEFT);
                    g.setColor(0xFFFFFF);
                    if (i == selected) g.setColor(0x5599);
                    g.drawString(items[i], 6, firstY + i * rowHeight + 1 + rowHeight / 2 - fontHeight / 2, Graphics.TOP |Graphics.LEFT);
                    g.drawString(valueStr, screenWidth - ScreenCanvas.font.stringWidth(valueStr) - 5, firstY + i * rowHeight + rowHeight / 2 - fontHeight / 2, Graphics.TOP |Graphics.LEFT);
                break;
            }
        }
    }
    
    public void onKeyPressed(int key) {
        int action = Main.instance.canvas.getGameAction(key);
        // The decrement runs only when the key matches, because && short-circuits. From row 0 it
        // wraps to the last row.
        if ((action == Canvas.UP || key == Canvas.KEY_NUM2) && --selected < 0)
            selected = items.length - 1;
        if ((action == Canvas.DOWN || key == Canvas.KEY_NUM8) && ++selected > items.length - 1)
            selected = 0;
        if ((action == Canvas.FIRE || key == Canvas.KEY_NUM5) && listener != null)
            listener.onSelect(selected, items[selected]);
        
        // This runs even when onSelect has put another screen on the canvas, so that screen is the
        // one repainted.
        runTask();
    }
    
    public void setSelected(int sel) {
        selected = sel;
    }
    
    Menu(int mode, String[] items, int[] values) {
        this.mode = mode;
        this.items = items;
        this.values = values;
        // items.length / 2 is integer division. With 4 items and font height 16 on a 320-pixel
        // screen, firstY is 160 - 2*16 = 128. Rows are then spaced by rowHeight, the cursor
        // image's height.
        firstY = screenHeight / 2 - items.length / 2 * ScreenCanvas.font.getHeight();
        try {
            logo = Image.createImage("/res/logo.png");
            cursor = Image.createImage("/res/cursor.png");
        } catch(Exception e) {e.printStackTrace();}
        rowHeight = cursor.getHeight();
    }
    public Menu(String[] items, int[] values) {
        this(1, items, values);
    }
    public Menu(String[] items) {
        this(0, items, null);
    }
}
