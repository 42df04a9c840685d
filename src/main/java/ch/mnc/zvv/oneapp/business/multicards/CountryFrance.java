/*
 * France as a singleton Country, with code "FR" and its name resource. Equality is by type, so any
 * CountryFrance equals any other.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import ch.mnc.zvv.oneapp.integration.R;

public final class CountryFrance extends Country {
    public static final CountryFrance INSTANCE = new CountryFrance("FR", R.string.country_france);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CountryFrance)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash, which keeps equal instances hashing alike.
        return 156226699;
    }

    @Override
    public final String toString() {
        // Returns a fixed English label, not the code or the resource string.
        return "France";
    }

    public CountryFrance(String str, int i) {
        super(str, i);
    }
}
