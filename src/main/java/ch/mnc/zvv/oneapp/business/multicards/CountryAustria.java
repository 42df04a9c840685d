/*
 * Austria as a singleton Country, with code "AT" and its name resource. Equality is by type, so
 * any CountryAustria equals any other.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import ch.mnc.zvv.oneapp.integration.R;

public final class CountryAustria extends Country {
    public static final CountryAustria INSTANCE = new CountryAustria("AT", R.string.country_austria);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CountryAustria)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed hash, which matches the type-only equals.
        return 508213477;
    }

    @Override
    public final String toString() {
        // Returns a fixed English label, not the code or the resource string.
        return "Austria";
    }

    public CountryAustria(String str, int i) {
        super(str, i);
    }
}
