/*
 * Runnable that holds its target through a WeakReference and does nothing once the target has been
 * collected. Built from a fragment, it calls showPrompt. Built from a view model with mode 1 it
 * clears promptShowing, and with mode 2 it clears ignoringCancel.
 */
package app.biometric;

import java.lang.ref.WeakReference;

public final class WeakTask implements Runnable {

    public final int mode;
    public final WeakReference target;

    /**
     * Both branches store the same weak reference; only the switch in run depends on the mode.
     */
    public WeakTask(final BiometricViewModel referencedValue, final int n) {
        this.mode = n;
        switch (n) {
            case 2: {
                this.target = new WeakReference(referencedValue);
                break;
            }
            default: {
                this.target = new WeakReference(referencedValue);
                break;
            }
        }
    }

    /**
     * Always mode 0, so run treats the target as a BiometricFragment.
     */
    public WeakTask(final BiometricFragment referencedValue)
    {
        this.mode = 0;
        this.target = new WeakReference(referencedValue);
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                WeakReference weakReference = this.target;
                if (weakReference.get() != null) {
                    BiometricFragment biometricFragment = (BiometricFragment)weakReference.get();
                    biometricFragment.showPrompt();
                }
                break;
            }
            case 1: {
                WeakReference weakReference = this.target;
                if (weakReference.get() != null) {
                    BiometricViewModel viewModel = (BiometricViewModel)weakReference.get();
                    viewModel.promptShowing = false;
                }
                break;
            }
            default: {
                WeakReference weakReference = this.target;
                if (weakReference.get() != null) {
                    BiometricViewModel viewModel = (BiometricViewModel)weakReference.get();
                    viewModel.ignoringCancel = false;
                }
                break;
            }
        }
    }
}
