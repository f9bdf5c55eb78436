/**
 * Names that the settings are kept under.
 */
public class StoreNames {

    /**
     * The record store that keeps the settings between runs.
     */
    public static final String SETTINGS = "settings";
}
