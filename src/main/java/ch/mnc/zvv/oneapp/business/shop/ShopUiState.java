/*
 * Base type of the shop screen states; ShopUiStateIdle and ShopUiStateLoading extend it.
 */
package ch.mnc.zvv.oneapp.business.shop;

public abstract class ShopUiState {
}
