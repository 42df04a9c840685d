package ch.mnc.zvv.oneapp.business.commuterroutes.add;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class RouteLabelSingletons {
    public static final ComposableLambdaImpl fromLambda;
    public static final ComposableLambdaImpl toLambda;
    public static final ComposableLambdaImpl viaLambda;

    static {
        RouteLabelComposable routeLabelComposable = RouteLabelComposable.fromLabel;
        fromLambda = new ComposableLambdaImpl(1673185540, false, routeLabelComposable);
        RouteLabelComposable routeLabelComposable2 = RouteLabelComposable.viaLabel;
        viaLambda = new ComposableLambdaImpl(1891562285, false, routeLabelComposable2);
        RouteLabelComposable routeLabelComposable3 = RouteLabelComposable.toLabel;
        toLambda = new ComposableLambdaImpl(-1643270772, false, routeLabelComposable3);
    }
}
