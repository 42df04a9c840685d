/*
 * Holds three ComposableLambdaImpl objects created once when the class loads, each with a fixed
 * integer key, the false flag, and the lambda it wraps.
 */
package ch.mnc.zvv.oneapp.compose;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableLambdas {

    /**
     * Wraps the mode-0 instance, which draws nothing.
     */
    public static final ComposableLambdaImpl firstContent = new ComposableLambdaImpl(1949207976, false, QrCodeLambda.defaultInstance);
    public static final ComposableLambdaImpl secondContent = new ComposableLambdaImpl(801773426, false, QrCodeLambda.previewInstance);
    public static final ComposableLambdaImpl thirdContent = new ComposableLambdaImpl(-990559600, false, ColumnContent.INSTANCE);
}
