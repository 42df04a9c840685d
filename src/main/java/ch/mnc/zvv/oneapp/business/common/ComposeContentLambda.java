package ch.mnc.zvv.oneapp.business.common;

import androidx.compose.runtime.Composer;

import ch.mnc.zvv.oneapp.integration.R;

import compose.ComposableLambdaFactory;
import app.databinding.ComposeButtonBinding;
import picker.ShowWheelPicker;
import metadata.ColorResources;
import app.ui.helpers.SharedHelpers;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Picker content for WheelPickerBottomSheet. caseId 0 draws the wheel picker. Any other value
 * places case 0 of this same class inside AppTheme.
 */
public final class ComposeContentLambda implements Function2 {
    public final int caseId;
    public final WheelPickerBottomSheet this$0;
    public final ComposeButtonBinding $binding;

    public ComposeContentLambda(WheelPickerBottomSheet wheelPickerBottomSheet, ComposeButtonBinding composeButtonBinding, int i) {
        this.caseId = i;
        this.this$0 = wheelPickerBottomSheet;
        this.$binding = composeButtonBinding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseId) {
            case 0: {
                Composer p0 = (Composer) obj;
                androidx.compose.runtime.u_2 skippingComposer;
                // In Compose's change flags, 2 in the low two bits means the parameters are
                // unchanged. Only then may this body be skipped.
                if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = (androidx.compose.runtime.u_2) p0).z()) {
                    skippingComposer.Q();
                } else {
                    WheelPickerBottomSheet this$0 = this.this$0;
                    ArrayList items = this$0.items;
                    int initialIndex = this$0.initialIndex;
                    long textColor = ColorResources.resolveColor(p0, R.color.textColor);
                    androidx.compose.runtime.u_2 composer = (androidx.compose.runtime.u_2) p0;
                    composer.X(1630782135);
                    ComposeButtonBinding composeButtonBinding = this.$binding;
                    boolean bindingChanged = composer.h(composeButtonBinding);
                    Object disableAction = composer.K();
                    androidx.compose.runtime.e1_2 empty = androidx.compose.runtime.m_2.a;
                    // The action is rebuilt only when the binding changed or the slot still holds
                    // empty. Otherwise recompositions keep the same lambda instance.
                    if (bindingChanged || disableAction == empty) {
                        disableAction = new ViewDisableAction(composeButtonBinding, 1);
                        composer.i0(disableAction);
                    }
                    Function0 onDisable = (Function0) disableAction;
                    composer.q(false);
                    composer.X(1630784753);
                    // The bitwise | runs both h() calls every time. With ||, the second call would
                    // be skipped whenever the first returned true, changing the sequence of
                    // composer calls.
                    boolean changed = composer.h(this$0) | composer.h(composeButtonBinding);
                    Object dispatchAction = composer.K();
                    // Rebuilt on a change to either the sheet or the binding, because the action
                    // captures both.
                    if (changed || dispatchAction == empty) {
                        dispatchAction = new androidx.compose.runtime.g2_2(24, this$0, composeButtonBinding);
                        composer.i0(dispatchAction);
                    }
                    Function1 onDispatch = (Function1) dispatchAction;
                    composer.q(false);
                    // The remembered actions built above are passed as onDisable and onDispatch,
                    // so they stay stable across recompositions.
                    ShowWheelPicker.show(null, initialIndex, items, textColor, onDisable, onDispatch, composer, 0, 1);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer p02 = (Composer) obj;
                androidx.compose.runtime.u_2 skippingComposer2;
                if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer2 = (androidx.compose.runtime.u_2) p02).z()) {
                    skippingComposer2.Q();
                } else {
                    ComposeButtonBinding composeButtonBinding2 = this.$binding;
                    SharedHelpers.AppTheme(false, ComposableLambdaFactory.rememberLambda(-60275223, new ComposeContentLambda(this.this$0, composeButtonBinding2, 0), p02), p02, 48);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
