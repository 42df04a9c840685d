/*
 * Lists seven account menu entries in declaration order; getEntries returns them as an EnumEntries
 * list built once from values() when the class loads.
 */
package ch.sbb.swisspass;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccountMenuItem {
    ACCOUNT_MANAGEMENT,
    LOGIN_DATA_MANAGEMENT,
    LINK_CARD_MANAGEMENT,
    INFO_SWISSPASS,
    INFO_ABOS,
    INFO_ABO_DETAILS,
    CONTACT_FORM;
    
    private static final /* synthetic */ EnumEntries ENTRIES;

    public static EnumEntries<AccountMenuItem> getEntries() {
        return ENTRIES;
    }

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
