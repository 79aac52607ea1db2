package app.game;

/** The source that the game's modules are read from: the app's own assets. */
public final class AssetSource {
    /**
     * The only instance; loadModules records it as each loaded module's source.
     */
    public static final AssetSource current = new AssetSource();
}
