package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.business.common.LongPreference
import ch.mnc.zvv.oneapp.business.BusinessConstants
import ch.mnc.zvv.oneapp.business.cico.services.CicoAccessChecker
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.extensions.parseIsoDate
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.NovaCustomer
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.UserMode
import dao.TravellerDao
import app.failure.ApiErrorMessage
import app.network.ApiClient
import di.inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date

/**
 * Handles all operations between the endpoint for travellers and the local db.
 */
class TravellerRepository(val travellerDao: TravellerDao) {

    init {
        // The check runs in a coroutine after construction, so callers may see travellers before
        // pairing is checked.
        appScope.launch(getMainContext()) {
            val travellers = getAllTravellers()
            if (hasUnpairedTravellers(travellers)) {
                copyZalririxIds(travellers)
                saveTravellers(travellers)
            }
        }
    }

    private val ticketService: Lazy<TechIdRepository> = inject(TechIdRepository::class.java)
    private val cicoService: Lazy<CicoAccessChecker> = inject(CicoAccessChecker::class.java)
    private val userSettingsService: Lazy<BusinessConstants> = inject(BusinessConstants::class.java)
    val helperService: Lazy<SwissPassSession> = inject(SwissPassSession::class.java)
    internal val sessionService: Lazy<UserProfileRepository> = inject(UserProfileRepository::class.java)

    var lastGetTravellersApiCall: Long by LongPreference("last get travellers API call")


    /**
     * Selects all travellers and copies their Zalririx IDs to the matching travellers of the given list.
     */
    suspend fun copyZalririxIds(travellersToProcess: List<Traveller>) {
        getTravellersMerged().forEach { oldTraveller ->
            // find matching Zalririx id in new travellers
            oldTraveller.zalririxId?.let {
                if (it.isNotEmpty()) {
                    // This compares with Traveller equality, and this it is the candidate
                    // traveller, not the Zalririx ID.
                    val match = travellersToProcess.firstOrNull { it == oldTraveller }
                    match?.zalririxId = oldTraveller.zalririxId
                }
            }
        }
    }


    //region Triggers

    /**
     * Check for unpaired travellers (meaning travellers without Zalririx ID)
     * @return true if there are unpaired/broken travellers
     */
    suspend fun hasUnpairedTravellers(dataToRead: List<Traveller>): Boolean {
        // Splitting Zalririx IDs in individual travellers and merged objects should give same count for non-Zalririx travellers
        val travellersMergedWithoutZalririx = getTravellersMerged().filter { !it.isMain }.size
        // Without additional Zalririx ID rows both counts match; any extra row in the merged list
        // makes them differ.
        val travellersWithoutZalririx = dataToRead.filter { !it.isMain }.size

        // if split count differs from combined count it indicates broken Zalririx data
        if (travellersWithoutZalririx != travellersMergedWithoutZalririx)
            return true

        // if Zalririx IDs are still saved as additional columns merged list will still contain zalririxId data
        val mergedTravellersWithZalririxIds = getTravellersMerged() + dataToRead

        val groupedTravellers: Map<List<Any?>, List<Traveller>> =
            mergedTravellersWithZalririxIds.filter { !it.isMain } // Ignore the main traveller
                .groupBy {
                    // The key leaves out zalririxId, so rows that differ only in their Zalririx ID
                    // fall into the same group.
                    listOf(
                        it.firstname, it.lastname, it.birthdate,
                        it.hasHalfFare, it.type, it.technicalId,
                        it.customerNumber, it.ownerUuid
                    )
                }

        // Filter groups with an odd number of travellers
        val oddGroups = groupedTravellers.filter { it.value.size % 2 != 0 }
        // Each non-main traveller from dataToRead is counted once there and once in the merged
        // list, so its group has 2 entries; an extra row from the additional Zalririx ID query
        // makes it 3, which is odd and means unpaired data.
        return oddGroups.isNotEmpty()
    }

    /**
     * Retrieve all travellers
     *
     * @return a [List] of [Traveller]
     *
     */
    suspend fun getAllTravellers(): List<Traveller> = travellerDao.selectAll() + travellerDao.selectTravellerList()

    /**
     * Retrieve all travellers
     *
     * @return a [List] of [Traveller]
     *
     */
    suspend fun getTravellersMerged(): List<Traveller> = travellerDao.selectAll() + travellerDao.selectTravellerList() + travellerDao.selectTravellersWithAdditionalZalririxIds()

    /** The check-in's travellers: those with a check-in id, persons, dogs and bikes. */
    suspend fun loadAllTravellers(): List<Traveller> = travellerDao.selectZalririxTravellers()

    /** The check-in's travellers enabled for the next check-in. */
    suspend fun loadActiveTravellers(): List<Traveller> = travellerDao.selectEnabledZalririxTravellers()

    /**
     * Retrieve main traveller
     *
     */
    suspend fun findMainTraveller(): Traveller? = travellerDao.selectMainTraveller()

