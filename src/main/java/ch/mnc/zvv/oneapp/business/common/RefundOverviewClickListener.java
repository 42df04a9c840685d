/*
 * Click handler for ProductRefundOverviewActivity. caseId 0 launches a RefundCoroutine in the
 * scope that o1_2.k gives for the activity and passes the job to trackJob. Any other caseId shows
 * the abo_refund_overview_credit_info_message text in a dialog with its matching button text.
 */
package ch.mnc.zvv.oneapp.business.common;

import android.view.View;

import ch.mnc.zvv.oneapp.integration.R;

import dialogs.DialogUtils;

public final class RefundOverviewClickListener implements View.OnClickListener {
    public final int caseId;
    public final ProductRefundOverviewActivity activity;

    public RefundOverviewClickListener(ProductRefundOverviewActivity productRefundOverviewActivity, int i) {
        this.caseId = i;
        this.activity = productRefundOverviewActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                boolean flag = ProductRefundOverviewActivity.flag;
                ProductRefundOverviewActivity activity = this.activity;
                // The coroutine receives the activity, so the refund runs against the screen that
                // was clicked.
                activity.trackJob(kotlinx.coroutines.a0_2.x(androidx.lifecycle.o1_2.k(activity), null, null, new RefundCoroutine(activity, null), 3), null);
                return;
            }
            default: {
                boolean flag = ProductRefundOverviewActivity.flag;
                Integer buttonText = R.string.abo_refund_overview_credit_info_button;
                // Only the message and button text are given, and the remaining optional arguments
                // are left null.
                DialogUtils.showMessage(this.activity, R.string.abo_refund_overview_credit_info_message, buttonText, null, null, null, null,
                        null, 124);
                return;
            }
        }
    }
}
