/**
 * The handle for MainScreen.fileApi 2, another handset's file API. This host's only file API is
 * JSR-75, so it works as an does.
 */
class az extends an {

    az() {
    }

    az(String szUrl, int nMode) {
        super(szUrl, nMode);
    }
}
