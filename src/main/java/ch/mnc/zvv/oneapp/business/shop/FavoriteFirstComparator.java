/*
 * Sorts favorite purchases first by comparing the second item's isFavorite to the first's, which
 * reverses false-before-true. For example, a favorite first and a non-favorite second give
 * compareValues(false, true), a negative result.
 */
package ch.mnc.zvv.oneapp.business.shop;

import ch.mnc.zvv.oneapp.models.ShopLastPurchases;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FavoriteFirstComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(Boolean.valueOf(((ShopLastPurchases) second).isFavorite()), Boolean.valueOf(((ShopLastPurchases) first).isFavorite()));
    }
}
