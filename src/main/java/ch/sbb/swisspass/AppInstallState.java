/*
 * Four install states of an app; getEntries returns a list built once from values() in declaration
 * order.
 */
package ch.sbb.swisspass;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AppInstallState {
    INSTALLED,
    NOT_INSTALLED,
    DISABLED,
    OLD;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
