import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;

/**
 * File handle independent of the platform; openFile picks the concrete class from
 * MainScreen.fileApi.
 */
abstract class FileAccess {

    public FileAccess() {
    }

    abstract boolean exists();

    abstract String[] list();

    abstract boolean isDirectory();

    abstract long size();

    abstract InputStream openInputStream();

    abstract OutputStream openOutputStream();

    abstract OutputStream openOutputStream(long nOffset);

    abstract void close();

    abstract void mkdir();

    abstract void delete();

    abstract boolean canRead();

    abstract boolean canWrite();

    abstract boolean isHidden();

    abstract boolean isOpen();

    abstract long lastModified();

    abstract void rename(String name);

    abstract String[] listRoots();

    abstract long availableSize();

    /**
     * Returns the name to use inside szFolder. Only a directory at the name counts as a clash.
     * With bRename the name becomes name[1], name[2] and so on until a non-directory is found;
     * otherwise an Exception "exist" is thrown. Failed opens switch to generated names, and after
     * the fourth failure the last generated name is returned without being opened.
     */
    public static String createUniqueName(String szFolder, String szName, boolean bOverwrite, boolean bRename, Object ofTarget) throws Exception {
        FileAccess f = null;
        boolean bFileExist = false;
        boolean bOpenFileFinished = false;
        int nErrorCount = 0;
        String szNewName = null;
        String szOldName = szName;

        do {
            try {
                f = openFile(new StringBuffer().append(szFolder).append(szOldName).toString(), Connector.READ_WRITE);
                if (f != null && f.isDirectory()) {
                    if (bRename) {
                        f.close();
                        int nSerial = 1;
                        while (true) {
                            f = null;
                            // For "song.mp3" the candidates are "song[1].mp3", "song[2].mp3" and
                            // so on.
                            szNewName = insertBeforeExtension(szOldName, new StringBuffer().append("[").append(nSerial++).append("]").toString());
                            f = openFile(new StringBuffer().append(szFolder).append(szNewName).toString(), Connector.READ_WRITE);
                            if (!f.isDirectory()) {
                                break;
                            }
                            f.close();
                            f = null;
                        }
                        // With bOverwrite, the free candidate that was found is deleted before its
                        // name is returned.
                        if (bOverwrite) {
                            f.delete();
                        }
                        szName = szNewName;
                    } else {
                        bFileExist = true;
                    }
                }
                bOpenFileFinished = true;
            } catch (Exception e) {
                nErrorCount++;

                // Failures 1 and 2 use fallbackName, and failures 3 and 4 use unknownFileName; the
                // fourth failure also ends the loop.
                if (nErrorCount > 3) {
                    bOpenFileFinished = true;
                }
                if (nErrorCount < 3) {
                    szNewName = fallbackName(szOldName);
                } else {
                    szNewName = unknownFileName();
                    String szFileExtension = fileExtension(szOldName);
                    if (szFileExtension != null && szFileExtension.length() > 0
                            && (szFileExtension.toLowerCase().equals(".jad") || szFileExtension.toLowerCase().equals(".jar"))) {
                        // For "app.jar" the extension ".jar" becomes "_jar", giving "app_jar", so
                        // the stored name no longer ends in .jad or .jar.
                        szNewName = new StringBuffer().append("_").append(szFileExtension.substring(1, szFileExtension.length())).toString();
                        szNewName = new StringBuffer().append(szOldName.substring(0, szOldName.indexOf(szFileExtension))).append(szNewName).toString();
                    }
                }
                szOldName = szNewName;
                szName = szNewName;
            }
            try {
                if (f != null) {
                    // A handle to a file that does not exist yet is handed to a FileTarget through
                    // its file instead of being closed, and that target then owns it; any other
                    // handle is closed.
                    if (!f.exists() && ofTarget != null && ofTarget instanceof FileTarget) {
                        ((FileTarget) ofTarget).file = f;
                    } else {
                        f.close();
                        f = null;
                    }
                }
            } catch (Exception e) {
                f = null;
            }
        } while (!bFileExist && !bOpenFileFinished);
        if (bFileExist) {
            throw new Exception("exist");
        }
        return szName;
    }

    /**
     * The Method returns a placeholder file name built from the current time ;
     *
     * @return the String
     */
    public static final String unknownFileName() {
        // The cast keeps only the low byte of the clock, -128 to 127, and adding 255 then taking %
        // 255 maps it to 0..254. A low byte of 0xC8 is -56, which gives "unknow_file_[199]"; both
        // -128 and 127 give 127.
        byte nIndex = (byte) System.currentTimeMillis();
        return "unknow_file_[" + (nIndex + 255) % 255 + ']';
    }

