/*
 * Starts loading purchases as soon as the shop view model is constructed. The repository is
 * resolved lazily, and uiState starts at ShopUiStateIdle. The constructor then launches
 * loadPurchases(this, continuation) in viewModelScope, which is cancelled when the view model is
 * cleared. Both fields are assigned before the launch, so the coroutine never sees them unset.
 */
package ch.mnc.zvv.oneapp.business.shop;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import ch.mnc.zvv.oneapp.repository.ShopPurchaseImporter;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ShopViewModel extends ViewModel {
    public final kotlin.Lazy<ShopPurchaseImporter> repository;
    public final MutableStateFlow<ShopUiState> uiState;

    public ShopViewModel() {
        this.repository = di.AppComposables.lazyInject(ShopPurchaseImporter.class);
        this.uiState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(ShopUiStateIdle.INSTANCE);
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, continuation) -> LoadPurchasesCoroutineKt.loadPurchases(this, continuation));
    }
}