    /**
     * Get the current UserMode based on traveller data
     */
    suspend fun getUserMode(): UserMode {
        // Identified exactly when a main traveller row exists.
        return if (findMainTraveller() == null) {
            UserMode.ANONYMOUS
        } else {
            UserMode.IDENTIFIED
        }
    }

    /**
     * Saves a given [Traveller] to the database. It will
     * _update_ the [Traveller] if it already exists or
     * _add_ it otherwise.
     */
    suspend fun saveTraveller(traveller: Traveller) {
        val updateResult = travellerDao.insert(traveller)
        // A result of -1 is taken to mean the row already exists, so it is updated instead.
        if (updateResult == -1L) {
            travellerDao.update(traveller)
        }
        // Technical IDs are only synced for the main traveller.
        if (traveller.isMain) {
            ticketService.value.syncTechnicalIds(traveller)
        }
        // force reloading CICO access to get new color for button
        cicoService.value.lastCheckDate = null
    }

    /**
     * Asks the backend access check whether the persons may check in with this phone number
     * token: null when they may, otherwise the message of the "denied" answer.
     */
    suspend fun checkZalririxAccess(phoneNumberToken: String): String? {
        val persons = getAllTravellers().filter { it.isPerson }
        val main = persons.firstOrNull { it.isMain } ?: return null
        val body = mapOf<String, Any>(
            "firstname" to main.firstname, "lastname" to main.lastname, "realm" to "cico", "phoneNumberToken" to phoneNumberToken,
        )
        return try {
            ApiClient.getApi().checkAccess(body)
            null
        } catch (e: Exception) {
            val apiError = (ApiClient.mapToErrorResult(e) as? ApiErrorMessage)?.apiError
            if (apiError?.getType() == "denied") apiError.getMessage() else null
        }
    }

    /** Saves each traveller of the list, as [saveTraveller] does; a null list saves nothing. */
    suspend fun saveTravellers(travellers: List<Traveller>?) {
        travellers?.forEach { saveTraveller(it) }
    }

    /** Saves an edited traveller, as [saveTraveller] does. */
    suspend fun editTraveller(traveller: Traveller) = saveTraveller(traveller)

    /** The stored traveller with the given uuid, or null. */
    suspend fun getTravellerByUuidLocal(uuid: String): Traveller? = getTravellersMerged().firstOrNull { it.uuid == uuid }

    suspend fun deleteTravellerByUuid(uuid: String) {
        withContext(Dispatchers.IO) {
            travellerDao.database.openHelper.writableDatabase.execSQL("DELETE FROM Traveller WHERE uuid = ?", arrayOf(uuid))
        }
    }

    suspend fun deleteAll() = travellerDao.deleteAll()

    suspend fun syncMainTraveller(novaCustomer: NovaCustomer) {
        val traveller = findMainTraveller()
            ?: Traveller().apply {
                isMain = true
            }

        updateTravellerFromCustomer(novaCustomer, traveller, null)
    }

    suspend fun updateTravellerFromCustomer(novaCustomer: NovaCustomer, traveller: Traveller, receiveOnSwisspassOffer: Boolean?) {
        traveller.apply {
            modifiedDate = Date().time
            firstname = novaCustomer.firstname
            lastname = novaCustomer.name
            birthdate = novaCustomer.birthdate.parseIsoDate()
            customerNumber = novaCustomer.customerNumber
            technicalId = novaCustomer.technicalId
            gender = novaCustomer.gender.toString()
            zip = novaCustomer.zip
            // Both half fare flags take the same SwissPass value.
            hasSwisspassHalfFare = novaCustomer.hasValidHalffare
            hasHalfFare = novaCustomer.hasValidHalffare
            email = novaCustomer.email
            zipCode = novaCustomer.zip
            street = novaCustomer.street
            city = novaCustomer.city
            countryCode = novaCustomer.country
            hasAbo = novaCustomer.hasAbo // check for changes?
            hasGa = novaCustomer.hasValidGa
            // Null keeps the stored preference unchanged.
            if (receiveOnSwisspassOffer != null) {
                this.receiveOnSwisspassOffer = receiveOnSwisspassOffer
            }
        }

        saveTraveller(traveller)
    }

    /**
     * Refresh travellers if necessary.
     */
    suspend fun refreshTravellersIfStale(): Boolean {
        val date = Date(lastGetTravellersApiCall)
        val dateForCheck = currentCalendar()
        dateForCheck.time = date
        // Refresh only once 5 minutes have passed, e.g. a last call at 10:00 allows a refresh from
        // 10:05. A stored value of 0 gives a 1970 date, so the refresh always runs.
        dateForCheck.add(Calendar.MINUTE, 5)
        if (dateForCheck.before(currentCalendar())) {
            withContext(userSettingsService.value.ioDispatcher) {
                copyZalririxIds(getAllTravellers())
            }
            // True means the stale check triggered a refresh.
            return true
        }
        return false
    }

    //endregion

}