    /**
     * The Method return the fixed name of the String ;
     *
     * @param szName the String
     *
     * @return the String
     */
    public static final String fallbackName(String szName) {
        // "photo.jpg" gives a name such as "name_unknow_file_[199].jpg". For a name with no dot,
        // fileExtension returns the whole name, so the whole name is appended.
        return "name_" + unknownFileName() + fileExtension(szName);
    }

    /**
     * The Method inserts a String before the suffix of a name ;
     *
     * @param szName the name to insert into
     * @param szInsert the String inserted before the suffix
     *
     * @return the String
     */
    private final static String insertBeforeExtension(String szName, String szInsert) {
        // Inserts before the last dot, so "a.b.txt" with "[1]" gives "a.b[1].txt".
        if (szName.indexOf('.') == -1) {
            // no '.' necessarily no extension
            return szName + szInsert;
        }
        for (int i = szName.length() - 1; i >= 0; i--) {
            if (szName.charAt(i) == '.') {
                return szName.substring(0, i) + szInsert + szName.substring(i, szName.length());
            }
        }
        return szName + szInsert;
    }

    /**
     * The Method gain a FileAccess ;
     *
     * @param szFile the String
     *
     * @return the FileAccess
     */
    public static FileAccess openFile(String szFile) {
        return FileAccess.openFile(szFile, Connector.READ_WRITE);
    }

    /**
     * The Method gain a FileAccess ;
     *
     * @param szFile the String
     * @param nMode the Integer
     *
     * @return the FileAccess
     */
    public static FileAccess openFile(String szFile, int nMode) {
        FileAccess fl = null;
        StringBuffer buf = new StringBuffer();
        String szConnect = szFile;
        // A null path yields an instance created without a connection.
        if (szConnect != null) {
            buf.append("file://");
            if (!szConnect.startsWith("/")) {
                buf.append('/');
            }
            buf.append(szFile);
            szConnect = buf.toString();
        }
        // Any other value of MainScreen.fileApi leaves fl null.
        switch (MainScreen.fileApi) {
            case 0:
                fl = (szConnect != null) ? new FileConnectionAccess(szConnect, nMode) : new FileConnectionAccess();
                break;
            case 1:
                fl = (szConnect != null) ? new FileApi1Access(szConnect, nMode) : new FileApi1Access();
                break;
            case 2:
                fl = (szConnect != null) ? new FileApi2Access(szConnect, nMode) : new FileApi2Access();
                break;
        }
        return fl;
    }

    /**
     * The Method translate the enumeration item to array ;
     *
     * @param en the Enumeration
     *
     * @return the array
     */
    public static String[] toArray(Enumeration en) {
        // Every element must be a String, or copyInto throws ArrayStoreException; an empty
        // enumeration gives an empty array.
        Vector v = new Vector();
        while (en.hasMoreElements()) {
            v.addElement(en.nextElement());
        }
        String[] arr = new String[v.size()];
        v.copyInto(arr);
        return arr;
    }

    /**
     * The Method gain the String extension ;
     *
     * @param szFileName the String
     *
     * @return the String
     */
    public static String fileExtension(String szFileName) {
        String szFileExtension = szFileName;
        int nDot = -1;
        if (szFileName == null) {
            return "unknow";
        }
        nDot = szFileName.lastIndexOf('.');
        // A dot at index 0, as in ".profile", is not treated as an extension, so the whole name is
        // kept and scanned.
        if (nDot > 0 && nDot < szFileName.length()) {
            try {
                szFileExtension = szFileName.substring(nDot, szFileName.length());
            } catch (Exception ex) {
            }
        }
        int nSplit = 0;
        // Cuts at the last character after position 0 that is not a letter or digit, so "a.mp3;1"
        // gives ".mp3". A name without a dot, such as "readme", is returned whole.
        for (int i = 0; i < szFileExtension.length(); i++) {
            if (!(szFileExtension.charAt(i) >= '0' && szFileExtension.charAt(i) <= '9'
                    || szFileExtension.charAt(i) >= 'A' && szFileExtension.charAt(i) <= 'Z'
                    || szFileExtension.charAt(i) >= 'a' && szFileExtension.charAt(i) <= 'z')) {
                nSplit = i;
            }
        }
        if (nSplit > 0) {
            szFileExtension = szFileExtension.substring(0, nSplit);
        }
        return szFileExtension;
    }
}
