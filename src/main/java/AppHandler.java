/**
 * The app handler: runs the MIDlet's showScreen on a thread of its own, so that startApp returns
 * at once.
 */
public class AppHandler implements Runnable {

    /**
     * The MIDlet whose screens this handler shows.
     */
    private HandlerUIIFace handler;

    /**
     * Keeps the MIDlet and shows its screens for the first time.
     */
    public AppHandler(HandlerUIIFace handler) {
        this.handler = handler;
        // handler is set before the thread starts, because run reads it as soon as the thread is
        // up.
        start();
    }

    /**
     * Starts a thread that runs showScreen.
     */
    public void start() {
        new Thread(this).start();
    }

    public void run() {
        handler.showScreen();
    }
}
