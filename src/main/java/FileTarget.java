/**
 * A target that FileAccess.createUniqueName hands the open handle of a file that does not exist
 * yet to.
 */
class FileTarget {

    /**
     * The handle; this target owns it and closes it.
     */
    FileAccess file = null;
}
