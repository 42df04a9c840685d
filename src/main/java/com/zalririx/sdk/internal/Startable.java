package com.zalririx.sdk.internal;

public interface Startable {
    /**
     * Called with no arguments; implementations report nothing back through this method.
     */
    void start();
}
