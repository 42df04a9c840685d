/*
 * Compose functions for the balance screen and the validity banner. Each opens a restart group,
 * skips its body when no input changed and the composer allows skipping, and on exit gives the
 * restart scope an object holding its arguments. activation and overview both forward to
 * ActivationScreen, which draws a lambda inside SharedHelpers.AppThemeWrapper, built from the
 * info, the current Android Context and the bottom action.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import cards.FftUtils;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo;
import app.ui.helpers.SharedHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import lambdas.ComposableLambdaFactory;

public abstract class ActivationComposables {
    public static final void ActivationScreen(final HtaPlusBalanceInfo htaPlusBalanceInfo, final Function0 bottomContent, Composer composer, final int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1257307462);
        // Bit 2 or 4 marks info as unchanged or changed, and bit 16 or 32 does the same for
        // bottomContent; mask 19 keeps 1, 2 and 16. Example: both unchanged with i = 0 gives 18,
        // so the body is skipped, while a changed info gives 4|16 = 20, which masks to 16, so the
        // screen is redrawn.
        if ((((composerImpl.changedInstance(htaPlusBalanceInfo) ? 4 : 2) | i | (composerImpl.changedInstance(bottomContent) ? 32 : 16)) & 19) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            SharedHelpers.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) ComposableLambdaFactory.create(1297167076, new ActivationLambda(htaPlusBalanceInfo, (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext()), bottomContent, 0), composerImpl), composerImpl, 48);
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new androidx.compose.runtime.v_2(htaPlusBalanceInfo, bottomContent, i, 3));
        }
    }

    public static final void ValidityBanner(final String label, final String purpose, final String description, Composer composer, final int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1365696694);
        // Same test for three strings: the unchanged bits 2, 16 and 128 give 146 under mask 147. A
        // changed description swaps 128 for 256, leaving 18, so the banner is drawn.
        if ((((composerImpl.changed(label) ? 4 : 2) | i | (composerImpl.changed(purpose) ? 32 : 16) | (composerImpl.changed(description) ? 256 : 128)) & 147) != 146 || !composerImpl.getSkipping()) {
            composerImpl.startReplaceGroup(-180387149);
            Object rememberedValue = composerImpl.rememberedValue();
            // The lambda is created once, then read back from the slot table on later
            // compositions.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new androidx.compose.runtime.snapshots.a_2(28);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            Function1 function1 = (Function1) rememberedValue;
            composerImpl.endReplaceGroup();
            // mergeDescendants is true, so the contents of the banner form one accessibility node.
            FftUtils.Label(androidx.compose.ui.semantics.SemanticsModifierKt.semantics(androidx.compose.ui.Modifier.Companion, true, function1),  0L,  null, 0.0f, 0.0f, 0.0f, ValidityBannerBorderKt.validityBannerBorder(composerImpl, 0), ComposableLambdaFactory.create(1511552722, new ActivationCardContent(label, purpose, description, 1), composerImpl), composerImpl, 12582912, 62);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Kind 0 of ComposableContentWrapper calls ValidityBanner again with the same three
            // strings.
            endRestartGroup.updateScope(new ComposableContentWrapper(label, purpose, description, i, 0));
        }
    }

    /** The activation screen: the contract's card, whose link runs [onActivate] (ActivityComposeLambda case 2). */
    public static final void activation(HtaPlusBalanceInfo info, Function0 onActivate, Composer composer, int changed, int defaults) {
        // defaults is not forwarded.
        ActivationScreen(info, onActivate, composer, changed);
    }

    /** The balance overview: the contract's card, whose link opens the options (ActivityComposeLambda case 3). */
    public static final void overview(HtaPlusBalanceInfo info, Function0 onOptions, Composer composer, int changed) {
        ActivationScreen(info, onOptions, composer, changed);
    }
}
