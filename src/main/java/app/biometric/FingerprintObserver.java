/*
 * Keeps a fingerprint dialog's icon and message in step with two live data streams. Kind 0
 * receives an integer fingerprint state, and any other kind receives help text. Each change
 * removes the dialog's pending reset runnable and posts it again 2000 ms later, so the reset runs
 * only after two seconds without updates. The previous state lives in the view model and is
 * updated only when a new icon was applied.
 */
package app.biometric;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.appcompat.app.q0;
import androidx.lifecycle.Observer;

import ch.mnc.zvv.oneapp.integration.R;
import compat.PermissionChecker;

public final class FingerprintObserver implements Observer {
    public final int kind;
    public final CicoFlowContinuation dialog;

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                // Transitions 0→1, 2→1 and 1→3 use the fingerprint icon and 1→2 uses the error
                // icon. Any other pair loads no drawable and leaves the icon unchanged.
                int state = (Integer) object;
                Handler handler = this.dialog.handler;
                final q0 resetRunnable = this.dialog.resetRunnable;
                handler.removeCallbacks(resetRunnable);

                Drawable appColorFill = null;
                if (this.dialog.iconView != null) {
                    final int prevState = this.dialog.viewModel.fingerprintState;

                    // finds the appropriate asset based on fingerprint state
                    Context context = this.dialog.getContext();
                    if (context == null) {
                        io.sentry.android.core.a0_2.q("FingerprintFragment", "Unable to get asset. Context is null.");
                    } else {
                        int iconRes = R.drawable.fingerprint_dialog_fp_icon;
                        if (prevState == 0 && state == 1) {
                            appColorFill = PermissionChecker.getDrawable(context, iconRes);
                        } else if (prevState != 1 || state != 2) {
                            if ((prevState == 2 && state == 1) || (prevState == 1 && state == 3)) {
                                appColorFill = PermissionChecker.getDrawable(context, iconRes);
                            }
                        } else {
                            iconRes = R.drawable.fingerprint_dialog_error;
                            appColorFill = PermissionChecker.getDrawable(context, iconRes);
                        }
                    }

                    // With no drawable the stored state is not updated; for example, 0→2 keeps 0
                    // as the previous state for the next change.
                    if (appColorFill != null) {
                        this.dialog.iconView.setImageDrawable(appColorFill);

                        // Only the 1→2 and 2→1 transitions animate the new drawable.
                        if ((prevState == 1 && state == 2) ||
                                (prevState == 2 && state == 1)) {
                            ClientResponse.startAnimation(appColorFill);
                        }
                        this.dialog.viewModel.fingerprintState = state;
                    }
                }

                // Update the message text color.
                if (this.dialog.messageView != null) {
                    // State 2 shows the text in errorColor; every other state uses normalColor.
                    this.dialog.messageView.setTextColor(state == 2 ? this.dialog.errorColor : this.dialog.normalColor);
                }

                // Removing before reposting keeps at most one reset from this observer pending.
                handler.postDelayed(resetRunnable, 2000L);
                break;
            }
            default: {
                CharSequence helpMsg = (CharSequence) object;
                Handler handler = this.dialog.handler;
                final q0 resetRunnable = this.dialog.resetRunnable;
                handler.removeCallbacks(resetRunnable);

                if (this.dialog.messageView != null) {
                    // Set the help text.
                    this.dialog.messageView.setText(helpMsg);
                }

                handler.postDelayed(resetRunnable, 2000L);
            }
        }
    }

    /**
     * The value cast in onChanged must match kind: an Integer for 0 and a CharSequence otherwise.
     */
    public FingerprintObserver(CicoFlowContinuation cicoFlowContinuation, int n) {
        this.kind = n;
        this.dialog = cicoFlowContinuation;
    }
}
