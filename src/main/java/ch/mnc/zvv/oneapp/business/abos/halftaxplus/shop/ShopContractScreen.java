/*
 * Renders the contract screen of the shop inside the app theme, and registers itself so it can be
 * composed again later. Show first works out which of its eleven arguments changed. If nothing
 * changed and the composer allows skipping, the body is skipped. Otherwise a ContractSignContent
 * lambda holding every argument is handed to SharedHelpers.AppThemeWrapper. After the group
 * closes, a ShopContractContent with the same arguments and the caller's original changed value is
 * given to the scope, so a later pass calls Show again with identical inputs.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

import androidx.compose.runtime.ScopeUpdateScope;

import app.ui.helpers.SharedHelpers;
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer;
import ch.mnc.zvv.oneapp.models.Traveller;

import java.util.Calendar;

public abstract class ShopContractScreen {
    public static final void Show(Traveller traveller, String productName, HtaPlusContractOffer offer, ShopSelectionBase shopSelectionBase, Calendar startDate, String id, kotlin.jvm.functions.Function1 onClicked, kotlin.jvm.functions.Function1 onDismiss, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function1 onPerson, kotlin.jvm.functions.Function0 onNavigate, androidx.compose.runtime.Composer parentComposer, int changed) {
        androidx.compose.runtime.Composer composer = parentComposer;
        composer.startRestartGroup(-1279998074);
        // Each argument sets one of two bits in its own three-bit slot: the higher bit when the
        // composer reports it changed, the lower when it reports it unchanged. For example,
        // traveller adds 4 or 2 and productName adds 32 or 16. The caller's own changed bits are
        // merged into the same word.
        int changedFlags = changed | (composer.changedInstance(traveller) ? 4 : 2) | (composer.changed(productName) ? 32 : 16)
                | (composer.changed(offer) ? 256 : 128) | (composer.changed(shopSelectionBase) ? 2048 : 1024)
                | (composer.changedInstance(startDate) ? 16384 : 8192) | (composer.changed(id) ? 131072 : 65536)
                | (composer.changedInstance(onClicked) ? 1048576 : 524288) | (composer.changedInstance(onDismiss) ? 8388608 : 4194304)
                | (composer.changedInstance(onConfirm) ? 67108864 : 33554432) | (composer.changedInstance(onPerson) ? 536870912 : 268435456);
        // The slots of the first word run up to bit 29 with onPerson, so onNavigate gets a
        // separate word, using 4 for changed and 2 for unchanged.
        int navigateChangedFlags = !composer.changedInstance(onNavigate) ? 2 : 4;
        // Skip when no parameter changed and the composer allows skipping
        if ((changedFlags & 0x12492493) == 306783378 && (navigateChangedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Every argument, onNavigate included, is captured in ContractSignContent, so the
            // themed body sees exactly the values of this call.
            SharedHelpers.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, -265822044, true, new ContractSignContent(shopSelectionBase, traveller, productName, id, offer, startDate, onClicked, onDismiss, onConfirm, onNavigate, onPerson)), composer, 48);
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The raw changed value is stored rather than changedFlags, so the replay recomputes
            // the flags against whatever has changed by then.
            endRestartGroup.updateScope(new ShopContractContent(traveller, productName, offer, shopSelectionBase, startDate, id, onClicked, onDismiss, onConfirm, onPerson, onNavigate, changed));
        }
    }
}
