package app.game;

/** The pool of loaded modules. */
public final class ResourcePool {
    /** Drops the data of every module that nothing uses any more. */
    public static void refresh(Object[] data) {
        for (int i = 0; i < data.length; i++) {
            if (GameCore.moduleIndex[i] == 0) {
                data[i] = null;
            }
        }
    }
}
