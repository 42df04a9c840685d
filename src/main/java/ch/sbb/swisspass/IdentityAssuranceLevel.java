package ch.sbb.swisspass;

import enums.EnumEntries;
import app.util.AppUtils;

/**
 * Assurance levels IAL1 to IAL3. The entries are built once from values(), in declaration order.
 */
public enum IdentityAssuranceLevel {
    IAL1,
    IAL2,
    IAL3;

    private static final EnumEntries entries = AppUtils.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
