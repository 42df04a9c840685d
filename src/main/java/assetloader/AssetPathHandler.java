package assetloader;

import android.content.Context;

import assets.AssetsLoader;

/** Serves a path of the chat web view from the app's files: kind 0 from its assets, any other kind from its resources. */
public final class AssetPathHandler {

    public final int kind;
    public final AssetsLoader assetsLoader;

    public AssetPathHandler(Context context, int kind) {
        this.kind = kind;
        this.assetsLoader = new AssetsLoader(context);
    }
}
