package ch.sbb.swisspass;

import enums.EnumEntries;
import app.util.AppUtils;

/**
 * Install states. The entries are built once from values(), in declaration order.
 */
public enum AppInstallState {
    INSTALLED,
    NOT_INSTALLED,
    DISABLED,
    OLD;

    private static final EnumEntries entries = AppUtils.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
