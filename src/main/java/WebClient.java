/*
 * Serves as the MIDlet entry point: it holds the display, the two screens and the fixed UI text
 * tables, and moves the application between screens across the MIDP life cycle. The constructor
 * publishes the instance, and startApp creates a single AppHandler or restarts the one it has.
 * showScreen does the one-time setup on its first call: it builds the main screen, loads Settings,
 * reserves the settings store, builds the browser screen and makes it current. Later calls pick a
 * screen from the paused and keepCurrent flags. pauseApp sets paused, the paused branch of
 * showScreen clears it, and destroyApp saves settings through the static main screen.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// The main class
public class WebClient extends MIDlet implements HandlerUIIFace {

    /**
     * Stays null until the first showScreen call assigns it from Display.getDisplay(this); the
     * paused branch and the final else branch of showScreen call it without a null check, so they
     * depend on that first call having set it.
     */
    public Display display = null;		// 显示对象
    /**
     * Set by pauseApp and cleared only at the end of the paused branch of showScreen. showScreen
     * tests starting first, so a pause before the first showScreen call does not change what that
     * call does.
     */
    private boolean paused = false;		// 是否停止
    /**
     * True until the first showScreen call, which clears it before any setup step runs, so no
     * later call repeats the setup, even after a failure.
     */
    private boolean starting = true;	// 是否启动
    /**
     * Read only in the paused branch of showScreen. When true, the displayable that was current is
     * kept, and the browser screen is chosen only if its state is 1. When false, the browser
     * screen is shown whenever it exists. This class never assigns it, so it stays false unless
     * the public field is written from outside.
     */
    public boolean keepCurrent = false;
    /**
     * Holds the same value as browserScreen.useSetting; both are taken from
     * Settings.get(MainScreen.startSetting) during the first setup.
     */
    public boolean useSetting = false;	// 是否使用设置
    /**
     * Static, so it is shared by every WebClient instance. It is created in showScreen, and
     * destroyApp calls saveSettings on it.
     */
    public static MainScreen mainScreen = null;	// 主屏幕
    /**
     * Built during the first showScreen call, after Settings are read and the settings store is
     * reserved; it is null before then, which is why the paused branch checks it.
     */
    public BrowserScreen browserScreen = null;	// 浏览器屏幕
    /**
     * Static, and assigned by the constructor, so it refers to the most recently constructed
     * WebClient.
     */
    public static WebClient instance = null;	// 实例引用

    // get the string of the menu

    public final static String[] menuStrings = {
        "Open",
        "Navigation",
        "Tools",
        "Phone",
        "Preference",
        "Exit", // 6

        "Start Page",
        "URL",
        "Quick Search",
        "Bookmark",
        "Search", // 5

        "My Zone",
        "Help",
        "Refresh",
        "", // 4
        "Forward",
        "Save As", // 2

        "General Settings",
        "Display",
        "Network",
        "Browser", // 4

        "Forward",
        "Back", // 2
        "Window",
        "Next",
        "Previous", //3
        "New Window",
        "Close Current",
        "Open in Background", // 3

        "",
        "", // 2
        "Add Bookmark",
        "Refresh", //2
        "Send SMS",
        "Preference", // 2

        "Copy",
        "Selected Text",
        "Selected Link",
        "Current Screen ", // 4
        "File Management",
        "File",
        "Download Manager",
        "Save As",
        "Shortcuts",
        "Default Settings",
        "Clear History",
        "Find in Page", // 8

        "Zoom Image",
        "Whole Page",
        "Save to UC Disk",
        "Call",
        "Themes",
        "",
        "Screen Rotate",
        "Check Network",
        "Run in Background",
        "Close Others",
        "Save Image As", // 2
        "Close Window",
        "History",
        "Shortcut Menu",
        "Font Size",
        "Large",
        "Medium",
        "Small",
        "About",
        "Auto-Refresh",
        "Share",
        "Operation Mode",
        "Common Mode",
        "Cursor Mode",
        "Help Contents",
        "Share Site",
        "Share by SMS"
    };
    /**
     * Like the other text tables here, each entry is reached by its array index, so inserting or
     * removing an entry shifts every later index. Empty strings and repeated words such as "Back"
     * each still hold their own slot.
     */
    public final static String[] buttonStrings = {
        "Menu",
        "Cancel",
        "Save",
        "Forward",
        "Back",
        "OK",
        "",
        "Back",
        "Switch",
        "Select",
        "Search",
        "Micro",
        "Capture",
        "Reset" // 3
    };
    /**
     * Five entries, matching the trailing count marker.
     */
    public final static String[] dialogStrings = {
        "OK",
        "Cancel",
        "Clear",
        "Paste",
        "Search History" // 5
    };
    /**
     * Three groups of five, as the trailing markers show; the empty strings only keep the
     * positions of the later entries, such as the last one.
     */
    public final static String[] progressStrings = {
        "Connecting network ",
        "Receiving data ",
        "Receiving Image ",
        "Opening page ",
        "Refreshing", // 5
        "You are using",
        "packet data",
        "WI-FI",
        "",
        "", // 5
        "",
        "",
        "",
        "",
        "Opening..." // 5
    };
    public final static String[] errorStrings = {
        "Error when Open",
        "Error Code:",
        "Response Code: ",
        " *Please check your network configuration",
        " *The site could be temporarily unavailable or too busy. Try again later.",
        "Please try following operations:",
        "Back",
        "Retry",
        "Check Network",
        "Search"
    };

    /**
     * Words such as "Off", "On" and "No" appear more than once; each copy is a separate index, so
     * a change to one position leaves the others as they are.
     */
    public final static String[] settingStrings = {
        "Font Size",
        "Small",
        "Medium",
        "Large",
        "Image Quality",
        "No",
        "Micro",
        "Low",
        "Normal",
        "High", //4
        "Network",
        "Monternet",
        "Direct to Network",
        "Cached page",
        "Page Size", //5
        "Block Size",
        "Built-in Browser",
        "Resume from break point",
        "Pre-load",
        "Off",
        "On",
        "", //7
        "Smooth Scrolling",
        "Full Screen",
        "General Settings",
        "Save Successfully",
        "Twi-request",
        "Save Login Records",
        "Auto-login", //7
        "Browser Type",
        "User-Agent(UA)",
        "WAP Access via Server",
        "Browser",
        "Page Optimization", //5
        "Contents Folding",
        "Off",
        "NO UA",
        "UA Type",
        "Shadow Connection(Sony-Ericsson untouchscreen phones are strongly recommended to turn it on )",
        "Backlight Settings",
        "Rotate Setting",
        "Rotate to left",
        "Rotate to right", //4
        "Scrolling bar Setting",
        "No",
        "Proxy",
        "Default",
        "Pop-ups",
        "Off",
        "On", //7
        "URL Input Match",
        "Zoom Mode",
        "Sound Prompt",
        "WI-FI"
    };

    /**
     * The largest table. A few entries carry quotes or escaped double quotes inside the string, so
     * an edit must keep the Java string escapes valid.
     */
    public final static String[] commonStrings = {
        "Submit",
        "Reset",
        "Enter URL",
        "Search",
        "Scale",
        "Please select",
        "Network Normal",
        "Network connection failed, please contact local operator for network configuration.",
        "Suggest to exit UC Browser and reinitialize",
        "Bookmarks",
        "History",
        "More",
        "Reserved Key",
        "Notice: Memory space insufficient, please clean your memory!", // remind clean
        "Theme Manager",
        "Use",
        "More Themes>>",
        "Themes total exceeds the limited",
        "Choose “Ok” to call built-in browser to download; Attention that Nokia s40 v3 phones need to exit before click download link.",
        "Untitled",
        "Input Keywords",
        "Traffic Statistics",
        "This theme not compatible, please try others",// Theme Tips
        "Phone Number",
        "SMS contents",
        "Send",
        "Tell a friend",
        "In use",
        "Send SMS",
        "Notice",
        "Sure to exit UC Browser?",
        "Pixels",
        "Tips",
        "Copy failed",
        "Clipboard is empty!",
        "Clipboard",
        "OK",
        "Edit",
        "Delete",
        "Delete All",
        "Back",
        "Register",
        "Page Info",
        "Page URL",
        "Link URL",
        "Image URL",
        "Free Memory",
        "Memory Capacity",
        "Operation successfully!",
        "Sure to proceed?",
        "Operation Failed!",
        "Browse..",
        "No input record!",
        "Page URL:",
        "Focus Image URL:",
        "Focus Link URL:",
        "Page Title:",
        "Image total:",
        "Object total:",
        "Total Memory:",
        "Memory Available:",
        "Upload",
        "Download",
        "Cache",
        "Search History",
        "Browsing History",
        "Traffic Statistics",
        "COOKIES",
        "Clear Successfully!",
        "Edit",
        "Error",
        "Search Engine",
        "Maximum Window Number",
        "Chooose \"OK\" to call built-in browser to download immediately; Notice that Nokia s40 v3 phones need to exit before click download link. Choose \"Cancel\" to resume from broken point.",
        "Hey!I'm playing UC Browser, a popular mobile browser, surfing the Internet, reading novels, watching video. It's cheap & fast! I strongly recommend you to try it! http://m.browser.example",
        "Original Image",
        "Adaptive",
        "Filename",
        "Install",
        "Open",
        "Save",
        "Cancel",
        ":Call built-in browser to download and install",
        ":Call built-in browser to download and open the file",
        ":Download the file and save it to your phone by UC Browser",
        "Tips",
        "Install failed",
        "Theme Download",
        "Preview: view files directly",
        ":Not recommended, only for advanced users",
        "(Recommended)",
        "(Not recommended)",
        "Please enter interval(s)",
        "Interval must between 30 and 999",
        "Sure to restore UC Browser to default settings and clear all user data?",
        "Botton 1 to view large image(default)",
        "Copy Successfully",
        "Copy failed, too much contents",
        "Paste failed, too much contents",
        "Switch",
        "Mode",
        "Please enter",
        "File type not supported",
        "No extra charge but SMS charge.",
        "Capture and Share",
        "Camera Initializing...",
        "Pic Size:",
        "Camera and Share",
        "Initialization failed!",
        "Processing...",
        "Camera activation failed, please try again after restart UC.",
        "[Tips]",
        "1.UC Browser need to be restarted for the first time camera function if you are using a SE mobile phone.//索爱手机首次使用相机功能需要重启浏览器",
        "2.Please select \"yes\" when asked whether camera is allowed.",
        "Select site",
        "Updating, please wait",
        "Scan operation failed!",
        "Sure to clear all items?",
        "Switch to No Image",
        "Switch to Micro",
        "Switch to Low",
        "Switch to Normal",
        "Switch to High"
    };
    public final static String[] bookmarkStrings = {
        "Bookmarks",
        "Menu",
        "Back",
        "Open",
        "New",
        "New Bookmark",
        "New Folder",
        "Management",
        "Edit",
        "Move Up",
        "Move Down",
        "Move to Folder",
        "Sync Management",
        "Delete",
        "Delete All",
        "Export",
        "Import",
        "New Bookmark",
        "Folder",
        "Title",
        "URL",
        "Save",
        "Edit Bookmark",
        "Edit Folder",
        "OK",
        "Sure to delete bookmark?",
        "Folder",
        "/",
        "Sure to delete all bookmarks?",
        "Input incomplete, please fill out to continue!",
        "Bookmark Sync",
        "Open in Background",
        "Same bookmark already exists, overwrite?",
        "Move to Top",
        "Move to Bottom",
        "Share Bookmark"
    };
    public final static String[] shortcutStrings = {
        "Restore Default",
        "Reserved Key",
        "This shortcut cannot be changed!",
        "Saved!"
    };
    public final static String[] updateStrings = {
        "Check for updates",
        "Check details",
        "Server is busy now, please try again later!",
        "Update package URL(with built-in browser):",
        "",
        "Download Address(URL)",
        "Update"
    };
    public final static String[] omaStrings = {
        "OMA Download",
        "Sure to download by oma?",
        "Type",
        "Name",
        "Size",
        "Vendor", //2
        "ObjectURI",
        "InstallNotifyURI", //2
        "NextURI",
        "InstallParam", //2
        "OMA description error, ojbect URI not exists"
    };
    /**
     * The trailing numbers mark positions in the table. Entries after an insertion would no longer
     * line up with those marks.
     */
    public final static String[] fileStrings = {
        "File System",
        "Back",
        "Menu",
        "Open",
        "Delete",
        "Copy",
        "Paste",
        "Rename",
        "Operation",
        "Property",//10
        "Path",
        "Size",
        "Modified time",
        "Readable",
        "Writable",
        "Hide",//16
        "Name",
        "Copy successfully, select folder to paste.",
        "Copy first!",
        "Select Folder",
        "Exit",//21
        "Select File",
        "Operation failed!",
        "Download",
        "Filename",
        "Please enter filename",
        "Download path",
        "Please select folder",
        "Save",//29
        "*Please check the length",
        "*Please check the validity",
        "File already exists, please change the filename!",
        "Fail to create file:",
        "Suggest to modify permissions.",
        "Please try other folders",
        "*UC Browser will change the filename by the limitation of devices",
        "Go to the download path of memory card or gallery to change'_'as '.' to install.",//37
        "Task added",
        "Download succussfully",
        "This file doesn't support resuming from break point. It will restart after stop, sure to proceed?",//40
        "Some tasks are in process, sure to exit?",//41
        "Image",
        "Music",
        "Ring",
        "Picture",
        "Video",//46
        "Cancel has been selected",//47
        "Save Page",
        "Saved Page",
        "*Warm Tips*",
        "*Please check the length",
        "*Please remove Chinese character",
        "*Please check the validity*",
        "*Please try other folders but root folder",
        "Save successfully!Please open in \"Menu/Open/Saved Page\""//55
    };
    public final static String[] downloadStrings = {
        "Switch",
        "Exit",
        "Management",
        "Pause",
        "Resume",
        "Restart",
        "Remove",
        "Wait",
        "Pause",
        "Finished",
        "Error",
        "Remove real file as well",
        "Completed Tasks",
        "Downloading Tasks",
        "",
        "Details",
        "Download Path",
        "File Size",
        "Completed",
        "Speed",//19
        "File Management",
        "Resume from break point",
        "Remove All",
        "Fail to create file",
        "Uploading data",
        "Insufficient storage space",
        "Left",
        "New Task",
        "Downloading",
        "Downloaded",
        "Start All",
        "Pause All",
        "UC Browser",
        "Built-in browser",
        "Theme download finished, install now?",
        "Install Theme",
        "Theme download finished, please install from Theme Management"
    };
    public final static String[] themeStrings = {
        "Themes",
        "Classic",
        "Night Mode"
    };
    /**
     * Entries 13 to 15 are empty and only hold places, so "Connection failed" and the entries
     * after it keep their positions.
     */
    public final static String[] startupStrings = {
        "Initializing: ",
        " UC Browser ",
        " Configuration",
        " Dynamic data",
        " Checking for update",
        " Updating data",
        " Loading complete",
        " Operation cancelled",
        " Testing network",
        " Welcome to UC Browser",
        " Starting",
        " Testing complete",
        "Checking device fonts, please wait",
        "",
        "",
        "", //15
        "Connection failed",
        "Please contact local operators for GRPS service",
        "CMCC: ",
        "Unicom: ",
        "CT:", //20
        "tel:10086",
        "tel:10010",
        "tel:10000",
        "Click to dial",
        "Click to enter start page" // 25
    };

    public final static String[] softkeyStrings = {
        "OK",
        "Open in New",
        "Symbol/Paste(*)",
        "Clear",
        "Back",
        "Delete"
    };

    public final static String[] hintStrings = {
        "'0'to Start Page",
        "'9'to Forward",
        "'7'to Back",
        "'*'to Refresh",
        "'1'to New Window",
        "'3'to Switch",
        "'#+2'to Bookmark Management",
        "'1'to New Window",
        "'1'to Add Bookmark"
    };
    /**
     * One name per shortcut action, in a fixed order.
     */
    public final static String[] shortcutKeyStrings = {
        "Back to Start Page",
        "Shortcut Menu",
        "Move Up",
        "Windows Switch",
        "Page Up/Move to Left",
        "OK",
        "Page Down/Move to Right",
        "Back",
        "Move Down",
        "Forward",
        "Refresh",
        "Enter URL",
        "Open in Background",
        "Bookmark",
        "Window-Previous",
        "Add Bookmark",
        "Quick Search",
        "Window_Close Current",
        "File Management",
        "Copy",
        "Top/Bottom",
        "Switch to No Image",
        "Full Screen",
        "General Settings",
        "Pop-up Menu",
        "Page Info",
        "Clear History",
        "Download Manager",
        "Themes",
        "Rotate Screen",
        "Save Image",
        "Click Pre-load Link"
    };

    /**
     * Static, so every WebClient shares it. It is created only on the first startApp call and kept
     * for the rest of the run.
     */
    public static AppHandler appHandler;

    /**
     * MIDP creates the MIDlet through this public no-argument constructor, so instance is set
     * before startApp can run.
     */
    public WebClient() {
        instance = this;
    }

    /**
     * Called by MIDP when the MIDlet is started.
     */
    public void startApp() {
        // MIDP calls startApp again after each resume from pause, so this check keeps a single
        // AppHandler for the whole run, and each later call shows the screen again through it.
        if (appHandler == null) {
            // First start: the handler is built around this MIDlet. No screen is built here; the
            // screens are built in showScreen.
            appHandler = new AppHandler(this);
        } else {
            // Any later start reuses the existing handler rather than creating a second one.
            appHandler.start();
        }
    }

    /**
     * Called by MIDP when the MIDlet is paused.
     */
    public void pauseApp() {
        // Only records the pause. No screen changes here; the flag decides which branch the next
        // showScreen call takes.
        paused = true;
    }

    /**
     * Called by MIDP when the MIDlet is destroyed.
     */
    public void destroyApp(boolean unconditional) {
        // The unconditional flag is not consulted; the main screen's saveSettings runs on every
        // destroy request.
        mainScreen.saveSettings();
    }

    /**
     * The body is empty, so a call has no effect.
     */
    public void refreshUi() {
    }

    /**
     * Builds the screens on the first call; later calls show the screen
     * that fits the state after a pause.
     */
    public void showScreen() {
        // Example trace: the first call takes this branch; a call after pauseApp takes the paused
        // branch; any further call, with neither flag set, shows the main screen.
        if (starting) {
            // Cleared before the try block, so a failure during setup still sends later calls to
            // the other branches.
            starting = false;
            try {
                // The display is fetched first because every setCurrent call in this method goes
                // through it.
                this.display = Display.getDisplay(this);
                // Assigns the static field, so destroyApp and every later showScreen call use this
                // instance.
                mainScreen = new MainScreen(this);
                // Settings.isFirstStart receives mainScreen, so mainScreen must be built before
                // these steps.
                Settings.open();
                // The order is open, then read, then setChanged(false), then countAsChange with
                // the result of isFirstStart for mainScreen.
                Settings.read();
                Settings.setChanged(false);
                Settings.countAsChange(Settings.isFirstStart(mainScreen));

                // reserveSettings is given StoreNames.SETTINGS and 5. A negative result leads to
                // notifyDestroyed, which asks MIDP to end the MIDlet.
                if (mainScreen.reserveSettings(StoreNames.SETTINGS, 5) < 0) {
                    notifyDestroyed();
                }

                // Built after Settings are loaded, so Settings.get in the next step reads the
                // loaded values.
                this.browserScreen = new BrowserScreen(this);
                // The one setting value goes to the browser screen and to useSetting, and is then
                // passed to mainScreen.setSetting, so all three agree.
                boolean setting = Settings.get(MainScreen.startSetting);
                this.browserScreen.useSetting = setting;
                this.useSetting = setting;
                // The browser screen becomes current before its setState(1) call and before
                // mainScreen is set up.
                this.display.setCurrent(this.browserScreen);
                // State 1 is the value the paused branch checks before it brings the browser
                // screen back.
                this.browserScreen.setState(1);
                // mainScreen is prepared only after the browser screen is current.
                mainScreen.showStarted();
                mainScreen.setSetting(setting);
            } catch (Throwable throwable) {
                // Catches any Throwable, including Errors, and shows the main screen in place of
                // the browser screen.
                this.display.setCurrent(mainScreen);
            } finally {
                // showStatus runs after both success and failure, but only when a main screen
                // exists.
                if (mainScreen != null) {
                    // Runs in both outcomes, so the status step happens once per first call
                    // whenever a main screen was built.
                    mainScreen.showStatus();
                }
            }
        } else if (paused) {
            // Handles the resume when keepCurrent is set, choosing among three screens.
            if (keepCurrent) {
                // The browser screen is chosen only when its state is 1.
                if (this.browserScreen != null && this.browserScreen.state == 1) {
                    // Example: the browser screen was built and setState(1) left its state at 1,
                    // so it is shown again after the resume.
                    this.display.setCurrent(this.browserScreen);
                } else if (this.display.getCurrent() != null && !(this.display.getCurrent() instanceof BrowserScreen)) {
                    // Re-sets the displayable that is already current, which is neither null nor a
                    // BrowserScreen, so the screen from before the pause comes back.
                    this.display.setCurrent(this.display.getCurrent());
                } else {
                    // Falls back to the main screen when the current displayable is null or a
                    // BrowserScreen.
                    this.display.setCurrent(mainScreen);
                }
            } else if (this.browserScreen != null) {
                // Without keepCurrent, the browser screen is shown whatever its state; if it was
                // never built, the display is left unchanged.
                this.display.setCurrent(this.browserScreen);
            }
            // Cleared only here, so each pause affects just one showScreen call.
            paused = false;
        } else {
            // Neither starting nor paused: the main screen is made current.
            this.display.setCurrent(mainScreen);
        }
    }
}
