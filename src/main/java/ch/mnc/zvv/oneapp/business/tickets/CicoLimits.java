/*
 * Immutable value holding the maximum number of humans, dogs and bikes, with value-based equality,
 * a matching hash and a text form built from all three counts.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import unnamed.Helpers;

public final class CicoLimits extends CicoBase {
    public final int maxHumans;
    public final int maxDogs;
    public final int maxBikes;

    public CicoLimits(int maxHumans, int maxDogs, int maxBikes) {
        this.maxHumans = maxHumans;
        this.maxDogs = maxDogs;
        this.maxBikes = maxBikes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CicoLimits)) {
            return false;
        }
        CicoLimits cicoLimits = (CicoLimits) obj;
        // Equal only when all three limits match; the instanceof test makes null and objects of
        // other types unequal.
        return this.maxHumans == cicoLimits.maxHumans && this.maxDogs == cicoLimits.maxDogs && this.maxBikes == cicoLimits.maxBikes;
    }

    @Override
    public final int hashCode() {
        // Combines the counts as (humans*31 + dogs)*31 + bikes; for humans 2, dogs 1, bikes 0 that
        // is (62+1)*31 = 1953.
        return Integer.hashCode(this.maxBikes) + (Integer.hashCode(this.maxDogs) + Integer.hashCode(this.maxHumans) * 31) * 31;
    }

    @Override
    public final String toString() {
        int humans = this.maxHumans;
        int dogs = this.maxDogs;
        return Helpers.appendIntString(Helpers.startBuilderMixed("Cico(maxHumans=", humans, ", maxDogs=", dogs, ", maxBikes="), this.maxBikes, ")");
    }
}
