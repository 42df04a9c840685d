package com.ralderel.sdk.core.internal.webview;

import java.util.HashSet;

/**
 * Ids of the downloads that the chat handed to the DownloadManager; callers lock the registry
 * while they change the set.
 */
public final class DownloadIdRegistry {
    public final HashSet<Long> ids = new HashSet<>();
}
