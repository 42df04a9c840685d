/*
 * Single-argument callback that passes every call on to the wrapped CicoValidationState.
 */
package ch.mnc.zvv.oneapp.business.tickets;

public final class ClickListener implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final CicoValidationState validationState;

    public ClickListener(CicoValidationState cicoValidationState, int i) {
        this.kind = i;
        this.validationState = cicoValidationState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches call validationState.invoke() and return Unit, so neither the kind value
        // nor the argument changes the outcome.
        switch (this.kind) {
            case 0:
                this.validationState.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                this.validationState.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
