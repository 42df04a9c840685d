/*
 * Maps an ItemsResponse to one of three states. It returns ItemsAvailable, wrapping the value that
 * a.a_2.W derives from the items, or ItemsEmpty when that value is null.
 */
package com.zalririx.sdk.internal;

import java.util.List;

public abstract class ItemsStateMapper {
    // A missing response or a missing list both map to ItemsMissing.
    public static final ItemsState toItemsState(ItemsResponse response) {
        if (response != null) {
            List items = response.items;
            if (items != null) {
                g4.d_2 nonEmptyItems = a.a_2.W(items);
                // A non-null list can still end here as ItemsEmpty, while a null list falls
                // through to ItemsMissing.
                if (nonEmptyItems != null) {
                    return new ItemsAvailable(nonEmptyItems);
                }
                return ItemsEmpty.INSTANCE;
            }
        }
        return ItemsMissing.INSTANCE;
    }
}
