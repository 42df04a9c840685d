/*
 * Runs one of three callbacks on the given sheet, picked by a fixed index, and then closes that
 * sheet, returning Unit so it fits wherever a no-argument Kotlin function is expected.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail;

import kotlin.Unit;

public final class DetailDismissAction implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final CommuterRouteSheetFragment sheet;

    public DetailDismissAction(CommuterRouteSheetFragment sheetFragment, int i) {
        this.index = i;
        this.sheet = sheetFragment;
    }

    @Override
    public final Object invoke() {
        // Index 0 runs onDismiss and index 1 runs ticketsContent; any other value runs
        // emptyContent; in every case the callback fires before dismiss().
        switch (this.index) {
            case 0:
                this.sheet.onDismiss.invoke();
                this.sheet.dismiss();
                return Unit.INSTANCE;
            case 1:
                this.sheet.ticketsContent.invoke();
                this.sheet.dismiss();
                return Unit.INSTANCE;
            default:
                this.sheet.emptyContent.invoke();
                this.sheet.dismiss();
                return Unit.INSTANCE;
        }
    }
}
