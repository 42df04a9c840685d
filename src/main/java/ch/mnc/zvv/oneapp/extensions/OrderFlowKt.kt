/*
 * Starts the app's ordering flows for abos, leistungen, multicards, tickets and timetable trips,
 * and also holds a device root check, a review prompt and a few activity helpers. The order
 * starters share one pattern: they resolve NovaOffersService lazily through inject and launch a
 * background block on the activity's lifecycleScope through launchWithProgress. That block loads
 * offers and opens the next screen, and its error goes to showOrderError or handleTicketsError. On
 * the segmented path a BaseActivity also hands the launched job to showProgressOnActivity.
 * isDeviceRooted runs a fixed chain of root checks and returns true as soon as one of them fires.
 */
@file:JvmName("OrderFlowKt")

package ch.mnc.zvv.oneapp.extensions

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import com.scottyab.rootbeer.RootBeer as a_2
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.bonus.KickbackRepository
import ch.mnc.zvv.oneapp.business.common.GeolocationPermissionActivity
import ch.mnc.zvv.oneapp.business.common.OrderBaseActivity
import ch.mnc.zvv.oneapp.business.common.ProductType
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersService
import ch.mnc.zvv.oneapp.business.onboarding.SplashNavigationAction
import ch.mnc.zvv.oneapp.helpers.showSnackbarRes
import ch.mnc.zvv.oneapp.helpers.AnalyticsTracker
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravelcardRefundParams
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.models.enums.FareType
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass

import com.google.android.play.core.review.ReviewManagerFactory
import com.scottyab.rootbeer.RootBeerNative

import dialogs.listOfNullable
import dialogs.showDialog

import di.getFromKoin
import di.inject

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Arrays
import java.util.ArrayList
import java.util.NoSuchElementException
import java.util.Scanner

import kotlinx.coroutines.launch

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import logging.RootLog
import rootcheck.RootIndicators

/**
 * Checks that the order params can be used, then loads the offers in the background. With
 * withProgressIndicator set, the launch happens only when the receiver is a BaseActivity; the job
 * goes to showProgressOnActivity and gets an ActivityCallback with code 1 as its completion
 * handler. Without it, the launch runs with no progress hookup and no completion handler.
 */
fun AppCompatActivity.startNovaOrder(
        novaOrder: NovaOrder,
        services: List<Leistung?>? = null,
        withProgressIndicator: Boolean = true,
        voucherDidokCode: String? = null
) {
    val params = novaOrder.novaOrderParams
    // An order needs a product type and at least one of zones / didok stops
    if (params.productType == null ||
            listOfNullable(params.zones, params.didokFrom, params.didokTo).none { it != null }
    ) {
        // Returns before any service is injected or coroutine launched. For example, productType
        // set but zones, didokFrom and didokTo all null ends here, while productType set with only
        // didokTo present passes.
        showSnackbarRes(R.string.open_abo_missing_infos_error)
        return
    }

    // The service comes back as a Lazy, so it is only created when loadNovaOffers first uses it
    // inside the background block.
    val novaOffersService = inject(NovaOffersService::class.java)
    if (withProgressIndicator) {
        // This branch only uses the result of launchWithProgress as the argument to
        // showProgressOnActivity, so the launch itself needs the BaseActivity type check to pass.
        if (this is BaseActivity) {
            showProgressOnActivity(
                    lifecycleScope.launchWithProgress(
                            blockBg = {
                                loadNovaOffers(
                                        this@startNovaOrder, novaOrder, novaOffersService, services, voucherDidokCode
                                )
                            },
                            error = { this@startNovaOrder.showOrderError(it) }
                    ).apply { invokeOnCompletion(ActivityCallback(this@startNovaOrder, 1)) },
                    null
            )
        }
    } else {
        // Same background load and error handling as the branch above, but its job is not handed
        // to showProgressOnActivity and gets no completion callback.
        lifecycleScope.launchWithProgress(
                blockBg = {
                    loadNovaOffers(
                            this@startNovaOrder, novaOrder, novaOffersService, services, voucherDidokCode
                    )
                },
                error = { this@startNovaOrder.showOrderError(it) }
        )
    }
}

