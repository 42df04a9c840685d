package ch.mnc.zvv.oneapp.business.commuterroutes.add;

public abstract class RouteLabelSingletons {
    public static final b0.e_2 fromLambda;
    public static final b0.e_2 toLambda;
    public static final b0.e_2 viaLambda;

    static {
        RouteLabelComposable routeLabelComposable = RouteLabelComposable.fromLabel;
        fromLambda = new b0.e_2(routeLabelComposable, false, 1673185540);
        RouteLabelComposable routeLabelComposable2 = RouteLabelComposable.viaLabel;
        viaLambda = new b0.e_2(routeLabelComposable2, false, 1891562285);
        RouteLabelComposable routeLabelComposable3 = RouteLabelComposable.toLabel;
        toLambda = new b0.e_2(routeLabelComposable3, false, -1643270772);
    }
}
