package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation;

import androidx.compose.runtime.Composer;

import ch.mnc.zvv.oneapp.business.shop.ZpassTicketViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.ui.helpers2.UiHelpers;

/**
 * One adapter for thirteen composable calls. The kind picks the call and how the three slots are
 * cast, whatever their names say.
 * Kinds 0 (ValidityBanner restarts) and 6 (UiHelpers.ActivationContent restarts) are built; the others, which no
 * caller builds, are in ComposableContentWrapperUnbuilt.
 */
public final class ComposableContentWrapper implements Function2 {
    public final int kind;
    public final Object $content;
    public final Object $onSheetDismissed;
    public final Object $onOverlayEnabledChanged;

    /**
     * The fourth argument is not stored. Only the last one selects the kind.
     */
    public ComposableContentWrapper(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.$content = obj;
        this.$onSheetDismissed = obj2;
        this.$onOverlayEnabledChanged = obj3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each kind fixes the types of the three slots. A wrong combination throws
        // ClassCastException here in invoke, not at construction.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // ValidityBanner registers this kind as its restart block, so the three strings
                // must stay in label, purpose, description order.
                ActivationComposables.ValidityBanner((String) this.$content, (String) this.$onSheetDismissed, (String) this.$onOverlayEnabledChanged, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 6:
                Composer composer7 = (Composer) obj;
                UiHelpers.ActivationContent((ZpassTicketViewModel) this.$content, (Function1) this.$onSheetDismissed, (Function1) this.$onOverlayEnabledChanged, composer7, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
