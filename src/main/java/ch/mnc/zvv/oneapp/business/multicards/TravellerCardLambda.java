/*
 * Draws a traveller card as a two-argument composable from a text, a traveller, a secondary text
 * and two ints.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.n_2;

import ch.mnc.zvv.oneapp.models.Traveller;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TravellerCardLambda implements Function2 {
    public final String text;
    public final Traveller traveller;
    public final String secondaryText;
    public final int value;
    public final int defaults;

    /**
     * The fifth argument is ignored; defaults comes from the sixth.
     */
    public TravellerCardLambda(String str, Traveller traveller, String str2, int i, int i2, int i3) {
        this.text = str;
        this.traveller = traveller;
        this.secondaryText = str2;
        this.value = i;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        // Forwards the captured values in field order, together with the composer. The second
        // invoke argument is not used.
        androidx.work.impl.w_2.i(this.text, this.traveller, this.secondaryText, this.value, composer, c_2.J(1), this.defaults);
        return Unit.INSTANCE;
    }
}
