/*
 * Tests FileAccess on MicroEmulator's file system, which WebClientTest.start switches on. It
 * covers a write, read, list, rename and delete round trip on file APIs 0 and 1, and
 * createUniqueName with a folder at the name, a file there, a free name and a failed open.
 * fileExtension is tested as well. openConnections reads the host's private list of open
 * connections by reflection, so that counts taken before and after a call show whether
 * createUniqueName closed what it opened.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.microedition.ImplFactory;

/**
 * FileAccess on the host's JSR-75 file system, under user.home/.microemulator/filesystem.
 */
public class FileAccessTest {

    /**
     * Runs the MIDlet in MicroEmulator, which switches on its file system.
     */
    @BeforeClass
    public static void startHost() throws Exception {
        WebClientTest.start();
    }

    @After
    public void resetFileApi() {
        // fileApi is a static that openFile reads, so a test that changes it would leave the next
        // test on another API.
        MainScreen.fileApi = 0;
    }

    /**
     * Makes the folder c/name/ and gives its path.
     */
    private static String folder(String name) {
        // The trailing slash marks a directory URL to JSR-75, which mkdir needs.
        String szDir = "c/" + name + "/";
        FileAccess dir = FileAccess.openFile(szDir);
        // JSR-75 mkdir fails on a folder that is already there, so the check lets a later run
        // reuse it.
        if (!dir.exists()) {
            dir.mkdir();
        }
        dir.close();
        return szDir;
    }

    /**
     * The number of connections that the host's file system holds open.
     */
    private static int openConnections() throws Exception {
        Object fs = ImplFactory.getCGFImplementation("file:///c/");
        Field open = fs.getClass().getDeclaredField("openConnection");
        open.setAccessible(true);
        return ((List) open.get(fs)).size();
    }

    @Test
    public void writesReadsListsRenamesAndDeletesAFile() throws Exception {
        // APIs 0 and 1 each get their own folder, api0 and api1, so the names of one pass never
        // clash with the other's.
        for (int api = 0; api < 2; api++) {
            MainScreen.fileApi = api;
            String szDir = folder("api" + api);
            FileAccess f = FileAccess.openFile(szDir + "note.txt");
            assertSame(api == 0 ? FileConnectionAccess.class : FileApi1Access.class, f.getClass());
            OutputStream out = f.openOutputStream();
            out.write("hello".getBytes());
            out.close();
            // 5 is the byte count of "hello".
            assertEquals(5, f.size());
            // The host keeps the file under user.home/.microemulator/filesystem at the same
            // relative path.
            File onDisk = new File(System.getProperty("user.home"), ".microemulator/filesystem/" + szDir + "note.txt");
            assertTrue(onDisk.isFile());

            InputStream in = f.openInputStream();
            byte[] read = new byte[5];
            assertEquals(5, in.read(read));
            in.close();
            assertEquals("hello", new String(read));

            FileAccess dir = FileAccess.openFile(szDir);
            assertArrayEquals(new String[] {"note.txt"}, dir.list());
            f.rename("renamed.txt");
            f.close();
            assertArrayEquals(new String[] {"renamed.txt"}, dir.list());
            f = FileAccess.openFile(szDir + "renamed.txt");
            f.delete();
            // After delete the connection stays open on a name that no longer exists, so it still
            // has to be closed.
            assertFalse(f.exists());
            assertArrayEquals(new String[0], dir.list());
            f.close();
            dir.close();
        }
    }

    @Test
    public void aFolderAtTheNameIsRenamedOrRefused() throws Exception {
        String szDir = folder("clash");
        FileAccess taken = FileAccess.openFile(szDir + "song.mp3/");
        if (!taken.exists()) {
            taken.mkdir();
        }
        taken.close();
        // With the fourth argument true, a folder at the name gets a counter in brackets before
        // the extension: song.mp3 becomes song[1].mp3.
        assertEquals("song[1].mp3", FileAccess.createUniqueName(szDir, "song.mp3", false, true, null));
        int nOpen = openConnections();
        try {
            FileAccess.createUniqueName(szDir, "song.mp3", false, false, null);
            fail("a folder at the name is a clash");
        } catch (Exception e) {
            assertEquals("exist", e.getMessage());
        }
        // An equal count shows that the refused call, which threw with the text "exist", left no
        // connection open.
        assertEquals(nOpen, openConnections());
    }

    @Test
    public void aFileAtTheNameKeepsItsNameAndIsClosed() throws Exception {
        String szDir = folder("kept");
        FileAccess f = FileAccess.openFile(szDir + "page.html");
        f.openOutputStream().close();
        f.close();
        int nOpen = openConnections();
        // An existing file keeps its name, and the equal count shows that its handle was closed
        // even with a target given.
        assertEquals("page.html", FileAccess.createUniqueName(szDir, "page.html", false, false, new FileTarget()));
        assertEquals(nOpen, openConnections());
    }

    @Test
    public void aFreeNameHandsTheOpenHandleToTheTarget() throws Exception {
        String szDir = folder("free");
        FileTarget target = new FileTarget();
        // A free name gives the target an open handle on a file that does not exist yet; the test
        // closes it because the target owns it.
        assertEquals("page.html", FileAccess.createUniqueName(szDir, "page.html", false, false, target));
        assertTrue(target.file.isOpen());
        assertFalse(target.file.exists());
        target.file.close();
    }

    @Test
    public void aFailedOpenSwitchesToAFallbackName() throws Exception {
        // Empty folder and name make the open fail, and the name falls back to name_unknow_file_
        // with a bracketed number.
        String szName = FileAccess.createUniqueName("", "", false, false, null);
        assertTrue(szName, szName.matches("name_unknow_file_\\[\\d+\\]"));
    }

    @Test
    public void fileExtensionKeepsTheDocumentedCases() {
        // The part after ';' is dropped and the dot kept. A name with no dot, or only a leading
        // one, comes back whole, and null gives "unknow".
        assertEquals(".mp3", FileAccess.fileExtension("a.mp3;1"));
        assertEquals(".jpg", FileAccess.fileExtension("photo.jpg"));
        assertEquals("readme", FileAccess.fileExtension("readme"));
        assertEquals(".profile", FileAccess.fileExtension(".profile"));
        assertEquals("unknow", FileAccess.fileExtension(null));
    }
}
