/*
 * Turns a (Composer, flags) callback into one of three composable calls picked by kind, replaying
 * values stored at construction and never reading the second invoke argument: kind 0 draws
 * DialogUtils.Banner, kind 1 draws CicoScreenKt.CicoLinkButton, and any other kind calls s.g.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import ch.mnc.zvv.oneapp.business.cico.CicoScreenKt;
import dialogs.DialogUtils;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActivationComposableAdapter implements Function2 {
    public final int kind;
    public final int $changed;
    public final int $changed1;
    public final int $default;
    /**
     * The cast happens per kind at invoke time: this must be a Modifier for kind 0, a Function0
     * for kind 1 and a Function1 otherwise, or the cast throws ClassCastException.
     */
    public final Object $onResult;

    /**
     * Always builds kind 0, and the last int argument is not stored.
     */
    public ActivationComposableAdapter(int i, int i2, int i3, Modifier modifier, int i4) {
        this.kind = 0;
        this.$changed1 = i;
        this.$changed = i2;
        this.$default = i3;
        this.$onResult = modifier;
    }

    public ActivationComposableAdapter(int i, Function obj, int i2, int i3, int i4) {
        this.kind = i4;
        this.$changed1 = i;
        this.$onResult = obj;
        this.$changed = i2;
        this.$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                DialogUtils.Banner(this.$changed1, this.$changed, this.$default, (Modifier) this.$onResult, (Composer) obj, androidx.compose.runtime.c_2.J(1));
                break;
            case 1:
                // Here the stored $changed is OR-ed with 1 before use, while kind 0 passes the
                // constant 1.
                int updateChangedFlags = androidx.compose.runtime.c_2.J(this.$changed | 1);
                Function0 content = (Function0) this.$onResult;
                CicoScreenKt.CicoLinkButton(this.$changed1, content, (Composer) obj, updateChangedFlags, this.$default);
                break;
            default:
                com.ralderel.sdk.core.internal.utils.s.g(this.$changed1, (Function1) this.$onResult, (Composer) obj, androidx.compose.runtime.c_2.J(this.$changed | 1), this.$default);
                break;
        }
        return Unit.INSTANCE;
    }
}
