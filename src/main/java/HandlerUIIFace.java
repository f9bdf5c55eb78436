/**
 * The screen side of the MIDlet, as the AppHandler drives it.
 */
public interface HandlerUIIFace {

    /**
     * Builds the screens on the first call and brings back the fitting one after a pause.
     */
    void showScreen();

    /**
     * Redraws what is showing.
     */
    void refreshUi();
}
