package n0;

import org.koin.core.qualifier.Qualifier;
import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;

/**
 * The app's lookups in the Koin container that App.onCreate starts: J resolves on first use, y at once.
 */
public final class c_2 {

    private c_2() {
    }

    public static <T> Lazy<T> J(Class<T> clazz) {
        return KoinJavaComponent.inject(clazz);
    }

    public static <T> T y(Qualifier qualifier, Class<T> clazz) {
        return KoinJavaComponent.get(clazz, qualifier);
    }
}
