/*
 * Keeps local travellers in step with a remote companion list reached through CompanionManager. It
 * creates companions, with optional SwissPass and half-fare passes, and deletes them, pairs
 * companions with travellers, and builds traveller drafts for tracking. The link between the two
 * sides is each Traveller's zalririxId, which is set after a create, cleared after a delete, and
 * saved through TravellerRepository each time. Bikes and dogs are offered as fixed sets of nine
 * slots. Two long preferences hold timestamps that limit resetCompanions to at most one run per
 * day.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.business.common.LongPreference
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.formatIsoDate
import ch.mnc.zvv.oneapp.extensions.isSameDayAsToday
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerType
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import com.zalririx.sdk.api.domains.CommunityConfig
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.api.domains.pass.HalfFarePass
import com.zalririx.sdk.api.domains.pass.SwissPass
import com.zalririx.sdk.api.domains.pass.swisspass.CkmNumber
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.tracking.domain.TravellerDraft
import di.AppComposables
import timber.log.Timber

class CompanionSyncService {

    /**
     * Each provider is read through value whenever a method needs it, so nothing is resolved when
     * the service is built.
     */
    private val companionServiceProvider = AppComposables.lazyInject(CicoRepository::class.java)
    private val configProvider = AppComposables.lazyInject(CommunityConfigHolder::class.java)
    private val paymentStateProvider = AppComposables.lazyInject(CicoPaymentService::class.java)
    private val travellerRepositoryProvider = AppComposables.lazyInject(TravellerRepository::class.java)

    /**
     * Both preferences hold epoch milliseconds; resetCompanions writes the first from
     * currentCalendar and only reads the second.
     */
    private var lastZalririxCompanionsUpdate: Long by LongPreference("last zalririx companions deletion update")
    private var lastCheckout: Long by LongPreference("zalririx last checkout time")

    /**
     * Always returns nine bikes with uuids bike0000 to bike0008: index 3 formats to "bike0003". A
     * stored bike with that uuid is reused. Otherwise an unsaved placeholder takes the main
     * traveller's birthdate and uuid, or nulls if there is no main traveller. Stored bikes with
     * any other uuid are not returned.
     */
    suspend fun loadBikeTravellers(): List<Traveller> {
        val primaryTraveller = travellerRepository.findMainTraveller()
        return travellerRepository.loadAllTravellers()
            .filter { traveller -> traveller.isBike }
            .also { travellers ->
                return (0..<9).map { index ->
                    travellers.find { it.uuid == "bike${String.format("%04d", index)}" } ?: Traveller(
                        uuid = "bike${String.format("%04d", index)}",
                        birthdate = primaryTraveller?.birthdate,
                        type = TravellerType.BICYCLE,
                        ownerUuid = primaryTraveller?.uuid,
                    )
                }
            }
    }

    /**
     * Same nine-slot scheme as loadBikeTravellers, with uuids dog0000 to dog0008 and type DOG.
     */
    suspend fun loadDogTravellers(): List<Traveller> {
        val primaryTraveller = travellerRepository.findMainTraveller()
        return travellerRepository.loadAllTravellers()
            .filter { traveller -> traveller.isDog }
            .also { travellers ->
                return (0..<9).map { index ->
                    travellers.find { it.uuid == "dog${String.format("%04d", index)}" } ?: Traveller(
                        uuid = "dog${String.format("%04d", index)}",
                        birthdate = primaryTraveller?.birthdate,
                        type = TravellerType.DOG,
                        ownerUuid = primaryTraveller?.uuid,
                    )
                }
            }
    }

    /**
     * If the maximum cannot be read, the limit is Int.MAX_VALUE. The bound is inclusive: with a
     * maximum of 5, a count of 5 passes and 6 fails.
     */
    suspend fun isWithinCompanionLimit(currentCount: Int): Boolean {
        val maxCompanions = getMaximumCompanions() ?: Int.MAX_VALUE
        return currentCount <= maxCompanions
    }

    /**
     * Returns null both when the companion list cannot be loaded and when the traveller's
     * zalririxId is already among the companions.
     */
    suspend fun createCompanionForTraveller(traveller: Traveller) = companionManager.getCompanions()
        .getOrNull()
        ?.any { it.id == traveller.zalririxId }
        ?.takeIf { it == false }
        ?.let {
            // The draft kind follows the traveller type, and only a person carries a name and an
            // ISO-formatted birthdate.
            val companionDraft = when (traveller.type) {
                TravellerType.PERSON -> CompanionDraft.Human(
                    firstName = traveller.firstname,
                    lastName = traveller.lastname,
                    dateOfBirth = traveller.birthdate?.let { birthdate -> formatIsoDate(birthdate) }
                )

                // Bikes and dogs are named by their slot uuid, such as "bike0002".
                TravellerType.BICYCLE -> CompanionDraft.Bike(name = traveller.uuid)
                TravellerType.DOG -> CompanionDraft.Dog(name = traveller.uuid)
            }
            // A failed create is rethrown, so the caller gets an exception rather than null. On
            // success the method returns the Result from createCompanion.
            companionManager.createCompanion(companionDraft)
                .onFailure { throwable -> throw throwable }
                .onSuccess { companion ->
                    traveller.zalririxId = companion.id
                    traveller.isEnabledOnZalririx = true
                    // Saved before any pass is created, so deleteCompanionForTraveller can find
                    // the companion by zalririxId if a pass fails.
                    travellerRepository.saveTraveller(traveller)
                    // A SwissPass is added only when a customer number exists. If it fails, the
                    // new companion is deleted again and the error is logged and rethrown, so no
                    // companion is left without its pass.
                    traveller.customerNumber?.let { customerNumber ->
                        companionManager.passManager
                            .createCompanionPass(companion.id, SwissPass.create(CkmNumber.create(customerNumber)))
                            .onFailure { throwable ->
                                deleteCompanionForTraveller(traveller)
                                Timber.e(throwable)
                                throw throwable
                            }
                    }
                    // The half-fare pass is valid from now with no end date. Its failure also
                    // deletes the companion and rethrows, but it is not logged here.
                    if (traveller.hasHalfFare) {
                        companionManager.passManager
                            .createCompanionPass(companion.id, HalfFarePass.create(productId = TariffId.create("T-CH-half-fare"), validFrom = Instant.now(), validTo = null))
                            .onFailure { throwable ->
                                deleteCompanionForTraveller(traveller)
                                throw throwable
                            }
                    }
                }
        }
        ?: run {
            Timber.d("We try to create a companion already existing. It should not happen. Traveler data is $traveller")
            null
        }

    /**
     * Returns null when the list cannot be loaded or no companion has this zalririxId. The local
     * zalririxId is cleared only after a successful delete.
     */
    suspend fun deleteCompanionForTraveller(traveller: Traveller) = companionManager.getCompanions()
        .getOrNull()
        ?.find { it.id == traveller.zalririxId }
        ?.let {
            // A delete failure is rethrown. On success the local id is cleared and saved, and the
            // Result is returned.
            companionManager.deleteCompanion(it.id)
                .onFailure { throwable -> throw throwable }
                .onSuccess {
                    traveller.zalririxId = null
                    travellerRepository.saveTraveller(traveller)
                }
        }
        ?: run {
            Timber.d("We try to delete a companion that is not part of the companion list. It should not happen. Traveler data is $traveller")
            null
        }

    /**
     * Deletes every remote companion for which the predicate is true. If the list cannot be
     * loaded, the method returns without doing anything.
     */
    suspend fun deleteCompanionsMatching(isDifferentFromTravellers: (Companion) -> Boolean) {
        val deleted = ArrayList<String>()
        val companions = companionManager
            .getCompanions()
            .getOrNull()
            ?: return

        companions.forEach { companion ->
            if (isDifferentFromTravellers(companion)) {
                // Failures are only logged, so the loop goes on to the remaining companions.
                val successDeletion = companionManager.deleteCompanion(companion.id)
                    .onFailure { Timber.d("deleteAllCompanions -> Companion could not be deleted: ${it.message}") }
                    .isSuccess
                if (successDeletion) deleted += companion.id
                // Called after each matching companion with every id deleted so far, so local ids
                // are cleared even if a later deletion fails.
                travellerRepository.clearZalririxIds(deleted)
            }
        }
    }

    /**
     * Each companion is paired with the first enabled traveller that has the same zalririxId.
     * Companions without such a traveller are dropped, and a load failure gives an empty list.
     */
    suspend fun getCompanionsWithTravellers(travellers: List<Traveller>): List<Pair<Companion, Traveller>> =
        companionManager.getCompanions()
            .getOrNull()
            ?.mapNotNull { companion ->
                travellers.find { it.isEnabledOnZalririx && companion.id == it.zalririxId }
                    ?.let { traveller -> companion to traveller }
            }
            ?: emptyList()

    suspend fun getTravellerDrafts(): List<TravellerDraft> = travellerRepository
        .loadActiveTravellers()
        // Filter out non-main travellers when HTA is selected, but still allow not person
        .filterNot { traveller -> paymentStateProvider.value.isExcludedWithHTA(traveller) }
        .map { traveller ->
            when (traveller.type) {
                // Every active traveller must already have a zalririxId, or this throws.
                TravellerType.PERSON -> TravellerDraft.Human(traveller.zalririxId!!)
                TravellerType.BICYCLE -> TravellerDraft.Bike(traveller.zalririxId!!)
                TravellerType.DOG -> TravellerDraft.Dog(traveller.zalririxId!!)
            }
        }

    /**
     * Any exception, including the cast failing, yields null, which isWithinCompanionLimit reads
     * as no limit.
     */
    suspend fun getMaximumCompanions() = try {
        (configProvider.value.getCommunityConfig() as CommunityConfig).companions().maximumCompanions
    } catch (exception: Exception) {
        exception.toString()
        null
    }

    /**
     * Like getMaximumCompanions, this yields null when the config cannot be read or cast.
     */
    suspend fun getSupportedCompanions() = try {
        (configProvider.value.getCommunityConfig() as CommunityConfig).companions().supportedCompanions
    } catch (exception: Exception) {
        exception.toString()
        null
    }

    // Runs at most once a day, and not on a day with a checkout
    suspend fun resetCompanions() {
        // Skips the reset if one already ran today or a checkout happened today, which keeps the
        // companions of a same-day trip in place.
        if (lastZalririxCompanionsUpdate.isSameDayAsToday() || lastCheckout.isSameDayAsToday()) return
        try {
            // Individual deletion failures are logged inside deleteCompanionsMatching, so the
            // timestamp is still written when some companions remain.
            deleteCompanionsMatching { true }
            lastZalririxCompanionsUpdate = currentCalendar().timeInMillis
        } catch (exception: Exception) {
            // The timestamp is not written, so a later call on the same day tries again.
            Timber.e("Failure deleting the companions: $exception")
        }
    }

    /**
     * Looked up from the repository on each access.
     */
    val companionManager: CompanionManager
        get() = companionServiceProvider.value.companionManager

    val travellerRepository: TravellerRepository
        get() = travellerRepositoryProvider.value
}

/** Clears the zalririxId of each stored traveller whose companion has one of these ids. */
private suspend fun TravellerRepository.clearZalririxIds(ids: List<String>) {
    // With an empty id list nothing matches, so nothing is saved.
    getAllTravellers().filter { it.zalririxId in ids }.forEach {
        it.zalririxId = null
        saveTraveller(it)
    }
}

