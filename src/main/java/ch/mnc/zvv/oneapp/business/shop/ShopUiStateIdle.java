/*
 * Stateless idle state shared as INSTANCE; ShopViewModel.uiState starts with it.
 */
package ch.mnc.zvv.oneapp.business.shop;

public final class ShopUiStateIdle extends ShopUiState {
    public static final ShopUiStateIdle INSTANCE = new ShopUiStateIdle();
}
