import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The browser screen: shows the start page.
 */
public class BrowserScreen extends Canvas {

    /**
     * The setting that the start read with Settings.get(MainScreen.startSetting).
     */
    public boolean useSetting = false;

    /**
     * The state of the screen: 1 once the start has put the start page up.
     */
    public int state = 0;

    /**
     * Makes the screen for the MIDlet that shows it.
     */
    public BrowserScreen(WebClient midlet) {
    }

    /**
     * Sets the state and draws the screen again.
     */
    public void setState(int state) {
        this.state = state;
        // repaint only asks for a redraw; paint runs later, on the display's thread.
        repaint();
    }

    protected void paint(Graphics g) {
        // The start page: its title on a white page.
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0x000000);
        // Top edge at y 2, centred on half the width: on a screen 240 wide the anchor sits at x
        // 120.
        g.drawString(WebClient.menuStrings[6], getWidth() / 2, 2, Graphics.TOP | Graphics.HCENTER);
    }
}
