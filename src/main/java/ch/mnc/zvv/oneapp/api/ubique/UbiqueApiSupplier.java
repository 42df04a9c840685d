/*
 * Each invoke returns the result of UbiqueNetworkService$api$1.getInitialState().
 */
package ch.mnc.zvv.oneapp.api.ubique;

public final class UbiqueApiSupplier implements ib.a_2 {
    @Override
    public final Object invoke() {
        return UbiqueNetworkService$api$1.getInitialState();
    }
}
