/*
 * Filters conversation layers and other stream values for the co-browsing module, with the test
 * chosen by the mode given to the constructor. Modes 0 and 5 match this device's own mobile
 * co-browsing layer, and modes 2 and 4 reject null. Every other mode checks whether an Optional
 * holds a value.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal;

import com.ralderel.sdk.core.internal.module.conversation.model.LayerInfo;
import com.ralderel.sdk.core.internal.module.conversation.model.LayerState;
import com.ralderel.sdk.core.internal.module.conversation.model.LayerType;


import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {
    // Selects which of the filters below this instance applies.
    public final int mode;

    public FilterPredicate(int i) {
        mode = i;
    }

    @Override
    public final boolean test(Object obj) {
        int i0 = mode;
        LayerState layerState = LayerState.ACTIVE;
        LayerType layerType = LayerType.MOBILE_COBROWSING;
        boolean z = false;
        switch (i0) {
            case 0:
                LayerInfo layerInfo = (LayerInfo) obj;
                // Mode 0 requires all three conditions: the co-browsing type, myLayer set, and the
                // ACTIVE state.
                if (layerInfo.type == layerType && layerInfo.myLayer && layerInfo.state == layerState) {
                    z = true;
                }
                return z;
            case 2:
                return Objects.nonNull((CobrowsingState) obj);
            case 4:
                return Objects.nonNull((CobrowsingState) obj);
            case 5:
                LayerInfo layerInfo2 = (LayerInfo) obj;
                if (layerInfo2.type == layerType) {
                    LayerState layerState2 = layerInfo2.state;
                    // A co-browsing layer with a null state throws NullPointerException here
                    // instead of counting as no match.
                    Objects.requireNonNull(layerState2);
                    // Unlike mode 0, mode 5 also accepts a layer that is still ACTIVATING.
                    if ((layerState2 == LayerState.ACTIVATING || layerState2 == layerState) && layerInfo2.myLayer) {
                        z = true;
                    }
                }
                return z;
            default:
                return ((Optional) obj).isPresent();
        }
    }
}
