/*
 * Composable content for WheelPickerBottomSheet, written as a function of a Composer and change
 * flags, where caseId chooses the layer. Any non-zero caseId wraps the content in
 * SharedHelpers.AppTheme and nests a new instance with caseId 0 as a remembered composable lambda.
 * Case 0 reads the sheet's items and initialIndex and shows the wheel picker in the theme's text
 * color, passing two callbacks built from the binding. Both layers skip all work when Compose
 * reports that nothing changed and skipping is allowed.
 */
package ch.mnc.zvv.oneapp.business.common;

import androidx.compose.runtime.Composer;

import ch.mnc.zvv.oneapp.integration.R;

import app.databinding.ComposeButtonBinding;
import picker.ShowWheelPicker;
import app.ui.helpers.SharedHelpers;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    /**
     * 0 draws the picker itself, and any other value draws the themed wrapper that contains it.
     */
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
                Composer skippingComposer;
                // The low two bits of the change flags equal 2 when no input changed. For example,
                // flags 2 with a skipping composer skip the group, while flags 3 or 0 recompose.
                if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = p0).getSkipping()) {
                    skippingComposer.skipToGroupEnd();
                } else {
                    WheelPickerBottomSheet this$0 = this.this$0;
                    ArrayList items = this$0.items;
                    int initialIndex = this$0.initialIndex;
                    long textColor = androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.textColor, p0, 0);
                    Composer composer = p0;
                    // Each remembered callback sits in its own replace group with a fixed key. The
                    // keys must stay the same across compositions so that the cached value is
                    // found again.
                    composer.startReplaceGroup(1630782135);
                    ComposeButtonBinding composeButtonBinding = this.$binding;
                    boolean bindingChanged = composer.changedInstance(composeButtonBinding);
                    Object disableAction = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // A new ViewDisableAction is built only on first composition, when
                    // rememberedValue returns the Empty marker, or when the binding instance
                    // changed. Otherwise the cached one is reused, so the picker receives the same
                    // callback object.
                    if (bindingChanged || disableAction == empty) {
                        disableAction = new ViewDisableAction(composeButtonBinding, 1);
                        composer.updateRememberedValue(disableAction);
                    }
                    Function0 onDisable = (Function0) disableAction;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(1630784753);
                    // The bitwise | runs both changedInstance calls every time. With ||, the second call would
                    // be skipped whenever the first returned true, changing the sequence of
                    // composer calls.
                    boolean changed = composer.changedInstance(this$0) | composer.changedInstance(composeButtonBinding);
                    Object dispatchAction = composer.rememberedValue();
                    // This second callback depends on both the sheet and the binding, so a change
                    // in either one rebuilds it.
                    if (changed || dispatchAction == empty) {
                        dispatchAction = new androidx.compose.runtime.g2_2(24, this$0, composeButtonBinding);
                        composer.updateRememberedValue(dispatchAction);
                    }
                    Function1 onDispatch = (Function1) dispatchAction;
                    composer.endReplaceGroup();
                    // items and initialIndex are read from the sheet on every recomposition, while
                    // the two callbacks come from the remembered slots above.
                    ShowWheelPicker.show(null, initialIndex, items, textColor, onDisable, onDispatch, composer, 0, 1);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer p02 = (Composer) obj;
                Composer skippingComposer2;
                if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer2 = p02).getSkipping()) {
                    skippingComposer2.skipToGroupEnd();
                } else {
                    ComposeButtonBinding composeButtonBinding2 = this.$binding;
                    // rememberComposableLambda keeps the lambda in the composition, so the case-0
                    // instance built here runs as the content inside AppTheme.
                    SharedHelpers.AppTheme(false, (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-60275223, true, new ComposeContentLambda(this.this$0, composeButtonBinding2, 0), p02, 54), p02, 48);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
