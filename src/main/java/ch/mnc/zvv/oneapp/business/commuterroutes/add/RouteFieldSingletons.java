/*
 * Creates one shared instance around SaveButtonContent.INSTANCE at class load, for reuse.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add;

public abstract class RouteFieldSingletons {
    public static final b0.e_2 routeLambda = new b0.e_2(SaveButtonContent.INSTANCE, false, 1852111143);
}
