import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The MIDlet's life cycle, run headless in MicroEmulator; each test starts it as a fresh VM would.
 */
public class WebClientTest {

    private WebClient midlet;
    private MIDletAccess host;

    /**
     * Starts the MIDlet in the host as a new run: statics left by an earlier start are cleared.
     */
    static WebClient start() throws Exception {
        // Cleared so that this start builds the screens again instead of finding the last run's.
        WebClient.appHandler = null;
        WebClient.mainScreen = null;
        // Emptied so that the values seen come only from the store, as on a fresh VM.
        Settings.values = new byte[0];
        // With --rms file the record stores stay on disk, so a setting written by one start is
        // read by the next.
        Headless.main(new String[] {"--appclassloader", "system", "--rms", "file",
            "--impl", "org.microemu.cldc.file.FileSystem", "WebClient"});
        WebClient started = WebClient.instance;
        // Waits up to 200 × 25 ms = 5 s; != compares the string object itself, the one showStarted
        // sets.
        for (int i = 0; i < 200 && (WebClient.mainScreen == null || WebClient.mainScreen.status != WebClient.startupStrings[6]); i++) {
            Thread.sleep(25);
        }
        settle(started);
        return started;
    }

    /**
     * Waits until the display has carried out the screen changes asked for so far.
     */
    static void settle(WebClient m) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        // callSerially runs after the screen changes already queued, so the latch counts down only
        // once they are done.
        m.display.callSerially(new Runnable() {
            public void run() {
                done.countDown();
            }
        });
        // Fails after 5 s rather than hanging when the display thread is stuck.
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Before
    public void setUp() throws Exception {
        midlet = start();
        host = MIDletBridge.getMIDletAccess(midlet);
    }

    @After
    public void tearDown() throws Exception {
        if (midlet != null) {
            // midlet is null when start in setUp threw, or when a test destroyed the MIDlet
            // itself.
            host.destroyApp(true);
        }
    }

    /**
     * Pauses and starts the MIDlet again through the host, and waits until showScreen has run.
     */
    private void pauseAndResume() throws Exception {
        host.pauseApp();
        host.startApp();
        // paused is private, so it is read by reflection to tell when showScreen has run.
        Field paused = WebClient.class.getDeclaredField("paused");
        paused.setAccessible(true);
        // Up to 200 × 25 ms = 5 s.
        for (int i = 0; i < 200 && paused.getBoolean(midlet); i++) {
            Thread.sleep(25);
        }
        assertEquals(false, paused.getBoolean(midlet));
        settle(midlet);
    }

    @Test
    public void startShowsTheBrowserScreen() {
        assertSame(midlet.browserScreen, midlet.display.getCurrent());
        assertEquals(1, midlet.browserScreen.state);
        assertEquals(midlet.browserScreen.useSetting, midlet.useSetting);
    }

    @Test
    public void resumeBringsBackTheBrowserScreenOrKeepsTheCurrentOne() throws Exception {
        // The main screen is showing at the pause, yet the resume must bring back the browser
        // screen.
        midlet.display.setCurrent(WebClient.mainScreen);
        settle(midlet);
        pauseAndResume();
        assertSame(midlet.browserScreen, midlet.display.getCurrent());

        // keepCurrent keeps a screen that is not the browser's once the browser screen left state 1.
        Displayable other = new Form("other");
        midlet.keepCurrent = true;
        midlet.browserScreen.setState(0);
        midlet.display.setCurrent(other);
        settle(midlet);
        pauseAndResume();
        assertSame(other, midlet.display.getCurrent());
    }

    @Test
    public void destroyWritesTheSettingThatTheNextStartReads() throws Exception {
        boolean changed = !midlet.useSetting;
        WebClient.mainScreen.setSetting(changed);
        host.destroyApp(true);
        // Cleared so that tearDown does not destroy the MIDlet a second time if the next start
        // throws.
        midlet = null;

        midlet = start();
        host = MIDletBridge.getMIDletAccess(midlet);
        // The second start must read the setting that destroyApp wrote.
        assertEquals(changed, midlet.useSetting);
        assertEquals(changed, midlet.browserScreen.useSetting);
        assertTrue(midlet.display.getCurrent() instanceof BrowserScreen);
    }
}