// Loads the order's offers and opens the abo offers screen with them (the abos that started
// the order are not a traveller selection, so none is preselected).
private suspend fun loadNovaOffers(
        activity: AppCompatActivity,
        novaOrder: NovaOrder,
        service: Lazy<NovaOffersService>,
        services: List<Leistung?>?,
        viaGroup: String?
) = novaOffersCoroutine(activity, novaOrder, service, emptyList(), viaGroup)

/**
 * Builds a NovaOrder of type ProductType.ABO from the params and starts it with the default
 * progress indicator. The params map is copied into a mutable map, so the order does not change
 * the caller's params object.
 */
fun AppCompatActivity.startAboOrder(
        params: NovaOrderParams,
        saleFunnel: SaleFunnel,
        origin: Stop? = null,
        destination: Stop? = null,
        refundParams: TravelcardRefundParams? = null,
        extraParameters: String? = null,
        voucherDidokCode: String? = null,
        viaGroup: String? = null,
) {

    // When refundParams is null, all three exchange fields of the order are null. extraParameters
    // becomes the order's viaList.
    startNovaOrder(
            NovaOrder(
                    ProductType.ABO,
                    params.toMap().toMutableMap<String, Any?>(),
                    saleFunnel,

                    // refundParams
                    refundParams?.aboToExchange,
                    refundParams?.savOfferForExchange,
                    refundParams?.paymentMethodTypeForExchange,

                    // Stops
                    origin = origin,
                    destination = destination,

                    // extraParams
                    viaList = extraParameters
            ),
            voucherDidokCode = voucherDidokCode
    )
}

/**
 * Loads the renewal offers of a leistung for the given travellers and opens the renewal options. A
 * launch happens only when the activity is a BaseActivity, and this launch uses plain launch, not
 * launchWithProgress, so no error callback is set here.
 */
fun startLeistung(
        activity: AppCompatActivity,
        leistung: Leistung,
        offersCodes: List<Traveller>? = null
) {

    val novaOffersService = inject(NovaOffersService::class.java)

    // The whole start depends on this type check because the coroutine is launched inside the
    // argument to showProgressOnActivity.
    if (activity is BaseActivity) {
        activity.showProgressOnActivity(
                activity.lifecycleScope.launch {
                    leistung.performViaOffers(activity, novaOffersService, offersCodes)
                },
                null
        )
    }
}

// The travellers of the renewal are the ones a leistung's renewal offers are fetched for.
private fun Leistung.performViaOffers(activity: AppCompatActivity, service: Lazy<NovaOffersService>, travellers: List<Traveller>?) =
        activity.goToAboRenewOptions(this, service, travellers)

// The same start with the activity as receiver; a null list means the main traveller.
@JvmName("startLeistungOn")
fun AppCompatActivity.startLeistung(leistung: Leistung, travellers: List<Traveller>? = null) =
        startLeistung(this, leistung, travellers)

// Loads the multicard offers of the params and opens the multicard options with them.
private fun loadMulticardOffers(
        params: NovaOrderParams,
        saleFunnel: SaleFunnel,
        origin: Stop?,
        destination: Stop?,
        viaList: String?,
        preselectedClass: ProductOptionsClass?,
        preselectedDuration: PeriodSegment?,
        preselectedFareType: FareType?,
        priceLevel: Int?,
        activity: AppCompatActivity,
        viaGroup: String?,
        service: Lazy<NovaOffersService>
) = activity.goToMulticardsOptions(
        params, saleFunnel, origin, destination, viaList, preselectedClass, preselectedDuration,
        preselectedFareType, priceLevel, viaGroup, service
)

/**
 * Opens the multicard options for the params, loading the offers in the background. The optional
 * preselections (class, duration, fare type) and the step count are passed on to
 * loadMulticardOffers positionally, so the order of the arguments in both calls must match that
 * function's parameter list.
 */
