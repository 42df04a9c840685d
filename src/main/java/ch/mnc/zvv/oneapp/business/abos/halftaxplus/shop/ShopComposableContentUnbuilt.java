/*
 * Stores the arguments of one composable call and replays that call when invoked with a composer.
 * Each constructor fixes kind and spreads its arguments over the shared fields value, text,
 * enabled and callback, so the type a field holds depends on kind. invoke switches on kind, casts
 * the fields back and calls the matching composable with the stored changed and flags values. Kind
 * 5 is the exception: changed goes on as data, and flags becomes the composer's change bits.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

import ch.mnc.zvv.oneapp.business.bonus.BonusComposablesKt;
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer;

import dialogs.ListUtils;
import app.ui.helpers.SharedHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import offers.FftUtils;
import sheets.BottomSheetHost;
import app.util.AppUtils;

import java.time.LocalTime;
import java.util.ArrayList;

/**
 * Kinds 0, 1, 3, 4 and 5 of ShopComposableContent, moved here as they stood: no caller builds them
 * (SharedHelpers.TimeRangeRow builds kind 2 only).
 */
public final class ShopComposableContentUnbuilt implements Function2 {

    /**
     * Set only by the constructors, to 0, 1, 3, 4 or 5. It decides which casts invoke applies to
     * the other fields.
     */
    public final int kind;

    /**
     * Holds the offer for kind 0, colorKey for kind 1, label for kind 3, materialError for kind 4
     * and the ArrayList for kind 5.
     */
    public final Object value;

    /**
     * A String for kinds 0, 1, 3 and 4, but kind 5 keeps its Function1 here. Only case 5 casts it
     * to a function.
     */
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

    /**
     * Kinds 0 to 4 pass it unchanged as the last argument. Kind 5's call has no such argument and
     * uses it where the others use changed.
     */
    public final int flags;

    /**
     * Kind 0: invoke calls FftUtils.OfferCard with offer, enabled, colorKey and onDetailsClick, in
     * that order.
     */
    public ShopComposableContentUnbuilt(HtaPlusContractOffer offer, boolean enabled, String colorKey,
                                  Function0 onDetailsClick, int changed, int flags) {
        this.kind = 0;
        this.value = offer;
        this.enabled = enabled;
        this.text = colorKey;
        this.callback = onDetailsClick;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Swaps the slots used by kind 0: bonusText goes to text and colorKey to value. invoke reads
     * them back in that order for BonusDetailRow.
     */
    public ShopComposableContentUnbuilt(String bonusText, String colorKey, boolean enabled,
                                  Function0 onTextClick, int changed, int flags) {
        this.kind = 1;
        this.text = bonusText;
        this.value = colorKey;
        this.enabled = enabled;
        this.callback = onTextClick;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Kind 3 stores the painter in callback, so case 3 must cast callback to b_2, not to a
     * function.
     */
    public ShopComposableContentUnbuilt(androidx.compose.ui.t label, androidx.compose.ui.graphics.painter.b_2 initialIcon,
                                  String labelDesc, boolean enabled, int changed, int flags) {
        this.kind = 3;
        this.value = label;
        this.callback = initialIcon;
        this.text = labelDesc;
        this.enabled = enabled;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Kind 4 keeps the Integer in callback. ColoredText takes enabled second, before materialError
     * and the Integer.
     */
    public ShopComposableContentUnbuilt(String content, boolean enabled, androidx.compose.ui.t materialError,
                                  Integer openPickerOnFirstOpen, int changed, int flags) {
        this.kind = 4;
        this.text = content;
        this.enabled = enabled;
        this.value = materialError;
        this.callback = openPickerOnFirstOpen;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Same swap as kind 2: noPurchaseAvailable lands in changed, and changed lands in flags.
     */
    public ShopComposableContentUnbuilt(ArrayList purchaseErrorText, int noPurchaseAvailable,
                                  Function1 findFirstValid, androidx.compose.ui.t calendarDateOf2,
                                  boolean onDateSelected, int changed) {
        this.kind = 5;
        this.value = purchaseErrorText;
        this.changed = noPurchaseAvailable;
        this.text = findFirstValid;
        this.callback = calendarDateOf2;
        this.enabled = onDateSelected;
        this.flags = changed;
    }

    /**
     * input1 must be the composer and input2 an Integer. Every case returns Unit.INSTANCE, and
     * each reads only the fields its own constructor set.
     */
    @Override
    public final Object invoke(Object input1, Object input2) {
        // A first argument of any other type fails here with ClassCastException, before the switch
        // runs.
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) input1;
        switch (kind) {
            case 0:
                HtaPlusContractOffer offer = (HtaPlusContractOffer) value;
                String colorKey = (String) text;
                boolean enabledValue = enabled;
                Function0 onDetailsClick = (Function0) callback;
                ((Integer) input2).getClass();
                // The getClass call above throws if input2 is null or not an Integer, and its
                // result is unused. Setting bit 0 turns a changed value of 6 into 7 and leaves 7
                // as 7.
                FftUtils.OfferCard(offer, enabledValue, colorKey, onDetailsClick,
                        composer,
                        androidx.compose.runtime.c_2.J(changed | 0x1), flags);
                return Unit.INSTANCE;

            case 1:
                String firstText = (String) text;
                String secondText = (String) value;
                boolean boolVal = enabled;
                Function0 onClick = (Function0) callback;
                ((Integer) input2).getClass();
                BonusComposablesKt.BonusDetailRow(firstText, secondText, boolVal, onClick,
                        composer,
                        androidx.compose.runtime.c_2.J(changed | 0x1), flags);
                return Unit.INSTANCE;


            case 3:
                androidx.compose.ui.t materialErrorText = (androidx.compose.ui.t) value;
                androidx.compose.ui.graphics.painter.b_2 onFocused = (androidx.compose.ui.graphics.painter.b_2) callback;
                String purchaseErrorText = (String) text;
                boolean isErrorPurchase = enabled;
                ((Integer) input2).getClass();
                ListUtils.IconRow(materialErrorText, onFocused, purchaseErrorText, isErrorPurchase,
                        composer,
                        androidx.compose.runtime.c_2.J(changed | 0x1), flags);
                return Unit.INSTANCE;

            // The call's order differs from the constructor's: content, enabled, materialError,
            // then the Integer.
            case 4:
                String contentKey = (String) text;
                androidx.compose.ui.t calendarDateOf = (androidx.compose.ui.t) value;
                Integer noPurchaseAvailable = (Integer) callback;
                boolean findFirstValid = enabled;
                ((Integer) input2).getClass();
                AppUtils.ColoredText(contentKey, findFirstValid, calendarDateOf, noPurchaseAvailable,
                        composer,
                        androidx.compose.runtime.c_2.J(changed | 0x1), flags);
                return Unit.INSTANCE;

            // Only kind 5 reaches here, because no constructor assigns any other kind.
            default: // case 5
                // The list and the function come from value and text, the reverse of the slots
                // kind 0 uses for its data.
                ArrayList arrayList = (ArrayList) value;
                Function1 cicoContent = (Function1) text;
                androidx.compose.ui.t validFromList = (androidx.compose.ui.t) callback;
                boolean listPurchases = enabled;
                ((Integer) input2).getClass();
                // As in case 2, changed is passed as data and flags carries the bit.
                BottomSheetHost.OptionList(arrayList, changed, cicoContent, validFromList, listPurchases,
                        composer,
                        androidx.compose.runtime.c_2.J(flags | 0x1));
                return Unit.INSTANCE;
        }
    }
}
