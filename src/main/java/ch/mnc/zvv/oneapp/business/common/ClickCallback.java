/*
 * A no-argument callback whose caseId picks one of three uses of the stored index. The index is
 * returned as an activity result, passed to a function, or handed to a bottom sheet's item action
 * before the sheet closes. Every case returns Unit.
 */
package ch.mnc.zvv.oneapp.business.common;

import ch.mnc.zvv.oneapp.helpers.ContentBottomSheetFragment;

import host.BottomSheetHost;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickCallback implements Function0 {
    /**
     * 0 expects $activity to be a SelectNearbyStopActivity, 1 a Function1, and any other value a
     * ContentBottomSheetFragment. A target of the wrong kind throws ClassCastException on invoke.
     */
    public final int caseId;
    public final Object $activity;
    public final int $index;

    public ClickCallback(Object target, int i, int i2) {
        this.caseId = i2;
        this.$activity = target;
        this.$index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                SelectNearbyStopActivity this$0 = (SelectNearbyStopActivity) this.$activity;
                Pair[] pairArr = {new Pair("stop index", Integer.valueOf(this.$index))};
                // -1 is Activity.RESULT_OK, and the index travels in the intent under the key
                // "stop index".
                this$0.setResult(-1, BottomSheetHost.intentOf(pairArr));
                this$0.finish();
                break;
            case 1:
                ((Function1) this.$activity).invoke(Integer.valueOf(this.$index));
                break;
            default:
                ContentBottomSheetFragment this$02 = (ContentBottomSheetFragment) this.$activity;
                Function1 function1 = this$02.getItemAction();
                if (function1 != null) {
                    function1.invoke(this.$index);
                }
                // The sheet is dismissed even when getItemAction returned null and no action ran.
                this$02.dismiss();
                break;
        }
        return Unit.INSTANCE;
    }
}
