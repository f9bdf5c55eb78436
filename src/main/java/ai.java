/**
 * A target that FileAccess.createUniqueName hands the open handle of a file that does not exist
 * yet to.
 */
class ai {

    /**
     * The handle; this target owns it and closes it.
     */
    FileAccess a_6 = null;
}
