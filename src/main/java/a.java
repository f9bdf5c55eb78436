/**
 * The app handler: runs the MIDlet's showScreen on a thread of its own, so that startApp returns
 * at once.
 */
public class a implements Runnable {

    /**
     * The MIDlet whose screens this handler shows.
     */
    private HandlerUIIFace handler;

    /**
     * Keeps the MIDlet and shows its screens for the first time.
     */
    public a(HandlerUIIFace handler) {
        this.handler = handler;
        a();
    }

    /**
     * Starts a thread that runs showScreen.
     */
    public void a() {
        new Thread(this).start();
    }

    public void run() {
        handler.showScreen();
    }
}
