/*
 * Holds one static, insertion-ordered map that is shared by all users, with no types declared for
 * its keys or values.
 */
package ch.mnc.zvv.oneapp.business.common;

import java.util.LinkedHashMap;

public abstract class CacheRegistry {
    public static final LinkedHashMap cache = new LinkedHashMap<>();
}
