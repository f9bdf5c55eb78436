import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The settings, kept in the record store StoreNames.SETTINGS so that they outlive a run, and the
 * checks that cookies use on their text.
 */
final class Settings {

    /**
     * One byte a setting, 1 for on; record 1 of the store holds them.
     */
    static byte[] values = new byte[0];

    /**
     * The open settings store; null when it can't be opened.
     */
    static RecordStore store = null;

    /**
     * Set when a setting changed since the store was read; MainScreen.saveSettings writes them back
     * only then.
     */
    static boolean changed = false;

    /**
     * Opens the settings store, making it on a first start; store stays null when that fails.
     */
    static void open() {
        try {
            // true makes the store when it does not exist yet, which is the case on a first start.
            store = RecordStore.openRecordStore(StoreNames.SETTINGS, true);
        } catch (RecordStoreException e) {
            store = null;
        }
    }

    /**
     * Reads the settings record; a first start finds none and keeps the defaults.
     */
    static void read() throws RecordStoreException {
        // With no record, values keeps the array it had: empty unless reserveSettings grew it.
        if (store != null && store.getNumRecords() > 0) {
            // The record is taken whole, so values gets the stored length, not the length reserved
            // before.
            values = store.getRecord(1);
        }
    }

    /**
     * Sets whether the settings changed since the store was read.
     */
    static void setChanged(boolean bChanged) {
        changed = bChanged;
    }

    /**
     * Tells a first start, when the store holds no settings yet, and shows it on the main screen.
     */
    static boolean isFirstStart(MainScreen screen) throws RecordStoreException {
        // A store that could not be opened counts as no first start.
        boolean first = store != null && store.getNumRecords() == 0;
        screen.status = WebClient.startupStrings[first ? 9 : 2];
        return first;
    }

    /**
     * A first start counts as a change, so that MainScreen.saveSettings writes the defaults.
     */
    static void countAsChange(boolean bFirst) {
        // |= so that a change already noted is never cleared here.
        changed |= bFirst;
    }

    /**
     * Gives setting n.
     */
    static boolean get(int n) {
        // Any non-zero byte counts as on; n must be below values.length.
        return values[n] != 0;
    }

    /**
     * True for a string that is there and not empty.
     */
    static boolean hasText(String s) {
        return s != null && s.length() > 0;
    }

    /**
     * Gives a value as it is sent: the spaces around it trimmed; null stays null.
     */
    static String trim(String s) {
        // String.trim drops every char at or below U+0020 from both ends, control chars as well as
        // spaces.
        return s == null ? null : s.trim();
    }
}
