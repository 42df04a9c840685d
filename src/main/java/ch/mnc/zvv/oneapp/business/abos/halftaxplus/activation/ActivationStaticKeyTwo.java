/*
 * Holds one ComposableLambda for HalftaxPlusButtonContent.REFILL_BUTTON, built at class
 * initialisation under a fixed key and not tracked for recomposition.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ActivationStaticKeyTwo {
    public static final ComposableLambda instance = ComposableLambdaKt.composableLambdaInstance(576638496, false, HalftaxPlusButtonContent.REFILL_BUTTON);
}
