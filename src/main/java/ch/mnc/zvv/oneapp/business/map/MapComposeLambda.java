/*
 * Adapts a MapViewModel and a no-argument callback into a two-argument composable function. The
 * variant fixed at construction decides which map screen is drawn.
 */
package ch.mnc.zvv.oneapp.business.map;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MapComposeLambda implements Function2 {
    public final int variant;
    public final MapViewModel viewModel;
    public final Function0 callback;

    /**
     * The third int argument is not stored.
     */
    public MapComposeLambda(MapViewModel mapViewModel, Function0 function0, int i, int variant) {
        this.variant = variant;
        this.viewModel = mapViewModel;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        // Variant 0 draws the zones sheet; every other value draws the full map screen. The second
        // invoke argument is ignored.
        switch (this.variant) {
            case 0:
                MapComposablesKt.MapZonesSheet(this.viewModel, this.callback, composer, c_2.J(1));
                break;
            default:
                MapComposablesKt.MapScreen(this.viewModel, this.callback, composer, c_2.J(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