fun AppCompatActivity.startOrderFlow(
        params: NovaOrderParams,
        saleFunnel: SaleFunnel,
        steps: Int? = null,
        origin: Stop? = null,
        destination: Stop? = null,
        voucherDidokCode: String? = null,

        purchaseType: ProductOptionsClass? = null,
        rideDate: PeriodSegment? = null,
        waggonTypePreference: FareType? = null,
        sharedBaggageSelector: SplashNavigationAction? = null,
        segmentation: Boolean = true,
        returnHome: String? = null,
        viaGroup: String? = null,

) {

    val novaOffersService = inject(NovaOffersService::class.java)

    // With segmentation, the launch needs a BaseActivity and its job is shown with
    // sharedBaggageSelector as the second argument of showProgressOnActivity. Without
    // segmentation, the launch runs unconditionally and has no progress hookup.
    if (segmentation) {
        if (this is BaseActivity) {
            showProgressOnActivity(
                    lifecycleScope.launchWithProgress(
                            blockBg = {
                                loadMulticardOffers(
                                        params,
                                        saleFunnel,
                                        origin,
                                        destination,
                                        voucherDidokCode,
                                        purchaseType,
                                        rideDate,
                                        waggonTypePreference,
                                        steps,
                                        this@startOrderFlow,
                                        returnHome,
                                        novaOffersService
                                )
                            },
                            error = { this@startOrderFlow.showOrderError(it) }
                    ),
                    sharedBaggageSelector
            )
        }
    } else {
        lifecycleScope.launchWithProgress(
                blockBg = {
                    loadMulticardOffers(
                            params,
                            saleFunnel,
                            origin,
                            destination,
                            voucherDidokCode,
                            purchaseType,
                            rideDate,
                            waggonTypePreference,
                            steps,
                            this@startOrderFlow,
                            returnHome,
                            novaOffersService
                    )
                },
                error = { this@startOrderFlow.showOrderError(it) }
        )
    }
}

/**
 * Opens the ticket options for the params through goToTicketsOptions, which gets both the offers
 * service and the kickback repository. Errors go to handleTicketsError together with the
 * segmentation flag, so the handler can tell which path failed.
 */
fun AppCompatActivity.startPurchaseFlow(
        params: NovaOrderParams,
        saleFunnel: SaleFunnel,
        steps: Int? = null,
        origin: Stop? = null,
        destination: Stop? = null,
        purchaseType: ProductOptionsClass? = null,
        rideDate: PeriodSegment? = null,
        relatedTrip: Stop? = null,
        voucherDidokCode: String? = null,
        extraScreensToExclude: List<Class<out Activity>>? = null,
        sharedBaggageSelector: SplashNavigationAction? = null,
        segmentation: Boolean = true,
        viaGroup: String? = null,
        trackingFromStop: Stop? = null,

) {

    val novaOffersService = inject(NovaOffersService::class.java)
    // Both dependencies are Lazy, so they are resolved only if the background block actually
    // reaches goToTicketsOptions.
    val kickbackRepository = inject(KickbackRepository::class.java)
    // A purchase started from a stop is tracked with that stop.
    trackingFromStop?.let { AnalyticsTracker.trackEvent("Purchase", "from stop", mapOf("didok" to it.didok)) }

    // Only the segmented path needs a BaseActivity and attaches ActivityCallback with code 0 when
    // the job completes. The other path launches directly.
    if (segmentation) {
        if (this is BaseActivity) {
            showProgressOnActivity(
                    lifecycleScope.launchWithProgress(
                            blockBg = {
                                goToTicketsOptions(
                                        origin,
                                        destination,
                                        this@startPurchaseFlow,
                                        params,
                                        relatedTrip,
                                        saleFunnel,
                                        purchaseType,
                                        rideDate,
                                        langKey = null,
                                        numberLimitapplied = steps,
                                        voucherDidokCode = voucherDidokCode,
                                        extraScreensToExclude = extraScreensToExclude,
                                        kickbackRepository = kickbackRepository,
                                        novaOffersService = novaOffersService,
                                        viaGroup = viaGroup,
                                )
                            },
                            error = { this@startPurchaseFlow.handleTicketsError(segmentation, it) }
                    ).apply { invokeOnCompletion(ActivityCallback(this@startPurchaseFlow, 0)) },
                    sharedBaggageSelector
            )
        }
    } else {
        lifecycleScope.launchWithProgress(
                blockBg = {
                    goToTicketsOptions(
                            origin,
                            destination,
                            this@startPurchaseFlow,
                            params,
                            relatedTrip,
                            saleFunnel,
                            purchaseType,
                            rideDate,
                            langKey = null,
                            numberLimitapplied = steps,
                            voucherDidokCode = voucherDidokCode,
                            extraScreensToExclude = extraScreensToExclude,
                            kickbackRepository = kickbackRepository,
                            novaOffersService = novaOffersService,
                            viaGroup = viaGroup,
                    )
                },
                error = { this@startPurchaseFlow.handleTicketsError(segmentation, it) }
        )
    }
}

