package ch.mnc.zvv.oneapp.business.tickets;

/**
 * Both kinds run the validation state's action; the argument is ignored.
 */
public final class ClickListener implements ib.k_2 {
    public final int kind;
    public final CicoValidationState validationState;

    public ClickListener(CicoValidationState cicoValidationState, int i) {
        this.kind = i;
        this.validationState = cicoValidationState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                this.validationState.invoke();
                return va.b0_2.a;
            default:
                this.validationState.invoke();
                return va.b0_2.a;
        }
    }
}
