/*
 * FileAccess on JSR-75's FileConnection: one handle wraps one open connection, and each method
 * passes the call straight to it. The JSR-75 calls that declare IOException are wrapped so that
 * the failure reaches the caller unchecked, as failed builds it. The others go through as they
 * are. A handle made with the no-argument constructor holds no connection and serves only
 * listRoots.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

/**
 * FileAccess on JSR-75's FileConnection. A failure reaches the caller as a RuntimeException
 * that carries the IOException's text.
 */
class FileConnectionAccess extends FileAccess {

    /**
     * The open connection; null for a handle made only to list the roots.
     */
    private FileConnection fc = null;

    /**
     * Makes a handle with no connection, for listRoots.
     */
    FileConnectionAccess() {
    }

    /**
     * Opens szUrl, a file:/// URL, in nMode, a Connector mode.
     */
    FileConnectionAccess(String szUrl, int nMode) {
        try {
            fc = (FileConnection) Connector.open(szUrl, nMode);
        } catch (IOException e) {
            throw failed(e);
        }
    }

    /**
     * Only the text of the IOException travels, class name and message as toString gives them.
     * Callers write throw failed(e), so the compiler sees every wrapped branch end in a throw.
     */
    private static RuntimeException failed(IOException e) {
        return new RuntimeException(e.toString());
    }

    boolean exists() {
        return fc.exists();
    }

    String[] list() {
        try {
            // fc.list() gives an Enumeration of names; toArray, inherited from FileAccess, turns
            // it into the array that callers index.
            return toArray(fc.list());
        } catch (IOException e) {
            throw failed(e);
        }
    }

    boolean isDirectory() {
        return fc.isDirectory();
    }

    long size() {
        try {
            return fc.fileSize();
        } catch (IOException e) {
            throw failed(e);
        }
    }

    InputStream openInputStream() {
        try {
            return fc.openInputStream();
        } catch (IOException e) {
            throw failed(e);
        }
    }

    OutputStream openOutputStream() {
        try {
            return fc.openOutputStream();
        } catch (IOException e) {
            throw failed(e);
        }
    }

    OutputStream openOutputStream(long nOffset) {
        try {
            // Writing starts at byte nOffset of the file instead of at its start.
            return fc.openOutputStream(nOffset);
        } catch (IOException e) {
            throw failed(e);
        }
    }

    void close() {
        try {
            fc.close();
        } catch (IOException e) {
            throw failed(e);
        }
    }

    void mkdir() {
        try {
            fc.mkdir();
        } catch (IOException e) {
            throw failed(e);
        }
    }

    void delete() {
        try {
            fc.delete();
        } catch (IOException e) {
            throw failed(e);
        }
    }

    boolean canRead() {
        return fc.canRead();
    }

    boolean canWrite() {
        return fc.canWrite();
    }

    boolean isHidden() {
        return fc.isHidden();
    }

    boolean isOpen() {
        return fc.isOpen();
    }

    long lastModified() {
        return fc.lastModified();
    }

    void rename(String name) {
        try {
            // JSR-75 takes a bare name in the same folder here. The connection then points at the
            // renamed file, as FileAccessTest relies on.
            fc.rename(name);
        } catch (IOException e) {
            throw failed(e);
        }
    }

    String[] listRoots() {
        // Uses the registry directly and not fc, which is why a handle with no connection can
        // answer this.
        return toArray(FileSystemRegistry.listRoots());
    }

    long availableSize() {
        // Free bytes left on the file system that holds this file.
        return fc.availableSize();
    }
}
