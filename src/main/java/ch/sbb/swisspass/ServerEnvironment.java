package ch.sbb.swisspass;

import enums.EnumEntries;
import app.util.AppUtils;

/**
 * Server environments. The entries are built once from values(), in declaration order.
 */
public enum ServerEnvironment {
    DEVELOPMENT,
    INTEGRATION,
    PRODUCTION;

    private static final EnumEntries entries = AppUtils.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
