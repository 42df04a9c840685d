package com.zalririx.sdk.internal;

/**
 * One named value computed from a window of motion data, such as the mean of the linear
 * acceleration.
 */
public interface Feature2 {
    float getValue();

    String getName();
}
