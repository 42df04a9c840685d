/*
 * Runnable that reports an error code and message for a BiometricFragment when it runs, typically
 * after a delay on the fragment's handler. Mode 0 sends the error to the view model's callback,
 * first creating an ArticleItem as that callback if none is set. Any other mode calls
 * sendErrorAndDismiss on the fragment.
 */
package app.biometric;

public final class DelayedMessageTask implements Runnable {

    public final int mode;
    public final BiometricFragment fragment;

    public final int errorId;

    public final CharSequence message;

    /**
     * The mode comes last; BiometricStateObserver passes 1 to defer an error by up to 2000 ms.
     */
    public DelayedMessageTask(final BiometricFragment target, final int errorCode, final CharSequence text, final int n) {
        this.mode = n;
        this.fragment = target;
        this.errorId = errorCode;
        this.message = text;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                BiometricViewModel viewModel = this.fragment.viewModel;
                if (viewModel.callback == null) {
                    viewModel.callback = new ArticleItem();
                }
                viewModel.callback.onError(this.errorId, this.message);
                break;
            }
            default: {
                final int errorId = this.errorId;
                final CharSequence message = this.message;
                fragment.sendErrorAndDismiss(errorId, message);
                break;
            }
        }
    }
}
