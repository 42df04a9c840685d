/*
 * Click handler for the buttons of WheelPickerBottomSheet. caseId 0 reports the selected index to
 * onSelect and closes the sheet, and any other caseId only closes it.
 */
package ch.mnc.zvv.oneapp.business.common;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int caseId;
    public final WheelPickerBottomSheet sheet;

    public DialogClickListener(WheelPickerBottomSheet bottomSheet, int i) {
        this.caseId = i;
        this.sheet = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                WheelPickerBottomSheet bottomSheet = this.sheet;
                // The index is reported only while the sheet's binding is non-null, but the sheet
                // is dismissed in either case.
                if (bottomSheet.binding != null) {
                    bottomSheet.onSelect.invoke(bottomSheet.selectedIndex);
                }
                bottomSheet.dismiss();
                break;
            default:
                WheelPickerBottomSheet bottomSheet2 = this.sheet;
                bottomSheet2.dismiss();
                break;
        }
    }
}
