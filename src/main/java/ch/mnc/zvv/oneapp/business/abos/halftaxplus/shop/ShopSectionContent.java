/*
 * One Function2 renders one of four composables, chosen by which of four constructors ran:
 * OffersScreenKt.OffersContent (kind 0), CicoScreenKt.CicoScreen (kind 1),
 * BottomSheetHost.LiveDataContent (kind 2) or SharedHelpers.DatePickerSheet (kind 3). Each
 * constructor spreads its seven arguments over the slots first to seventh in its own pattern. Each
 * invoke case then reads the slots back in a matching order, so the composable receives the
 * constructor's arguments in the constructor's own order. Any change to one constructor's slot
 * pattern must be mirrored in its invoke case.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

import androidx.compose.material3.m8_2;
import androidx.lifecycle.y0_2;

import ch.mnc.zvv.oneapp.business.cico.CicoScreenKt;
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel2;
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer;

import app.ui.helpers.SharedHelpers;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import sheets.BottomSheetHost;

import java.util.Calendar;
import java.util.List;

public final class ShopSectionContent implements Function2 {

    /**
     * Only values 0 to 3 are set by the constructors; anything other than 0, 1 or 2 reaches the
     * default branch, which serves kind 3.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    /**
     * The only slot typed Function. Kinds 0, 2 and 3 store a Function1 here and kind 1 a
     * Function0, and invoke casts it accordingly.
     */
    public final Function fifth;

    public final Object sixth;

    public final Object seventh;

    /**
     * Kind 0 stores productType in second and remainingDays in third, and swaps fourth and fifth.
     * Case 0 reads first, third, second, fifth, fourth, sixth, seventh, which restores the
     * constructor's order.
     */
    public ShopSectionContent(List validFrom, HtaPlusContractOffer remainingDays,
                                Calendar productType, Function1 validTo,
                                Function1 onRemainingDaysClick,
                                Function0 onDatePickerStateChange,
                                Function0 onContent,
                                int changed) {
        this.kind = 0;
        this.first = validFrom;
        this.third = remainingDays;
        this.second = productType;
        this.fifth = validTo;
        this.fourth = onRemainingDaysClick;
        this.sixth = onDatePickerStateChange;
        this.seventh = onContent;
    }

    /**
     * Kind 1 scatters its arguments: totalRemaining goes to sixth, totalTime to seventh and
     * restNight to fifth. Case 1 reads first, sixth, seventh, third, second, fifth, fourth, so
     * CicoScreen gets viewModel, totalRemaining, totalTime and so on in constructor order.
     */
    public ShopSectionContent(CicoViewModel2 viewModel, Function0 totalRemaining,
                                Function0 totalTime, Function0 totalRemainingData,
                                Function0 firstClassVoucher, Function0 restNight,
                                Function0 onMenuItemClick, int changed) {
        this.kind = 1;
        this.first = viewModel;
        this.sixth = totalRemaining;
        this.seventh = totalTime;
        this.third = totalRemainingData;
        this.second = firstClassVoucher;
        this.fifth = restNight;
        this.fourth = onMenuItemClick;
    }

    /**
     * Kind 2 stores subtitleText in third, timeToAction in second, isPlaceholder in sixth and
     * onDateClicked in fifth. Case 2 reads first, third, second, fourth, sixth, seventh, fifth to
     * restore constructor order.
     */
    public ShopSectionContent(y0_2 cicoUiState, y0_2 subtitleText,
                                y0_2 timeToAction, y0_2 priority,
                                y0_2 isPlaceholder, y0_2 bonusUiState,
                                Function1 onDateClicked, int changed) {
        this.kind = 2;
        this.first = cicoUiState;
        this.third = subtitleText;
        this.second = timeToAction;
        this.fourth = priority;
        this.sixth = isPlaceholder;
        this.seventh = bonusUiState;
        this.fifth = onDateClicked;
    }

    /**
     * Kind 3 is the only direct mapping: the arguments fill first to seventh in order, and case 3
     * reads them back in that same order.
     */
    public ShopSectionContent(m8_2 state, Calendar votedAtMillis,
                                Calendar initialTimestampMillis, Calendar votedAtCal,
                                Function1 onTimestampChanged, Function0 initiallyVoted,
                                Function2 onTextChanged, int changed) {
        this.kind = 3;
        this.first = state;
        this.second = votedAtMillis;
        this.third = initialTimestampMillis;
        this.fourth = votedAtCal;
        this.fifth = onTimestampChanged;
        this.sixth = initiallyVoted;
        this.seventh = onTextChanged;
    }

    @Override
    public final Object invoke(Object input1, Object input2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) input1;
        // The local names in each case, such as iconRes for the CicoViewModel2, do not match the
        // constructor parameter names. Only the slot read and the cast decide what is passed.
        switch (kind) {
            case 0:
                List instances = (List) first;
                HtaPlusContractOffer status = (HtaPlusContractOffer) third;
                Calendar calendar = (Calendar) second;
                Function1 callback = (Function1) fifth;
                Function1 validUntil = (Function1) fourth;
                Function0 onPurchaseTrainkm1Click = (Function0) sixth;
                Function0 onPurchaseTrainkm2Click = (Function0) seventh;
                ((Integer) input2).getClass();
                OffersScreenKt.OffersContent(instances, status, calendar, callback, validUntil,
                        onPurchaseTrainkm1Click, onPurchaseTrainkm2Click, composer,
                        androidx.compose.runtime.c_2.J(0x1));
                return Unit.INSTANCE;

            case 1:
                CicoViewModel2 iconRes = (CicoViewModel2) first;
                Function0 contentDescription = (Function0) sixth;
                Function0 onMenuItemClick3 = (Function0) seventh;
                Function0 onSelectionChange = (Function0) third;
                Function0 onMenuItemClick1 = (Function0) second;
                Function0 onServiceTypeSelected = (Function0) fifth;
                Function0 modifier = (Function0) fourth;
                ((Integer) input2).getClass();
                CicoScreenKt.CicoScreen(iconRes, contentDescription, onMenuItemClick3,
                             onSelectionChange,    onMenuItemClick1,
                             onServiceTypeSelected, modifier, composer,
                        androidx.compose.runtime.c_2.J(0x1));
                return Unit.INSTANCE;

            case 2:
                y0_2 cicoUiState = (y0_2) first;
                y0_2 bonusUiState = (y0_2) third;
                y0_2 maxSelectableKmDate = (y0_2) second;
                y0_2 openDateSheet = (y0_2) fourth;
                y0_2 onFromChanged = (y0_2) sixth;
                y0_2 onToChanged = (y0_2) seventh;
                Function1 onBonusOptInClick = (Function1) fifth;
                ((Integer) input2).getClass();
                BottomSheetHost.LiveDataContent(cicoUiState, bonusUiState, maxSelectableKmDate, openDateSheet,
                        onFromChanged, onToChanged, onBonusOptInClick,
                        composer,
                        androidx.compose.runtime.c_2.J(0x1));
                return Unit.INSTANCE;

            default: // case 3
                m8_2 datePickerState = (m8_2) first;
                Calendar minDate = (Calendar) second;
                Calendar maxDate = (Calendar) third;
                Calendar selectedDate = (Calendar) fourth;
                Function1 initialDisplayMode = (Function1) fifth;
                Function0 onDateSelected = (Function0) sixth;
                Function2 showModeToggle = (Function2) seventh;
                ((Integer) input2).getClass();
                // Kind 3 alone passes c_2.J(0x30001); the other three kinds pass c_2.J(0x1).
                SharedHelpers.DatePickerSheet(datePickerState, minDate, maxDate, selectedDate,
                        initialDisplayMode, onDateSelected, showModeToggle, composer,
                        androidx.compose.runtime.c_2.J(0x30001));
                return Unit.INSTANCE;
        }
    }
}
