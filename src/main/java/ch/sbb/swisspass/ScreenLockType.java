/*
 * Lists two screen lock kinds; getEntries returns one EnumEntries list built from values() at
 * class load.
 */
package ch.sbb.swisspass;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScreenLockType {
    DEVICE_SCREENLOCK,
    FINGERPRINT_ONLY;
    
    private static final /* synthetic */ EnumEntries ENTRIES;

    public static EnumEntries<ScreenLockType> getEntries() {
        return ENTRIES;
    }

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
