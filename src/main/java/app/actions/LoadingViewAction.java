/*
 * Wraps a LoadingView and a kind code as a no-argument Kotlin callback; invoking it calls one of
 * four static LoadingView methods with the stored view, and any kind other than 0, 1 or 2 reaches
 * the last one.
 */
package app.actions;

import ch.datatrans.payment.bottomsheet.LoadingView;

import kotlin.jvm.functions.Function0;

public final class LoadingViewAction implements Function0 {

    // Selects which LoadingView callback this instance forwards to.
    public final int kind;
    public final LoadingView view;

    public LoadingViewAction(LoadingView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LoadingView.c(this.view);
            case 1:
                return LoadingView.b(this.view);
            case 2:
                return LoadingView.a(this.view);
            default:
                return LoadingView.d(this.view);
        }
    }
}
