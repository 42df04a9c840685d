package assetloader;

/** A path prefix below the asset loader's domain and the handler that serves it. */
public final class PathHandlerEntry {

    /** The domain that the chat web view loads the app's own files from. */
    public static final String DEFAULT_DOMAIN = "appassets.androidplatform.net";

    public final String authority;
    public final String prefix;
    public final AssetPathHandler handler;

    public PathHandlerEntry(String prefix, AssetPathHandler handler) {
        this.authority = DEFAULT_DOMAIN;
        this.prefix = prefix;
        this.handler = handler;
    }
}
