package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation;

import lambdas.ComposableLambda;

public abstract class ActivationStaticKeyTwo {
    /**
     * Shared instance created once, when the class loads, for the refill button.
     */
    public static final ComposableLambda instance = new ComposableLambda(HalftaxPlusButtonContent.REFILL_BUTTON, false, 576638496);
}
