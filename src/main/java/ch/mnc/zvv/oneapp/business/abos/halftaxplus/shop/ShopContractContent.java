/*
 * Captures everything needed for one contract screen. When invoked with a composer, it calls
 * ShopContractScreen.Show with a flags value computed from updateChangedFlags(1).
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer;
import ch.mnc.zvv.oneapp.models.Traveller;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Calendar;

/**
 * Forwards eleven stored values to ShopContractScreen.Show in constructor order. The
 * constructor's parameter names differ from the field names, and the fields decide what is passed
 * where.
 */
public final class ShopContractContent implements Function2 {

    public final Traveller traveller;

    public final String title;

    public final HtaPlusContractOffer offer;

    /**
     * Typed as ShopSelectionBase, so it can hold any of the three shared ShopSelectionState
     * instances.
     */
    public final ShopSelectionBase section;

    public final Calendar validFrom;

    public final String note;

    /**
     * The five callbacks alternate Function1 and Function0 and reach Show in this declaration
     * order. Swapping two of the same type still compiles but moves each callback to a different
     * slot.
     */
    public final Function1 onFirstAction;

    public final Function1 onSecondAction;

    public final Function0 onThirdAction;

    public final Function1 onFourthAction;

    public final Function0 onFifthAction;

    public ShopContractContent(Traveller traveller, String title, HtaPlusContractOffer offer,
                                ShopSelectionBase deselectedItemText,
                                Calendar onKeyboardChanged,
                                String onKeyboardHidden, Function1 cicoThemeBundle,
                                Function1 cicoTheme, Function0 newBundle, Function1 cicoId,
                                Function0 cicoCustomerId,
                                int changed) {
        this.traveller = traveller;
        this.title = title;
        this.offer = offer;
        this.section = deselectedItemText;
        this.validFrom = onKeyboardChanged;
        this.note = onKeyboardHidden;
        this.onFirstAction = cicoThemeBundle;
        this.onSecondAction = cicoTheme;
        this.onThirdAction = newBundle;
        this.onFourthAction = cicoId;
        this.onFifthAction = cicoCustomerId;
    }

    @Override
    public final Object invoke(Object input1, Object input2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) input1;
        ((Integer) input2).getClass();
        // The flags come from the constant 1 on every call rather than from input2.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(0x1);
        // The argument order here must match Show's parameter list, since the fields are handed
        // over in declaration order.
        ShopContractScreen.Show(traveller, title, offer, section, validFrom, note, onFirstAction, onSecondAction, onThirdAction, onFourthAction, onFifthAction, composer, flags);
        return Unit.INSTANCE;
    }
}
