/*
 * Runnable for a BiometricFragment whose mode picks the action. Mode 0 makes sure the view model
 * has a callback, creating an ArticleItem if none is set. Any other mode clears delayingError, so
 * the next error is shown and delayed again instead of being dismissed at once.
 */
package app.biometric;

public final class DismissTask implements Runnable {

    public final int mode;
    public final BiometricFragment fragment;

    public DismissTask(final BiometricFragment target, final int n) {
        this.mode = n;
        this.fragment = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                BiometricViewModel viewModel = this.fragment.viewModel;
                if (viewModel.callback == null) {
                    viewModel.callback = new ArticleItem();
                }
                viewModel.callback.getClass();
                break;
            }
            default: {
                final BiometricFragment fragment = this.fragment;
                fragment.viewModel.delayingError = false;
                break;
            }
        }
    }
}
