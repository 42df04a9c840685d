/*
 * Draws one of eleven composables, chosen by kind, from three stored slots and the composer passed
 * as the first argument of invoke. The constructor stores the slots in order and takes the kind
 * from its last parameter. invoke casts each slot to the type the chosen composable takes, so a
 * slot's name fits only some kinds. Every branch ends by returning Unit.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import cards.FftUtils;
import ch.mnc.zvv.oneapp.business.commuterroutes.add.AddCommuterRouteViewModel;
import ch.mnc.zvv.oneapp.business.home.views.main.HomeScreenKt;
import ch.mnc.zvv.oneapp.business.shop.MulticardZpassViewModel;
import ch.mnc.zvv.oneapp.business.shop.RelationAboViewModel;
import ch.mnc.zvv.oneapp.business.shop.ZpassTicketViewModel;
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel;
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionItemViewModel;
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessage;
import ch.mnc.zvv.oneapp.models.ShopLastPurchases;
import composables.AppComposables;
import dialogs.DialogUtils;
import dialogs.ListUtils;
import app.ui.helpers.SharedHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.ui.helpers2.UiHelpers;
import sheets.ComposeHelpers;

import java.util.List;

/**
 * Kinds 1 to 5 and 7 to 12 of ComposableContentWrapper, moved here as they stood: no caller builds them
 * (ValidityBanner builds kind 0, UiHelpers.ActivationContent kind 6).
 */
public final class ComposableContentWrapperUnbuilt implements Function2 {
    /**
     * Picks the branch of invoke; it is set once in the constructor and never changes.
     */
    public final int kind;
    /**
     * First slot: the chosen composable's first argument, such as a title string, a modifier, a
     * list, a ShopLastPurchases entry or a view model.
     */
    public final Object $content;
    /**
     * Second slot: the chosen composable's second argument, for example a callback for kinds 4, 5,
     * 7 and 8, a view model for kind 2 or a modifier for kind 11.
     */
    public final Object $onSheetDismissed;
    /**
     * Third slot: for example a Function0 for kinds 1, 3, 8 and 10, a list for kind 2 and a
     * modifier for kind 4.
     */
    public final Object $onOverlayEnabledChanged;

    /**
     * The fourth argument is not stored. Only the last one selects the kind.
     */
    public ComposableContentWrapperUnbuilt(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.$content = obj;
        this.$onSheetDismissed = obj2;
        this.$onOverlayEnabledChanged = obj3;
    }

    /**
     * The second argument is never read. Each branch passes a constant through c_2.J as the
     * composable's last argument.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each kind fixes the types of the three slots. A wrong combination throws
        // ClassCastException here in invoke, not at construction.
        switch (this.kind) {
            // Kind 1: a titled dialog from the string in the first slot, with the second slot
            // passed on and the third as its Function0.
            case 1:
                Composer composer2 = (Composer) obj;
                DialogUtils.titledDialog((String) this.$content, (androidx.compose.runtime.l1_2) this.$onSheetDismissed, (Function0) this.$onOverlayEnabledChanged, composer2, androidx.compose.runtime.c_2.J(49));
                break;
            // Kind 2: the day selector from a modifier, the add-commuter-route view model and a
            // list.
            case 2:
                Composer composer3 = (Composer) obj;
                AppComposables.DaySelector((Modifier) this.$content, (AddCommuterRouteViewModel) this.$onSheetDismissed, (List) this.$onOverlayEnabledChanged, composer3, androidx.compose.runtime.c_2.J(385));
                break;
            // Kind 3: the home screen's saved-trips section from two lists and a Function0.
            case 3:
                Composer composer4 = (Composer) obj;
                HomeScreenKt.SavedTripsSection((List) this.$content, (List) this.$onSheetDismissed, (Function0) this.$onOverlayEnabledChanged, composer4, androidx.compose.runtime.c_2.J(1));
                break;
            // Kind 4: a purchase card, where the modifier is the third slot and comes after the
            // callback.
            case 4:
                Composer composer5 = (Composer) obj;
                AppComposables.PurchaseCard((ShopLastPurchases) this.$content, (Function0) this.$onSheetDismissed, (Modifier) this.$onOverlayEnabledChanged, composer5, androidx.compose.runtime.c_2.J(1));
                break;
            // Kind 5: the shop sheet for the multicard view model, with two one-argument
            // callbacks.
            case 5:
                Composer composer6 = (Composer) obj;
                ComposeHelpers.ShopSheet((MulticardZpassViewModel) this.$content,  (Function1) this.$onSheetDismissed, (Function1) this.$onOverlayEnabledChanged, composer6, androidx.compose.runtime.c_2.J(1));
                break;
            // Kind 7 uses the same view-model-and-two-callbacks layout, for the relation abo
            // section.
            case 7:
                Composer composer8 = (Composer) obj;
                ListUtils.RelationAboSection((RelationAboViewModel) this.$content, (Function1) this.$onSheetDismissed, (Function1) this.$onOverlayEnabledChanged, composer8, androidx.compose.runtime.c_2.J(1));
                break;
            // Kind 8: the tickets submit screen from the traveller selection view model and two
            // Function0 callbacks.
            case 8:
                Composer composer9 = (Composer) obj;
                SharedHelpers.TicketsSubmitScreen((TravellerSelectionViewModel) this.$content, (Function0) this.$onSheetDismissed, (Function0) this.$onOverlayEnabledChanged, composer9, androidx.compose.runtime.c_2.J(1));
                break;
            case 9:
                Composer composer10 = (Composer) obj;
                // Both lifecycle slots are cast to y0_2 here, unlike the Function slots other
                // kinds use.
                SharedHelpers.StepperSection((TravellerSelectionItemViewModel) this.$content, (androidx.lifecycle.y0_2) this.$onSheetDismissed, (androidx.lifecycle.y0_2) this.$onOverlayEnabledChanged, composer10, androidx.compose.runtime.c_2.J(1));
                break;
            // Kind 10: the error sheet from a list, with the second slot passed on in its own type
            // and a Function0 third.
            case 10:
                Composer composer11 = (Composer) obj;
                AppComposables.ErrorSheet((List) this.$content, (androidx.compose.material3.m8_2) this.$onSheetDismissed, (Function0) this.$onOverlayEnabledChanged, composer11, androidx.compose.runtime.c_2.J(385));
                break;
            // Kind 11: traffic content for a TrafficMessage, with a modifier in the second slot.
            case 11:
                Composer composer12 = (Composer) obj;
                FftUtils.TrafficContent((TrafficMessage) this.$content, (Modifier) this.$onSheetDismissed, (androidx.compose.ui.graphics.w_2) this.$onOverlayEnabledChanged, composer12, androidx.compose.runtime.c_2.J(1));
                break;
            // Any kind above 11 falls through to textLabel.
            default:
                // Kinds 0 and 6 and any negative kind also land here, because the switch has no
                // case for them.
                Composer composer13 = (Composer) obj;
                ListUtils.textLabel((String) this.$content, (androidx.compose.ui.text.n0_2) this.$onSheetDismissed, (Function1) this.$onOverlayEnabledChanged, composer13, androidx.compose.runtime.c_2.J(1));
                break;
        }
        // Each branch falls through to this line. A failed cast throws before the return is
        // reached.
        return Unit.INSTANCE;
    }
}
