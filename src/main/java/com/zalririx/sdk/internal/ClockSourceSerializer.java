package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ClockSource;

/**
 * Built from ClockSource.values(), so constants added to the enum are covered with no change here.
 */
public final class ClockSourceSerializer extends EnumNameSerializer {
    public static final ClockSourceSerializer INSTANCE = new ClockSourceSerializer();

    public ClockSourceSerializer() {
        super(ClockSource.values(), ClockSource.UNKNOWN);
    }
}
