package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

import app.ui.helpers.SharedHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.time.LocalTime;

/**
 * One Function2 serves six different rows. The constructor used fixes kind (0 to 5) and decides
 * what each generic field holds, so a field's name does not say what it contains.
 * Only kind 2 (SharedHelpers.TimeRangeRow restarts) is built; the other kinds, which no caller builds, are in ShopComposableContentUnbuilt.
 */
public final class ShopComposableContent implements Function2 {

    public final int kind;

    public final Object value;

    public final Object text;

    public final boolean enabled;

    /**
     * Not always a function: kind 3 stores a painter here and kind 4 an Integer.
     */
    public final Object callback;

    /**
     * Kinds 2 and 5 keep a plain data argument here (sizeLimit, noPurchaseAvailable) and move the
     * caller's changed value into flags.
     */
    public final int changed;

    public final int flags;

    /**
     * Note the swap: sizeLimit goes into changed and the changed argument goes into flags. invoke
     * relies on this.
     */
    public ShopComposableContent(int sizeLimit, LocalTime defaultTime, Long durationMinutes,
                                  boolean enabled, Function0 onTimeSelected, int changed) {
        this.kind = 2;
        this.changed = sizeLimit;
        this.value = defaultTime;
        this.text = durationMinutes;
        this.enabled = enabled;
        this.callback = onTimeSelected;
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object input1, Object input2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) input1;
        switch (kind) {
            case 2:
            default:
                LocalTime defaultTime = (LocalTime) value;
                Long durationMinutes = (Long) text;
                boolean enabledBool = enabled;
                Function0 onTimeSelected = (Function0) callback;
                ((Integer) input2).getClass();
                // Here changed is a data argument, so the bit is set on flags instead.
                SharedHelpers.TimeRangeRow(changed, defaultTime, durationMinutes, enabledBool, onTimeSelected,
                        composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 0x1));
                return Unit.INSTANCE;
        }
    }
}
