package ch.mnc.zvv.oneapp.business.home.views.tickets;

import androidx.compose.runtime.d2_2;
import androidx.compose.runtime.e1_2;
import androidx.fragment.app.h1_2;

import app.util3.AppUtils2;

public abstract class TicketsStateInitializer {
    /**
     * Creates the seven launchers on the handler and assigns them, each paired with a
     * TicketsActionHandler index 0 to 6.
     */
    public static final void initializeTickets(TicketButtonHandler handler, androidx.compose.runtime.n_2 composer, int i) {
        androidx.compose.runtime.u_2 composerImpl = (androidx.compose.runtime.u_2) composer;
        composerImpl.Z(-1497447669);
        // Low bits are 4 when h(handler) reports a change and 2 when it does not. The caller's i
        // is OR-ed in, so a set bit in i also counts.
        int changed = (true != composerImpl.h(handler) ? 2 : 4) | i;
        // The launchers are rebuilt unless the bits equal 2, the unchanged case, and z() also
        // returns true.
        if ((changed & 3) == 2 && composerImpl.z()) {
            composerImpl.Q();
        } else {
            h1_2 destinationContract = new h1_2(1);
            composerImpl.X(855290664);
            boolean destinationChanged = composerImpl.h(handler);
            Object destinationCached = composerImpl.K();
            e1_2 empty = androidx.compose.runtime.m_2.a;
            Object destinationCallback = destinationCached;
            // A new callback is built only when the handler changed or the slot still holds
            // `empty`. Otherwise the stored one is reused, so the launcher keeps the same callback
            // object.
            if (destinationChanged || destinationCached == empty) {
                // Each launcher gets its own index, 0 through 6 in the order of this method. The
                // same index must not serve two launchers.
                destinationCallback = new TicketsActionHandler(handler, 0);
                composerImpl.i0(destinationCallback);
            }
            ib.k_2 destinationOnResult = (ib.k_2) destinationCallback;
            // Each block opens with X(key) and closes with q(false) before its launcher is
            // remembered. The integer keys differ from block to block.
            composerImpl.q(false);
            handler.destinationLauncher = AppUtils2.rememberLauncher(destinationContract, destinationOnResult, composerImpl);
            h1_2 shopContract = new h1_2(9);
            composerImpl.X(855313742);
            boolean shopChanged = composerImpl.h(handler);
            Object shopCached = composerImpl.K();
            Object shopCallback = shopCached;
            if (shopChanged || shopCached == empty) {
                shopCallback = new TicketsActionHandler(handler, 1);
                composerImpl.i0(shopCallback);
            }
            ib.k_2 shopOnResult = (ib.k_2) shopCallback;
            composerImpl.q(false);
            handler.shopLauncher = AppUtils2.rememberLauncher(shopContract, shopOnResult, composerImpl);
            h1_2 zoneContract = new h1_2(9);
            composerImpl.X(855325513);
            boolean zoneChanged = composerImpl.h(handler);
            Object zoneCached = composerImpl.K();
            Object zoneCallback = zoneCached;
            if (zoneChanged || zoneCached == empty) {
                zoneCallback = new TicketsActionHandler(handler, 2);
                composerImpl.i0(zoneCallback);
            }
            ib.k_2 zoneOnResult = (ib.k_2) zoneCallback;
            composerImpl.q(false);
            handler.zoneLauncher = AppUtils2.rememberLauncher(zoneContract, zoneOnResult, composerImpl);
            h1_2 productContract = new h1_2(9);
            composerImpl.X(855340699);
            boolean productChanged = composerImpl.h(handler);
            Object productCached = composerImpl.K();
            Object productCallback = productCached;
            if (productChanged || productCached == empty) {
                productCallback = new TicketsActionHandler(handler, 3);
                composerImpl.i0(productCallback);
            }
            ib.k_2 productOnResult = (ib.k_2) productCallback;
            composerImpl.q(false);
            handler.productLauncher = AppUtils2.rememberLauncher(productContract, productOnResult, composerImpl);
            h1_2 upgradeContract = new h1_2(9);
            composerImpl.X(855356671);
            boolean upgradeChanged = composerImpl.h(handler);
            Object upgradeCached = composerImpl.K();
            Object upgradeCallback = upgradeCached;
            if (upgradeChanged || upgradeCached == empty) {
                upgradeCallback = new TicketsActionHandler(handler, 4);
                composerImpl.i0(upgradeCallback);
            }
            ib.k_2 upgradeOnResult = (ib.k_2) upgradeCallback;
            composerImpl.q(false);
            handler.upgradeLauncher = AppUtils2.rememberLauncher(upgradeContract, upgradeOnResult, composerImpl);
            h1_2 orderContract = new h1_2(9);
            composerImpl.X(855368585);
            boolean orderChanged = composerImpl.h(handler);
            Object orderCached = composerImpl.K();
            Object orderCallback = orderCached;
            if (orderChanged || orderCached == empty) {
                orderCallback = new TicketsActionHandler(handler, 5);
                composerImpl.i0(orderCallback);
            }
            ib.k_2 orderOnResult = (ib.k_2) orderCallback;
            composerImpl.q(false);
            handler.orderLauncher = AppUtils2.rememberLauncher(orderContract, orderOnResult, composerImpl);
            // Origin search and destination both use h1_2(1), while the five launchers in between
            // use h1_2(9).
            h1_2 originSearchContract = new h1_2(1);
            composerImpl.X(855379162);
            boolean originSearchChanged = composerImpl.h(handler);
            Object originSearchCached = composerImpl.K();
            Object originSearchCallback = originSearchCached;
            if (originSearchChanged || originSearchCached == empty) {
                originSearchCallback = new TicketsActionHandler(handler, 6);
                composerImpl.i0(originSearchCallback);
            }
            ib.k_2 originSearchOnResult = (ib.k_2) originSearchCallback;
            composerImpl.q(false);
            handler.originSearchLauncher = AppUtils2.rememberLauncher(originSearchContract, originSearchOnResult, composerImpl);
        }
        // s() may return null, and then nothing is stored. The stored x_2 gets the caller's
        // original i, not the computed bits.
        d2_2 scope = composerImpl.s();
        if(scope != null) {
            scope.d = new androidx.compose.runtime.x_2(handler, i, 24);
        }
    }
}
