/*
 * Each invoke returns a fresh call to Service$createApi$1.falseStateFlow().
 */
package ch.mnc.zvv.oneapp.api.hafas;

public final class HafasApiSupplier implements ib.a_2 {
    @Override
    public final Object invoke() {
        return Service$createApi$1.falseStateFlow();
    }
}
