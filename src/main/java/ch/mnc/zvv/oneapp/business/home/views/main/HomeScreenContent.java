/*
 * Restart callback holding a modifier, painter, title, subtitle, enabled flag, click handler and
 * flags. When invoked with a composer, it passes all of them back to a_2.g.
 */
package ch.mnc.zvv.oneapp.business.home.views.main;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HomeScreenContent implements Function2 {
    public final Modifier modifier;
    public final Painter painter;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final Function0 onClick;
    public final int flags;

    public HomeScreenContent(Modifier modifier, Painter painter, String title, String subtitle, boolean enabled, Function0 onClick, int key, int flags) {
        this.modifier = modifier;
        this.painter = painter;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
    }

    // Restart lambda: runs the composable again with updated change flags
    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
        ((Integer) changedValue).getClass();
        // The change mask handed on is always derived from the constant 1 through
        // updateChangedFlags.
        int key = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // The fields go in the same order as the constructor, followed by the composer, the mask
        // and flags.
        io.sentry.config.a_2.g(modifier, painter, this.title, subtitle, enabled, onClick, composer, key, flags);
        return Unit.INSTANCE;
    }
}
