/*
 * Holds one shared instance created at class load; the class has no state.
 */
package ch.mnc.zvv.oneapp.business.home;

public final class HomeSingleton {
    public static final HomeSingleton INSTANCE = new HomeSingleton();
}
