/*
 * Three assurance levels in declaration order, exposed through a list built once from values().
 */
package ch.sbb.swisspass;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IdentityAssuranceLevel {
    IAL1,
    IAL2,
    IAL3;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
