package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.formatIsoDate
import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import kotlinx.coroutines.withContext
import app.network.ApiClient
import app.failure.ApiErrorMessage

/**
 * Coroutine that sends the cached travellers' names to the backend access check.
 *
 * Reads the travellers from the owner's repository, sends their names to the API via [ApiClient],
 * and handles a "denied" response by storing its message.
 * Resets the sync guard flag in the [CicoAccessChecker] once the request has been attempted.
 *
 */
class CheckAccessCoroutine(private val owner: CicoAccessChecker) {

    /**
     * Collects traveller data from the local cache and validates it against the backend.
     *
     * Sends the data to [ApiClient.getApi().checkAccess]. If the backend responds successfully,
     * stores the check date. If it responds with a "denied" error, stores the check date,
     * keeps the error message as the last access error and offers it to
     * [CicoAccessChecker.phoneNumberTokenFlow] if that flow is still empty.
     *
     * The [CicoAccessChecker.isCheckInProgress] flag is reset in the finally block
     * around the request (success, denial, or error).
     *
     * @return [Unit] on success, otherwise the API error mapped from the failure, or null.
     */
    suspend fun run(): Any? {
        val cache = owner.travellerRepository.value
        val persons = cache.getAllTravellers().filter { it.isPerson }
        // Requires a main traveller among the persons; otherwise this throws before the try, and
        // isCheckInProgress is not reset.
        val main = persons.first { it.isMain }
        // With a main traveller and two companions, the body keys are firstname, lastname,
        // firstname2, lastname2, firstname3, lastname3 and realm.
        val companions = persons.filterNot { it.isMain }

        // Companions are numbered from 2 on: firstname2, lastname2, firstname3, ...
        val body = companions.mapIndexed { index, person ->
            mapOf(
                "firstname${index + 2}" to person.firstname,
                "lastname${index + 2}" to person.lastname
            )
        }.flatMap { it.entries }.associate { it.key to it.value }
            .toMutableMap<String, String?>().apply {
                set("firstname", main.firstname)
                set("lastname", main.lastname)
                set("realm", "cico")
            }

        return try {
            @Suppress("UNCHECKED_CAST")
            ApiClient.getApi().checkAccess(body as Map<String, Any>)
            // Set only when checkAccess returns without throwing.
            owner.lastCheckDate = formatIsoDate(currentCalendar().timeInMillis)
            Unit
        } catch (e: Exception) {
            withContext(getDefaultContext()) {
                val apiError = (ApiClient.mapToErrorResult(e) as? ApiErrorMessage)?.apiError
                // Other error types, or an error that cannot be mapped, are returned without
                // storing a date or token.
                if (apiError?.getType() == "denied") {
                    owner.lastCheckDate = formatIsoDate(currentCalendar().timeInMillis)
                    // A denied error must carry a message; if it does not, this throws, and
                    // finally still clears the flag.
                    val token = apiError.getMessage()!!
                    owner.lastAccessError = token
                    // lastAccessError is always replaced, but the flow keeps a token it already
                    // holds.
                    owner.phoneNumberTokenFlow.compareAndSet(expect = null, update = token)
                }
                apiError
            }
        } finally {
            // Runs on every exit from the try, including exceptions thrown inside the catch block.
            owner.isCheckInProgress = false
        }
    }
}
