/*
 * Click handler for the buttons of WheelPickerSheet. caseId 0 passes selectedDate to the sheet's
 * listener and closes the sheet, and any other caseId only closes it.
 */
package ch.mnc.zvv.oneapp.business.common;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int caseId;
    public final WheelPickerSheet sheet;

    public DismissClickListener(WheelPickerSheet wheelPickerSheet, int i) {
        this.caseId = i;
        this.sheet = wheelPickerSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                WheelPickerSheet wheelPickerSheet = this.sheet;
                // The date is delivered only while the binding is non-null, but dismiss runs
                // whether or not the listener was called.
                if (wheelPickerSheet.binding != null) {
                    wheelPickerSheet.listener.invoke(wheelPickerSheet.selectedDate);
                }
                wheelPickerSheet.dismiss();
                break;
            default:
                WheelPickerSheet wheelPickerSheet2 = this.sheet;
                wheelPickerSheet2.dismiss();
                break;
        }
    }
}
