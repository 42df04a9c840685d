/*
 * Wraps each shared RouteLabelComposable in a ComposableLambdaImpl once at class load, each with
 * its own fixed key, so the same three label lambdas are reused.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add;

public abstract class RouteLabelSingletons {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl fromLambda;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl toLambda;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl viaLambda;

    static {
        // Reading RouteLabelComposable.fromLabel first runs that class's static block, so all
        // three label instances exist before they are wrapped.
        RouteLabelComposable routeLabelComposable = RouteLabelComposable.fromLabel;
        fromLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1673185540, false, routeLabelComposable);
        RouteLabelComposable routeLabelComposable2 = RouteLabelComposable.viaLabel;
        viaLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1891562285, false, routeLabelComposable2);
        RouteLabelComposable routeLabelComposable3 = RouteLabelComposable.toLabel;
        toLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1643270772, false, routeLabelComposable3);
    }
}
