/*
 * Holds up to four captured values and, when called with a Composer, renders the shop's traveller
 * selection with them. Only switchId 2 has a branch, so any other id makes invoke do nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ch.mnc.zvv.oneapp.business.abos

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopSelectionBase
import ch.mnc.zvv.oneapp.models.Traveller
import shopui.ShopSelectionComposables

// Shared implementation of several two-argument callbacks: [switchId] 3 is the lifecycle
// observer of the CiCo screen, every other value restarts one composable with its captured arguments.
class AboScreenLambda private constructor(
    private val switchId: Int,
    @JvmField val second: Any?,
    @JvmField val first: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
) : Function2<Any?, Any?, Unit> {

    /**
     * Always sets switchId 2, and flags is not stored. The shop selection goes into second and the
     * traveller into first, which is the order invoke reads them back.
     */
    constructor(
        shopSelection: ShopSelectionBase,
        traveller: Traveller,
        text: String,
        text1: String,
        flags: Int,
    ) : this(2, shopSelection, traveller, text, text1)

    @Suppress("UNCHECKED_CAST", "RedundantSuppression")
    override fun invoke(p1: Any?, p2: Any?) {
        when (switchId) {
            2 -> {
                val composer = p1 as Composer
                p2 as Int
                ShopSelectionComposables.TravellerSelection(
                    second as ShopSelectionBase, first as Traveller, third as String, fourth as String, composer, updateChangedFlags(1)
                )
            }
        }
    }
}
