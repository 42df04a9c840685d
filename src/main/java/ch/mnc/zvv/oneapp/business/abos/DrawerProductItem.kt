/*
 * Holds one drawer product with its selected and expanded display state.
 */
package ch.mnc.zvv.oneapp.business.abos

class DrawerProductItem(val product: DrawerProduct, val isSelected: Boolean, val isExpanded:Boolean)
