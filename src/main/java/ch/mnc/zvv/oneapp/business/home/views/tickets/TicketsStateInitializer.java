/*
 * Composable that builds seven launchers for a TicketButtonHandler and writes each into one of the
 * handler's launcher fields. Every block follows the same pattern: a new RequestType contract, a
 * replace group with its own fixed key, a remembered TicketsActionHandler callback whose second
 * argument runs from 0 to 6 in block order, and a call to AppUtils2.rememberLauncher. The whole
 * body sits in one restart group and is skipped when the handler is unchanged and the composer
 * allows skipping, in which case the handler keeps the launchers from the previous composition.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.fragment.app.RequestType;

import app.util3.AppUtils2;

public abstract class TicketsStateInitializer {
    public static final void initializeTickets(TicketButtonHandler handler, androidx.compose.runtime.Composer composer, int i) {
        androidx.compose.runtime.Composer composerImpl = composer;
        // The restart group opened here is closed by endRestartGroup at the end, which both the
        // skip path and the full path reach.
        composerImpl.startRestartGroup(-1497447669);
        // Bit 4 marks the handler as a changed instance and bit 2 as unchanged, merged with the
        // caller's bits: with i = 0 an unchanged handler gives 2 and a changed one 4; with i = 1
        // they give 3 and 5.
        int changed = (true != composerImpl.changedInstance(handler) ? 2 : 4) | i;
        // Skipping needs the low two bits to be exactly 2: from those examples only an unchanged
        // handler with i = 0 or i = 2 qualifies, and only if getSkipping() also returns true.
        if ((changed & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The contract object is created anew on every full composition; only the callback is
            // cached.
            RequestType destinationContract = new RequestType(1);
            composerImpl.startReplaceGroup(855290664);
            boolean destinationChanged = composerImpl.changedInstance(handler);
            Object destinationCached = composerImpl.rememberedValue();
            // Composer.Companion.getEmpty() marks a slot with nothing remembered yet; it is
            // fetched once and reused for all seven checks.
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            Object destinationCallback = destinationCached;
            // The callback is rebuilt and stored when the handler instance changes or on first
            // composition; otherwise the remembered object is reused, so rememberLauncher keeps
            // getting the same callback across recompositions.
            if (destinationChanged || destinationCached == empty) {
                destinationCallback = new TicketsActionHandler(handler, 0);
                composerImpl.updateRememberedValue(destinationCallback);
            }
            kotlin.jvm.functions.Function1 destinationOnResult = (kotlin.jvm.functions.Function1) destinationCallback;
            // rememberedValue reads the slot at the composer's current position, so these seven
            // groups must keep this order and one remembered value each on every composition, or
            // callbacks would be read from the wrong slot.
            composerImpl.endReplaceGroup();
            // The handler field is overwritten on every full composition, so readers see the
            // launcher returned by the latest one.
            handler.destinationLauncher = AppUtils2.rememberLauncher(destinationContract, destinationOnResult, composerImpl);
            RequestType shopContract = new RequestType(9);
            composerImpl.startReplaceGroup(855313742);
            boolean shopChanged = composerImpl.changedInstance(handler);
            Object shopCached = composerImpl.rememberedValue();
            Object shopCallback = shopCached;
            if (shopChanged || shopCached == empty) {
                shopCallback = new TicketsActionHandler(handler, 1);
                composerImpl.updateRememberedValue(shopCallback);
            }
            kotlin.jvm.functions.Function1 shopOnResult = (kotlin.jvm.functions.Function1) shopCallback;
            composerImpl.endReplaceGroup();
            handler.shopLauncher = AppUtils2.rememberLauncher(shopContract, shopOnResult, composerImpl);
            RequestType zoneContract = new RequestType(9);
            composerImpl.startReplaceGroup(855325513);
            boolean zoneChanged = composerImpl.changedInstance(handler);
            Object zoneCached = composerImpl.rememberedValue();
            Object zoneCallback = zoneCached;
            if (zoneChanged || zoneCached == empty) {
                zoneCallback = new TicketsActionHandler(handler, 2);
                composerImpl.updateRememberedValue(zoneCallback);
            }
            kotlin.jvm.functions.Function1 zoneOnResult = (kotlin.jvm.functions.Function1) zoneCallback;
            composerImpl.endReplaceGroup();
            handler.zoneLauncher = AppUtils2.rememberLauncher(zoneContract, zoneOnResult, composerImpl);
            RequestType productContract = new RequestType(9);
            composerImpl.startReplaceGroup(855340699);
            boolean productChanged = composerImpl.changedInstance(handler);
            Object productCached = composerImpl.rememberedValue();
            Object productCallback = productCached;
            if (productChanged || productCached == empty) {
                productCallback = new TicketsActionHandler(handler, 3);
                composerImpl.updateRememberedValue(productCallback);
            }
            kotlin.jvm.functions.Function1 productOnResult = (kotlin.jvm.functions.Function1) productCallback;
            composerImpl.endReplaceGroup();
            handler.productLauncher = AppUtils2.rememberLauncher(productContract, productOnResult, composerImpl);
            RequestType upgradeContract = new RequestType(9);
            composerImpl.startReplaceGroup(855356671);
            boolean upgradeChanged = composerImpl.changedInstance(handler);
            Object upgradeCached = composerImpl.rememberedValue();
            Object upgradeCallback = upgradeCached;
            if (upgradeChanged || upgradeCached == empty) {
                upgradeCallback = new TicketsActionHandler(handler, 4);
                composerImpl.updateRememberedValue(upgradeCallback);
            }
            kotlin.jvm.functions.Function1 upgradeOnResult = (kotlin.jvm.functions.Function1) upgradeCallback;
            composerImpl.endReplaceGroup();
            handler.upgradeLauncher = AppUtils2.rememberLauncher(upgradeContract, upgradeOnResult, composerImpl);
            RequestType orderContract = new RequestType(9);
            composerImpl.startReplaceGroup(855368585);
            boolean orderChanged = composerImpl.changedInstance(handler);
            Object orderCached = composerImpl.rememberedValue();
            Object orderCallback = orderCached;
            if (orderChanged || orderCached == empty) {
                orderCallback = new TicketsActionHandler(handler, 5);
                composerImpl.updateRememberedValue(orderCallback);
            }
            kotlin.jvm.functions.Function1 orderOnResult = (kotlin.jvm.functions.Function1) orderCallback;
            composerImpl.endReplaceGroup();
            handler.orderLauncher = AppUtils2.rememberLauncher(orderContract, orderOnResult, composerImpl);
            // Origin search and destination both use RequestType(1), while the five launchers in between
            // use RequestType(9).
            RequestType originSearchContract = new RequestType(1);
            composerImpl.startReplaceGroup(855379162);
            boolean originSearchChanged = composerImpl.changedInstance(handler);
            Object originSearchCached = composerImpl.rememberedValue();
            Object originSearchCallback = originSearchCached;
            if (originSearchChanged || originSearchCached == empty) {
                originSearchCallback = new TicketsActionHandler(handler, 6);
                composerImpl.updateRememberedValue(originSearchCallback);
            }
            kotlin.jvm.functions.Function1 originSearchOnResult = (kotlin.jvm.functions.Function1) originSearchCallback;
            composerImpl.endReplaceGroup();
            // This is the last of the seven assignments; from here on, every launcher field of the
            // handler has been set on this path.
            handler.originSearchLauncher = AppUtils2.rememberLauncher(originSearchContract, originSearchOnResult, composerImpl);
        }
        // endRestartGroup() may return null, and then nothing is stored. The stored x_2 gets the caller's
        // original i, not the computed bits.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if(scope != null) {
            scope.updateScope((kotlin.jvm.functions.Function2) new androidx.compose.runtime.x_2(handler, i, 24));
        }
    }
}
