/*
 * Lists eight page kinds in declaration order; getEntries returns one EnumEntries list built once
 * from values() when the class is first initialized.
 */
package ch.sbb.swisspass;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SwissPassPage {
    LOGIN,
    LOGOUT,
    TOKEN,
    USERINFO,
    SWISSPASS_PAGE,
    REAUTHENTICATE,
    REGISTER,
    FILL_USERINFO;
    
    private static final /* synthetic */ EnumEntries ENTRIES;

    public static EnumEntries<SwissPassPage> getEntries() {
        return ENTRIES;
    }

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
