/*
 * Runs one of three debug actions picked by the mode given at construction: mode 0 shows a
 * build-time message in a snackbar, mode 1 marks a preorder as pending in PaymentHelper, and any
 * other mode throws an exception whose message calls it an uncaughtException test.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.view.View;

public final class DebugClickListener implements View.OnClickListener {

    public final int mode;

    public DebugClickListener(ch.mnc.zvv.oneapp.business.DataBindingActivity dataBindingActivity, int i) {
        this.mode = i;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (mode) {
                case 0:
                    int i = 0;
                    ch.mnc.zvv.oneapp.helpers.AppHelpers.showSnackbar("Built on 2026-02-10 15:17:22+0100");
                    break;
                case 1:
                    boolean z = TestTasksActivity.firstTestFlag;
                    ch.mnc.zvv.oneapp.helpers.PaymentHelper.setPendingPreorder(true);
                    break;
                default:
                    boolean z2 = TestTasksActivity.firstTestFlag;
                    throw new Exception("This is an uncaughtException test at " + ch.mnc.zvv.oneapp.extensions.DateUtilsKt.currentCalendar().getTime());
            }
        } catch (Throwable throwable) {
            // The caught Throwable, a checked Exception in the default case, is rethrown unchanged
            // through sneakyThrow because onClick cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
