package com.ralderel.sdk.core.internal.webview;

import org.json.JSONArray;

/**
 * Success callback of a call into the chat page; it gets the result array that the page sends back.
 */
public interface ArticleItem {
    void handle(JSONArray result);
}
