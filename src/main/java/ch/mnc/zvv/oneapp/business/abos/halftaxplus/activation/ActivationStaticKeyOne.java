package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation;

import lambdas.ComposableLambda;

public abstract class ActivationStaticKeyOne {
    /**
     * Shared instance created once, when the class loads, for the activate button.
     */
    public static final ComposableLambda instance = new ComposableLambda(HalftaxPlusButtonContent.ACTIVATE_BUTTON, false, 1992419925);
}
