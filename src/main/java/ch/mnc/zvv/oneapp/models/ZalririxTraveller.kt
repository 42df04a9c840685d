/*
 * Reads an SDK traveller and exposes half-fare status, first-class status and an app Person. All
 * values are fixed by subtype at construction. Only User and Human carry names, birth date and
 * class level, while Bike and Dog get localized labels as their first name. The birth date string
 * is converted once through parseIsoDate.
 */
package ch.mnc.zvv.oneapp.models

import ch.mnc.zvv.oneapp.extensions.parseIsoDate
import ch.mnc.zvv.oneapp.integration.R

import com.zalririx.sdk.api.domains.pass.HalfFarePassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.services.tracking.domain.Traveller

import app.ui.support.UiHelpers

class ZalririxTraveller(
    val traveller: Traveller
) {

    /**
     * True as soon as any pass is a HalfFarePassInfo, and false for an empty pass list.
     */
    val hasHalfFare = traveller.passes.any { pass -> pass is HalfFarePassInfo }

    /**
     * Any subtype other than User or Human counts as second class, so isFirstClass is false for
     * it.
     */
    private val classLevel = when(traveller) {
        is Traveller.User -> traveller.classLevel
        is Traveller.Human -> traveller.classLevel
        else -> ClassLevel.SECOND
    }

    /**
     * A Traveller type with no branch here has no name. A null name becomes "".
     */
    private val firstName = when(traveller) {
        is Traveller.User -> traveller.firstName
        is Traveller.Human -> traveller.firstName
        is Traveller.Bike -> UiHelpers.requireAppContext().getString(R.string.drawer_cico_bike_ticket_passenger)
        is Traveller.Dog -> UiHelpers.requireAppContext().getString(R.string.drawer_cico_dog_ticket_passenger)
        is Traveller.OneTime -> ""
        else -> null
    }.orEmpty()

    private val lastName = when (traveller) {
        is Traveller.User -> traveller.lastName
        is Traveller.Human -> traveller.lastName
        else -> null
    }.orEmpty()

    private val dateOfBirth = when (traveller) {
        is Traveller.User -> traveller.dateOfBirth
        is Traveller.Human -> traveller.dateOfBirth
        else -> null
    }

    /**
     * Stays null when the subtype has no birth date or the date string is null.
     */
    private val longDate = dateOfBirth?.parseIsoDate()

    /**
     * Builds a new Person on each read from values fixed at construction.
     */
    val asPerson: Person
        get() = Person(
            firstName = firstName,
            lastName = lastName,
            birthday = longDate
        )

    val isFirstClass: Boolean
        get() = classLevel == ClassLevel.FIRST
}