/**
 * Opens the ticket options for one timetable trip under the activity's progress display. launcher
 * is passed on, and a null launcher is allowed. Note that the call passes destination before
 * origin, matching the parameter order of goToTimetableTicketsOptions as it is called here.
 */
fun BaseActivity.startTripPurchase(
        origin: Stop,
        destination: Stop,
        trip: TripResponse.Trip,
        saleFunnel: SaleFunnel,
        launcher: ActivityResultLauncher<Intent>? = null,
        forceFirstClass: Boolean = false,
        viaList: String? = null,
        searchForArrival: Boolean = false

) {
    showProgressOnActivity(
            lifecycleScope.launchWithProgress(
                    blockBg = {
                        goToTimetableTicketsOptions(
                                this@startTripPurchase,
                                launcher,
                                destination,
                                origin,
                                trip,
                                saleFunnel,
                                forceFirstClass,
                                viaList,
                                searchForArrival,
                        )
                    },
                    error = { this@startTripPurchase.showOrderError(it) }
            ),
            null
    )
}

/**
 * Returns the inflater from the system service lookup and casts it. The cast throws if the service
 * returns something that is not a LayoutInflater.
 */
fun GeolocationPermissionActivity.getLayoutInflater(): LayoutInflater = getSystemService(
        Context.LAYOUT_INFLATER_SERVICE,
) as LayoutInflater

/**
 * Runs the checks in a fixed order and returns true at the first one that fires, so the later
 * checks, including the shell commands, only run when every earlier check found nothing. It
 * returns false only after every check has come up negative. Shell failures in getprop, mount or
 * which count as negative results, not as root.
 */
