/*
 * Lists four activation states in declaration order; getEntries hands out one EnumEntries list,
 * built from values() when the class is first initialized.
 */
package ch.sbb.swisspass;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ActivationStatus {
    ACTIVATION_POSSIBLE,
    ACCOUNT_BLOCKED,
    NO_SWISSPASSCARD,
    TOO_MANY_ACTIVATION;
    
    private static final /* synthetic */ EnumEntries ENTRIES;

    public static EnumEntries<ActivationStatus> getEntries() {
        return ENTRIES;
    }

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
