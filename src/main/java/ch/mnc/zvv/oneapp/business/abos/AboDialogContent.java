/*
 * Renders one of two Compose bodies, chosen by lambdaId, from four untyped captured values, with
 * invoke taking the composer and the changed flags as a Function2. Id 0 builds an AboCardContent
 * from a DrawerProduct, a Traveller and two callbacks and passes it to nf.c_2.l wrapped by
 * b0.f_2.e. Any other id reads a Calendar out of a MutableState and hands it, with two more
 * Calendars and two remembered callbacks, to n1.c_2.V.
 */
package ch.mnc.zvv.oneapp.business.abos;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import ch.mnc.zvv.oneapp.business.cico.ToggleStateAction;
import ch.mnc.zvv.oneapp.business.commuterroutes.add.StateUpdater;
import ch.mnc.zvv.oneapp.models.Traveller;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Calendar;

public final class AboDialogContent implements Function2 {
    // Selects which composable body this instance renders
    public final int lambdaId;
    /**
     * The four slots are cast in invoke according to lambdaId: for 0 they must hold a
     * DrawerProduct, a Traveller and two Function0s; for any other id they must hold a
     * MutableState of Calendar, two Calendars and a MutableState, or invoke throws
     * ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public AboDialogContent(Object first, Object second, Object third, Object fourth, int lambdaId) {
        this.lambdaId = lambdaId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object result = Unit.INSTANCE;
        Object fourthValue = this.fourth;
        Object thirdValue = this.third;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (this.lambdaId) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                // The body is skipped only when the low two bits of changedArg equal 2 and the
                // composer reports skipping; for example, 6 gives 6 & 3 = 2 and may skip, while 7
                // gives 3 and always renders.
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    DrawerProduct drawerProduct = (DrawerProduct) firstValue;
                    Traveller traveller = (Traveller) secondValue;
                    Function0 function0 = (Function0) thirdValue;
                    Function0 function02 = (Function0) fourthValue;
                    nf.c_2.l(null, 0L, null, 0.0f, 0.0f, 0.0f, null, b0.f_2.e(-1006344172, new AboCardContent(drawerProduct, traveller, function0, function02, 0), composer), composer, 12582912, 127);
                }
                return result;
            }
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    Calendar calendar = (Calendar) ((MutableState) firstValue).getValue();
                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    composerImpl2.X(-1422248757);
                    Object rememberedValue = composerImpl2.rememberedValue();
                    androidx.compose.runtime.e1_2 empty = androidx.compose.runtime.m_2.a;
                    // The ToggleStateAction is built only when nothing is remembered yet, on the
                    // first composition, and is stored so that later recompositions reuse the same
                    // callback instead of allocating a new one.
                    if (rememberedValue == empty) {
                        rememberedValue = new ToggleStateAction((MutableState) fourthValue, 12);
                        composerImpl2.updateRememberedValue(rememberedValue);
                    }
                    Function0 function03 = (Function0) rememberedValue;
                    Object rememberedValue2 = androidx.glance.appwidget.protobuf.m0_2.g(composerImpl2, false, -1422246566);
                    if (rememberedValue2 == empty) {
                        // The same remember pattern applies to the StateUpdater, which captures
                        // both the first and the fourth MutableState.
                        rememberedValue2 = new StateUpdater((MutableState) firstValue, (MutableState) fourthValue, 4);
                        composerImpl2.updateRememberedValue(rememberedValue2);
                    }
                    composerImpl2.q(false);
                    n1.c_2.V(calendar, (Calendar) secondValue, (Calendar) thirdValue, function03, (Function1) rememberedValue2, composerImpl2, 27648);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return result;
            }
        }
    }
}
