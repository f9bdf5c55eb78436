/**
 * The handle for MainScreen.fileApi 1, another handset's file API. This host's only file API is
 * JSR-75, so it works as an does.
 */
class av extends an {

    av() {
    }

    av(String szUrl, int nMode) {
        super(szUrl, nMode);
    }
}
