/*
 * Stateless loading state, shared through the single INSTANCE object.
 */
package ch.mnc.zvv.oneapp.business.shop;

public final class ShopUiStateLoading extends ShopUiState {
    public static final ShopUiStateLoading INSTANCE = new ShopUiStateLoading();
}
