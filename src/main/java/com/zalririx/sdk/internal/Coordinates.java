/*
 * Holds an immutable x/y pair of doubles and prints it with %f, so (1.5, 2) becomes
 * "(1.500000,2.000000)" in the default locale.
 */
package com.zalririx.sdk.internal;

import java.util.Arrays;

public final class Coordinates {
    public final double x;
    public final double y;

    public Coordinates(double d, double d2) {
        this.x = d;
        this.y = d2;
    }

    @Override
    public final String toString() {
        Object[] objArr = {Double.valueOf(this.x), Double.valueOf(this.y)};
        return String.format("(%f,%f)", Arrays.copyOf(objArr, objArr.length));
    }
}
