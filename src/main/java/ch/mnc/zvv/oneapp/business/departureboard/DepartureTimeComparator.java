/*
 * Orders departures by getRtOrDateTime in ascending order. compareValues treats null as smaller
 * than any value, so departures without a time sort first.
 */
package ch.mnc.zvv.oneapp.business.departureboard;

import ch.mnc.zvv.oneapp.api.hafas.DepartureElement;

import java.util.Comparator;

public final class DepartureTimeComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Comparable rtOrDateTime = ((DepartureElement) obj).getRtOrDateTime();
        Comparable rtOrDateTime2 = ((DepartureElement) obj2).getRtOrDateTime();
        return kotlin.comparisons.ComparisonsKt.compareValues(rtOrDateTime, rtOrDateTime2);
    }
}
