/*
 * Lists five login outcomes in declaration order; getEntries returns one EnumEntries list built
 * from values() when the class loads.
 */
package ch.sbb.swisspass;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoginAction {
    LOGIN,
    REAUTHENTICATE,
    REGISTER,
    OPEN_IN_BROWSER,
    ERROR;
    
    private static final /* synthetic */ EnumEntries ENTRIES;

    public static EnumEntries<LoginAction> getEntries() {
        return ENTRIES;
    }

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
