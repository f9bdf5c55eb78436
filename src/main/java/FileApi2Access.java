/**
 * The handle for MainScreen.fileApi 2, another handset's file API. This host's only file API is
 * JSR-75, so it works as FileConnectionAccess does.
 */
class FileApi2Access extends FileConnectionAccess {

    /**
     * The implicit super() leaves the connection null, so this handle is only for listRoots.
     */
    FileApi2Access() {
    }

    FileApi2Access(String szUrl, int nMode) {
        super(szUrl, nMode);
    }
}
