package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation;

import ch.mnc.zvv.oneapp.models.HtaPlusRefillOption;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Sorts refill options by ascending refill amount through Kotlin's compareValues, which ranks a
 * null amount before any non-null one.
 */
public final class RefillAmountComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((HtaPlusRefillOption) t).getRefillAmount(), ((HtaPlusRefillOption) t2).getRefillAmount());
    }
}
