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
    public final MutableStateFlow enabledState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public Stop origin;
    public Stop destination;
    public Stop via;

    public abstract ProductType productType();

    public abstract SearchRequestType mapStopToRequest(CicoFlowContinuation position);

    public abstract boolean hasSurcharge();

    /**
     * The via stop is sent as a list, and the surcharge comes from the subclass.
     */
    public final NovaOrderParams buildOrderParams() {
        // mask 208 selects the default values for the arguments passed as null
        return new NovaOrderParams(this.productType(), origin, destination, dialogs.ListUtils.asList(this.via), null, this.hasSurcharge(), null, null, 208, null);
    }
}
