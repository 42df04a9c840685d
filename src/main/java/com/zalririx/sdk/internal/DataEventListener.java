/*
 * Callback interface with a single method that receives one DataEvent per call.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.DataEvent;

public interface DataEventListener {
    void onDataEvent(DataEvent event);
}
