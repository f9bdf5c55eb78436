/**
 * Names that the settings are kept under.
 */
public class w {

    /**
     * The record store that keeps the settings between runs.
     */
    public static final String k_5 = "settings";
}
