package ch.mnc.zvv.oneapp.business.shop;

import androidx.lifecycle.ViewModel;

import ch.mnc.zvv.oneapp.business.common.SearchRequestType;
import ch.mnc.zvv.oneapp.models.NovaOrderParams;
import ch.mnc.zvv.oneapp.models.ProductType;
import ch.mnc.zvv.oneapp.models.Stop;
import ch.mnc.zvv.oneapp.repository.ConnectionRepository;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Shared base for shop products. Subclasses fix the product type, the stop request mapping and the
 * surcharge.
 */
public abstract class ShopOrderViewModel extends ViewModel {
    public final kotlin.Lazy<ConnectionRepository> repository = org.koin.java.KoinJavaComponent.inject(ConnectionRepository.class);
    /**
     * Starts disabled.
     */
    public final MutableStateFlow<Boolean> enabledState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public Stop origin;
    public Stop destination;
    public Stop via;

    public abstract ProductType productType();

    public abstract SearchRequestType mapStopToRequest(StopField position);

    public final SearchRequestType searchRequestType(StopField position) {
        return mapStopToRequest(position);
    }

    public abstract boolean hasSurcharge();

    /**
     * The via stop is sent as a list, and the surcharge comes with the subclass's product type.
     */
    public final NovaOrderParams buildOrderParams() {
        // The product type carries the surcharge; stops go as their didok numbers
        return new NovaOrderParams(this.productType().getIdentifier(), origin != null ? origin.getDidok() : null, destination != null ? destination.getDidok() : null,
                via != null ? String.valueOf(via.getDidok()) : null, null, null, null, null, null, false);
    }
}