fun Activity.isDeviceRooted(): Boolean {
    // One RootBeer instance serves the package-list checks and both binary checks, so the order of
    // these checks does not depend on a new instance.
    val rootChecker = a_2(this)

    // Sprawdzamy pierwszą listę wskaźników roota
    if (rootChecker.detectRootManagementApps(RootIndicators.primaryIndicators)) return true

    // Sprawdzamy drugą listę wskaźników roota
    val secondaryIndicators = ArrayList<String>()
    // The indicator array is copied into a list and then back into an array before it is passed
    // on, so the array handed to the library is a new one.
    secondaryIndicators.addAll(Arrays.asList(*RootIndicators.secondaryIndicators))
    if (rootChecker.detectPotentiallyDangerousApps(secondaryIndicators.toTypedArray())) return true

    // Sprawdzamy plik binarny su
    if (rootChecker.checkForBinary("su")) return true

    // Wykonujemy komendę getprop i odczytujemy parametry
    val rootableKeys = hashMapOf<String, String>().apply {
        put("ro.debuggable", "1")
        put("ro.secure", "0")
    }
    // Each key maps to the value that counts as dangerous. A getprop line matches when it contains
    // both the key and that value wrapped in brackets, so the key ro.secure is checked against the
    // text [0].
    var dangerousProps = false
    var getpropProcess: Process? = null
    try {
        getpropProcess = Runtime.getRuntime().exec("getprop")
        getpropProcess.inputStream?.apply {
            // The \A delimiter makes next() return the whole output as one string, which is then
            // split into lines. Empty output makes next() throw NoSuchElementException, which the
            // catch below treats as no dangerous props.
            Scanner(this).use { scanner -> scanner.useDelimiter("\\A").next() }.split("\n").toTypedArray().also {
                for (property in it) {
                    for (key in rootableKeys.keys) {
                        // Both tests are plain substring checks, so a line whose key merely
                        // contains ro.secure also matches. For example, a line reading
                        // [ro.debuggable]: [1] sets the flag.
                        if (property.contains(key)) {
                            val value = "[${rootableKeys[key]}]"
                            if (property.contains(value)) {
                                RootLog.info("$key = $value detected!")
                                dangerousProps = true
                            }
                        }
                    }
                }
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
    } catch (e: NoSuchElementException) {
        e.printStackTrace()
    } finally {
        getpropProcess?.destroy()
    }
    if (dangerousProps) return true

    // Sprawdzamy, czy ścieżki systemowe są zamontowane z prawem zapisu
    var rwPaths = false
    var mountProcess: Process? = null
    try {
        mountProcess = Runtime.getRuntime().exec("mount")
        // Each mount line is split on single spaces. A line such as /dev/block/dm-0 on /system
        // type ext4 (ro,seclabel) gives six fields: index 2 is /system, and index 5 becomes the
        // options ro and seclabel after the parentheses are removed.
        mountProcess.inputStream?.let { inputStream ->
            Scanner(inputStream).use { scanner -> scanner.useDelimiter("\\A").next() }.split("\n").dropLastWhile { it.isEmpty() }
                    .toTypedArray().forEach {
                it.split(" ").dropLastWhile { part -> part.isEmpty() }.toTypedArray().apply {
                    // Lines with fewer than six fields are logged and skipped with return@forEach,
                    // which moves to the next line rather than leaving isDeviceRooted.
                    if (this.size < 6) {
                        RootLog.error("Error formatting mount line: $it")
                        return@forEach
                    }

                    val path = this[2]
                    val attrs = this[5].replace("(", "").replace(")", "")
                            .split(",")
                    for (key in RootIndicators.readOnlyPaths) {
                        // A path counts only when it equals an entry of readOnlyPaths, ignoring
                        // case, and one of its options is exactly rw. A path that appears only
                        // with ro leaves the flag unchanged.
                        if (path.equals(key, ignoreCase = true)) {
                            for (attr in attrs) {
                                if (attr.equals("rw", ignoreCase = true)) {
                                    RootLog.info("$key path is mounted with rw permissions! $it")
                                    rwPaths = true
                                    // This break only leaves the loop over the options; the loop
                                    // over the readOnlyPaths entries and the remaining mount lines
                                    // keep going.
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
    } catch (e: NoSuchElementException) {
        e.printStackTrace()
    } finally {
        mountProcess?.destroy()
    }
    if (rwPaths) return true

    // Testujemy na kluczach
    val buildTags = Build.TAGS
    // Build.TAGS can be null, so the null check comes before the substring test for test-keys.
    if (buildTags != null && buildTags.contains("test-keys")) {
        return true
    }

    // Sprawdzamy, czy komenda su istnieje
    var process: Process? = null
    // Counts as found only when which prints at least one line. Any Throwable, including a failure
    // to start the process, yields false, and the process is destroyed in either case.
    val suExists = try {
        process = Runtime.getRuntime().exec(arrayOf("which", "su"))
        val `in` = BufferedReader(InputStreamReader(process.inputStream))
        `in`.readLine() != null
    } catch (t: Throwable) {
        false
    } finally {
        process?.destroy()
    }
    if (suExists) return true

    // Sprawdzamy za pomocą biblioteki nativelib
    if (RootBeerNative().wasNativeLibraryLoaded()) {
        // Each search path has su appended directly with no separator, so a path ending in a
        // slash, such as /system/bin/, gives /system/bin/su.
        val libPaths = RootIndicators.suSearchPaths()
        val pathsThatShouldNotBeThere: Array<String?> = arrayOfNulls<String>(libPaths.size)
        for (i in libPaths.indices) {
            val path = libPaths.get(i)
            pathsThatShouldNotBeThere[i] = path + "su"
        }
        val rootBeer1 = RootBeerNative()
        try {
            rootBeer1.setLogDebugMessages(true)
            // The native check counts as positive only for a result above zero. An
            // UnsatisfiedLinkError is caught, so a failed native call falls through to the binary
            // check below.
            if (rootBeer1.checkForRoot(pathsThatShouldNotBeThere) > 0) return true
        } catch (e: UnsatisfiedLinkError) {
            // native check unavailable, continue with the Magisk check
        }
    } else {
        RootLog.error("We could not load the native library to test for root")
    }

    // Sprawdzamy obecność Magisk
    if (rootChecker.checkForBinary("magisk")) return true

    // Reached only when none of the checks above returned true.
    return false
}

/**
 * Runs the block on the activity's lifecycleScope with the context from launchContext(). The
 * returned Job is not exposed, so a caller cannot cancel this job directly.
 */
fun BaseActivity.startJob(block: suspend () -> Unit) {
    lifecycleScope.launch(launchContext()) {
        block()
    }
}

/**
 * Launches the trip ticket login flow on the mainDispatcher of the activity's view model and
 * returns the Job, which a caller can keep to cancel it.
 */
fun BaseActivity.launchTripTask(
        origin: Stop,
        destination: Stop,
        trip: TripResponse.Trip,
        saleFunnel: SaleFunnel,
        withErrors: Boolean = false,
        extraScreensToExclude: Stop? = null
) = lifecycleScope.launch(
        context = getActivityViewModel().mainDispatcher
) {
    loginToTimetableTicketsOptions(
            this@launchTripTask,
            origin,
            destination,
            trip,
            saleFunnel,
            withErrors,
            extraScreensToExclude,
    )
}

/**
 * Asks the review API for a review flow at most until the stored flag is set. The flag is written
 * only after launchReviewFlow completes, so a failed requestReviewFlow leaves the flag false and
 * the next call tries again.
 */
fun AppCompatActivity.requestAppRating() {

    val preferences = getFromKoin(null, SharedPreferences::class.java)
    if (preferences.getBoolean("shown in app rating", false)) {
        return
    }

    val manager = ReviewManagerFactory.create(this)
    val request = manager.requestReviewFlow()
    // The task runs asynchronously, so this method returns before a review flow is shown.
    request.addOnCompleteListener { task ->

        if (!task.isSuccessful) {
            return@addOnCompleteListener
        }

        // We got the ReviewInfo object
        val reviewInfo = task.result
        // The completion listener below sets the flag whether or not the flow completed
        // successfully, so any launched flow stops later prompts.
        val flow = manager.launchReviewFlow(this, reviewInfo)
        flow.addOnCompleteListener { _ ->
            preferences.edit { putBoolean("shown in app rating", true) }
        }
    }
}

/**
 * Shows the first purchase dialog. Both buttons end in LoginViaeTicket: the positive one calls it
 * directly, and the negative one calls onTicketsClick first. Dismissing the dialog finishes the
 * activity instead.
 */
fun OrderBaseActivity.showFirstPurchaseModal(
        LoginViaeTicket: () -> Unit,
) {
    showDialog(
            titleId = R.string.tickets_first_purchase_modal_title,
            positiveCallback = LoginViaeTicket,
            positiveText = R.string.settings_screen_title,
            negativeCallback = {
                onTicketsClick()
                LoginViaeTicket()
            },
            dismissCallback = { finish() }
    )
}

/** Orders a ticket for these params; from [startAddress] when one was chosen. */
fun AppCompatActivity.orderTicket(params: NovaOrderParams, funnel: SaleFunnel, startAddress: Stop? = null) =
        startPurchaseFlow(params, funnel, origin = startAddress)

/** Orders a ticket for a timetable trip, through the via stop when one is given. */
fun BaseActivity.orderTicketForTrip(
        origin: Stop,
        destination: Stop,
        trip: TripResponse.Trip,
        funnel: SaleFunnel,
        forceFirstClass: Boolean = false,
        searchForArrival: Boolean = false,
        viaStopDidok: String? = null,
        resultLauncher: ActivityResultLauncher<Intent>? = null
) = startTripPurchase(origin, destination, trip, funnel, resultLauncher, forceFirstClass, viaStopDidok, searchForArrival)
