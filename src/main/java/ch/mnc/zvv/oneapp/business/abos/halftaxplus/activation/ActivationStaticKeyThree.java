/*
 * Holds one ComposableLambda for HalftaxPlusButtonContent.CARD_REFILL_LINK, built at class
 * initialisation under a fixed key and not tracked for recomposition.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ActivationStaticKeyThree {
    public static final ComposableLambda instance = ComposableLambdaKt.composableLambdaInstance(1706767223, false, HalftaxPlusButtonContent.CARD_REFILL_LINK);
}
