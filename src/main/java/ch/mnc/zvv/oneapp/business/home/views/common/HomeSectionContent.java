/*
 * Restart callback that, given a composer, draws dialogs.ListUtils.IconTitleItem again with the
 * modifier, title, icon, enabled flag and flags captured at construction.
 */
package ch.mnc.zvv.oneapp.business.home.views.common;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeSectionContent implements Function2 {
    public final Modifier modifier;
    public final int titleRes;
    public final int iconRes;
    public final boolean enabled;
    public final int flags;

    public HomeSectionContent(Modifier modifier, int titleRes, int iconRes, boolean enabled, int key, int flags) {
        this.modifier = modifier;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.enabled = enabled;
        this.flags = flags;
    }

    // Restart lambda: runs the composable again with updated change flags
    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerValue;
        ((Integer) changedValue).getClass();
        // The int argument is rebuilt here from c_2.J(433) on every call.
        int key = androidx.compose.runtime.c_2.J(433);
        dialogs.ListUtils.IconTitleItem(modifier, titleRes, this.iconRes, enabled, composer, key, flags);
        return Unit.INSTANCE;
    }
}
