import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStoreException;

/**
 * The main screen: shows how far the start got, and writes the settings back when the MIDlet
 * ends.
 */
public class MainScreen extends Canvas {

    /**
     * Which file API FileAccess.openFile builds: 0 for JSR-75, 1 and 2 for other handsets'.
     */
    public static int fileApi = 0;

    /**
     * Which setting the start reads.
     */
    public static int startSetting = 0;

    /**
     * The start-up line this screen shows.
     */
    String status = WebClient.startupStrings[10];

    /**
     * Makes the screen for the MIDlet that shows it.
     */
    public MainScreen(WebClient midlet) {
    }

    /**
     * Makes room for count settings of the store name, which Settings.open opened; -1 when it could
     * not.
     */
    public int reserveSettings(String name, int count) {
        // With no open store there is nothing to save into, so no room is made.
        if (Settings.store == null) {
            return -1;
        }
        // The array only grows. A count of 3 with 5 held keeps 5; a count of 8 gives 8, the old 5
        // first and 3 new zeros after.
        byte[] values = new byte[Math.max(count, Settings.values.length)];
        System.arraycopy(Settings.values, 0, values, 0, Settings.values.length);
        Settings.values = values;
        // Gives the new length, which can be more than count.
        return values.length;
    }

    /**
     * Notes on the screen that the start got through.
     */
    public void showStarted() {
        status = WebClient.startupStrings[6];
    }

    /**
     * Takes the setting that the start read, or a new value of it.
     */
    public void setSetting(boolean setting) {
        // A value other than the one read counts as a change, which saveSettings writes back.
        byte value = (byte) (setting ? 1 : 0);
        // |= keeps a change already seen, even when a later call sets the old value back.
        Settings.changed |= Settings.values[startSetting] != value;
        Settings.values[startSetting] = value;
    }

    /**
     * Shows where the start ended.
     */
    public void showStatus() {
        repaint();
    }

    /**
     * Writes the settings back when they changed, so that the next start reads them, and closes
     * their store.
     */
    public void saveSettings() {
        if (Settings.store == null) {
            return;
        }
        try {
            if (Settings.changed) {
                // On a new store, addRecord gives id 1; later saves overwrite record 1, the one
                // Settings.read reads.
                if (Settings.store.getNumRecords() == 0) {
                    Settings.store.addRecord(Settings.values, 0, Settings.values.length);
                } else {
                    Settings.store.setRecord(1, Settings.values, 0, Settings.values.length);
                }
            }
            // Closed whether or not anything changed, which pairs it with the open in
            // Settings.open.
            Settings.store.closeRecordStore();
        } catch (RecordStoreException e) {
            // A failed write or close reaches the caller as a RuntimeException with the
            // exception's text.
            throw new RuntimeException(e.toString());
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0x000000);
        // Baseline at half the height, so the text sits just above the middle.
        g.drawString(status, getWidth() / 2, getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
    }
}
