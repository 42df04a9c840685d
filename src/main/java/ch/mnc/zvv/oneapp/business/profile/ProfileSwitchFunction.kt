/*
 * Maps an integer kind to one small action on a single untyped argument, so one class serves many
 * (Any?) -> Any? callbacks: test flag setters, emptiness checks, traveller counts and predicates,
 * price strings and semantics setters. Each branch casts the input to the type it expects, so a
 * wrong argument type throws ClassCastException. Branches that only set or cast fall through to
 * return Unit; the rest return their own value.
 */
package ch.mnc.zvv.oneapp.business.profile

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue as n8
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.extensions.formatCurrency
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.UsedPlace
import app.ui.support.UiHelpers

// Shared function object; kind selects which profile callback runs.
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterial3Api::class)
class ProfileSwitchFunction(
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            // A null input throws: the flags are not nullable.
            0 -> TestTasksActivity.secondTestFlag = input as Boolean
            1 -> TestTasksActivity.thirdTestFlag = input as Boolean
            2 -> TestTasksActivity.fourthTestFlag = input as Boolean
            3 -> return (input as List<*>).isEmpty()
            // Copies each entry's favoriteAt and lastUsed onto its stop, mutating that stop in
            // place, then keeps the stops in first-seen order, dropping any that compare equal to
            // an earlier one.
            4 -> return LinkedHashSet((input as List<UsedPlace>).map {
                it.stop.apply {
                    favoriteAt = it.favoriteAt
                    lastUsed = it.lastUsed
                }
            })
            5 -> return (input as Set<*>).isEmpty()
            6 -> input as ShopLastPurchases
            7 -> input as ShopLastPurchases
            8 -> (input as SemanticsPropertyReceiver).role = Role.Button
            9 -> input as SemanticsPropertyReceiver
            10 -> (input as SemanticsPropertyReceiver).invisibleToUser()
            11 -> {
                input as n8
                return true
            }
            12 -> input as SemanticsPropertyReceiver
            13 -> {
                val priceInCents = input as Int;
                return UiHelpers.requireAppContext().getString(R.string.tickets_shop_starting_price, priceInCents.formatCurrency())
            }
            14 -> {
                val priceInCents = input as Int
                // Amounts of zero or less show the free label; a positive amount is run through
                // formatCurrency into price_with_currency, while 0 gives price_free.
                return if (priceInCents > 0) UiHelpers.requireAppContext().getString(R.string.price_with_currency, priceInCents.formatCurrency()) else UiHelpers.requireAppContext().getString(R.string.price_free)
            }
            // True if at least one element is non-null; an empty list gives false.
            15 -> return (input as List<*>).any { it != null }
            16 -> return (input as Traveller).isDog
            17 -> return (input as Traveller).isBike
            // A nullable cast, so a null input gives false rather than throwing.
            18 -> return (input as MapZonesFilter?) != null
            19 -> return (input as List<Traveller>).count { it.isDog }
            // Kinds 20, 22 and 24 label a count, so 3 becomes "3x"; they pair with the dog, person
            // and bike counts of kinds 19, 21 and 23.
            20 -> return "%sx".format(input as Int)
            21 -> return (input as List<Traveller>).count { it.isPerson }
            22 -> return "%sx".format(input as Int)
            23 -> return (input as List<Traveller>).count { it.isBike }
            24 -> return "%sx".format(input as Int)
            25 -> (input as SemanticsPropertyReceiver).invisibleToUser()
            26 -> (input as SemanticsPropertyReceiver).invisibleToUser()
            27 -> (input as SemanticsPropertyReceiver).heading()
            28 -> {
                input as Traveller
                return true
            }
            else -> {
                // Kind 28 answers true, while any kind not matched above answers false, still
                // throwing if the input is not a Traveller.
                input as Traveller
                return false
            }
        }
        return Unit
    }
}
