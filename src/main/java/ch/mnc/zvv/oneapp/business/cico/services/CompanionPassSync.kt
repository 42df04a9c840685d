package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.extensions.createHalfFarePass
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerType
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.pass.HalfFarePass
import com.zalririx.sdk.api.domains.pass.Pass
import kotlinx.coroutines.suspendCancellableCoroutine
import di.lazyInject as inject

/**
 * Syncs the half-fare passes of the main user and of all companions with Zalririx.
 */
class CompanionPassSync {

  private val sessionHolder = inject<CicoRepository>()
  private val travellerRepositoryHolder = inject<TravellerRepository>()

  /**
   * Syncs the main user + all persons using the main session.
   */
  suspend fun syncAllTravellers() {
    val travelRepository = travellerRepositoryHolder.value

    // 1. Main user's half-fare pass: use session.user
    val mainTraveller = travelRepository.findMainTraveller()
    val session = sessionHolder.value.session()

    // The main user's pass is synced only when both a main traveller and a session exist;
    // companions are synced either way.
    if (mainTraveller != null && session != null) {
      syncUserHalfFarePass(session, mainTraveller)
    }

    // 2. Companions' half-fare passes: use the companion pass manager
    val persons = travelRepository.getAllTravellers().filter { traveller ->
      traveller.type == TravellerType.PERSON && traveller.zalririxId != null
    }

    for (person in persons) {
      // The filter above already drops travellers without a Zalririx ID; let gives the non-null ID
      // to pass on.
      person.zalririxId?.let { companionId ->
        syncHalfFarePass(person, companionId)
      }
    }
  }

  /**
   * Syncs a companion's half-fare pass state.
   *
   * @param traveller Traveller with hasHalfFare setting
   * @param companionId Zalririx ID of the companion
   */
  private suspend fun syncHalfFarePass(
    traveller: Traveller,
    companionId: String,
  ) {
    val passManager = sessionHolder.value.companionManager.passManager

    // getOrThrow makes a failure for one companion end the whole loop, so later companions are not
    // synced in this run.
    val existingPasses = passManager.getCompanionPasses(companionId).getOrThrow()
    // Only the first half-fare pass counts; if several exist, only that one is deleted.
    val existingHalfFarePass = existingPasses.firstOrNull { it is HalfFarePass }
    val hasExistingHalfFare = existingHalfFarePass != null

    // Create when wanted and missing, delete when unwanted and present, else do nothing, so
    // repeated runs change nothing once in sync.
    when {
      traveller.hasHalfFare && !hasExistingHalfFare -> {
        val halfFarePass = HalfFarePass.createHalfFarePass()
        passManager.createCompanionPass(
          companionId = companionId,
          pass = halfFarePass,
        ).getOrThrow()
      }

      !traveller.hasHalfFare && hasExistingHalfFare -> {
        // A pass without an ID is left in place.
        existingHalfFarePass?.id()?.let { passId ->
          passManager.deleteCompanionPass(companionId, passId).getOrThrow()
        }
      }

      else -> Unit
    }
  }

  /**
   * Syncs the main user half-fare pass using user.getPasses.
   *
   * @param session Authenticated main session
   * @param traveller Main user traveller
   */
  private suspend fun syncUserHalfFarePass(
    session: Session,
    traveller: Traveller,
  ) {
    val user = session.user
    // Only the first page of up to 100 passes is read; a half-fare pass beyond it is treated as
    // missing.
    val userPasses = suspendCancellableCoroutine<List<Pass>> { continuation ->
      user.getPasses(
        page = Page.first(100),
        dispatcher = PassesResultCallback(continuation),
      )
    }
    val existingHalfFarePass = userPasses.firstOrNull { it is HalfFarePass }
    val hasExistingHalfFare = existingHalfFarePass != null

    when {
      traveller.hasHalfFare && !hasExistingHalfFare -> {
        val halfFarePass = HalfFarePass.createHalfFarePass()
        // Suspends until the callback resumes; a callback error is rethrown here and skips the
        // rest.
        suspendCancellableCoroutine<Unit> { continuation ->
          user.createPass(
            pass = halfFarePass,
            dispatcher = HalfFarePassAddCallback(continuation),
          )
        }
      }

      !traveller.hasHalfFare && hasExistingHalfFare -> {
        existingHalfFarePass?.id()?.let { passId ->
          suspendCancellableCoroutine<Unit> { continuation ->
            user.deletePass(
              passId = passId,
              dispatcher = HalfFarePassRemoveCallback(continuation),
            )
          }
        }
      }

      else -> Unit
    }
  }

}
