package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation;

import lambdas.ComposableLambda;

public abstract class ActivationStaticKeyThree {
    /**
     * Shared instance created once, when the class loads, for the card refill link.
     */
    public static final ComposableLambda instance = new ComposableLambda(HalftaxPlusButtonContent.CARD_REFILL_LINK, false, 1706767223);
}
