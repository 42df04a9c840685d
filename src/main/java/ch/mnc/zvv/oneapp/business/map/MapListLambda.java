/*
 * Wraps a title and a list as a two-argument composable. It draws either a stop list or a generic
 * labelled list.
 */
package ch.mnc.zvv.oneapp.business.map;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.n_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.FftUtils;

public final class MapListLambda implements Function2 {
    public final int variant;
    public final String title;
    public final List items;

    /**
     * Only the parameter order separates the two constructors: (String, List) selects the labelled
     * list as variant 1. The int is ignored.
     */
    public MapListLambda(String str, List list, int i) {
        this.variant = 1;
        this.title = str;
        this.items = list;
    }

    /**
     * (List, String) selects the stop list as variant 0.
     */
    public MapListLambda(List list, String str, int i) {
        this.variant = 0;
        this.items = list;
        this.title = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        switch (this.variant) {
            case 0:
                MapComposablesKt.StopsList(c_2.J(1), composer, this.title, this.items);
                break;
            default:
                FftUtils.LabeledList(c_2.J(1), composer, this.title, this.items);
                break;
        }
        return Unit.INSTANCE;
    }
}
