/*
 * A home event that carries the chosen product; equality compares the product.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.models.Product

internal data class ProductSelection(
    private val product: Product,
) : HomeEvent()
