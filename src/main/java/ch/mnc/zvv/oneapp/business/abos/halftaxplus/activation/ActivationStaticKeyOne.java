/*
 * Holds one ComposableLambda for HalftaxPlusButtonContent.ACTIVATE_BUTTON, built at class
 * initialisation under a fixed key and not tracked for recomposition.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ActivationStaticKeyOne {
    public static final ComposableLambda instance = ComposableLambdaKt.composableLambdaInstance(1992419925, false, HalftaxPlusButtonContent.ACTIVATE_BUTTON);
}
