/*
 * Collects top-level helpers for three jobs: filtering and grouping Nova ticket offers, scheduling
 * the exact alarms for an expiring abo, and small UI, coroutine and storage utilities. Offer
 * selection is layered: filterOffers narrows a list by traveller medium, duration, class, client
 * segment, fare and price level, and findSingleOffer, hasUsableOffer and filterOffersForPeriod
 * build on it. Alarms are matched by the data URI of the intent, so scheduleExactAlarm and
 * cancelAlarm must build identical intents. The AppHelpers object repeats these functions as
 * @JvmStatic members for Java callers, and the installation id is cached in a file-level variable
 * after its first read.
 */
package ch.mnc.zvv.oneapp.helpers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import ch.mnc.zvv.oneapp.business.timetable.SwitchAccessibilityDelegate as ButtonRoleAccessibilityDelegate
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.models.AboPushNotification
import ch.mnc.zvv.oneapp.models.CityOfferType
import ch.mnc.zvv.oneapp.models.Medium
import ch.mnc.zvv.oneapp.models.NovaCityOffer
import ch.mnc.zvv.oneapp.models.NovaCityOfferSelection
import ch.mnc.zvv.oneapp.models.NovaClientSegment
import ch.mnc.zvv.oneapp.models.NovaDVOffer
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaRelationOfferGroup
import ch.mnc.zvv.oneapp.models.PREFS_REGISTERED_PHONE_NUMBER
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.SpecificOffer
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.enums.FareType
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import org.greenrobot.eventbus.EventBus as AppEventBus
import di.Injector
import kotlinx.coroutines.delay
import app.ui.support.UiHelpers
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.util.Date
import java.util.Random

fun View.hideFromAccessibility() {
    // Any delegate already on the view is replaced; the IMPORTANT_FOR_ACCESSIBILITY_NO value goes
    // to the delegate, and the view's own importantForAccessibility property is left unchanged.
    accessibilityDelegate = ButtonRoleAccessibilityDelegate(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
}

fun showSnackbar(message: String) {
    // Only posts the event to the default EventBus; the message appears only if a subscriber
    // registered there handles SnackbarMessageEvent.
    AppEventBus.getDefault().post(SnackbarMessageEvent(message))
}

fun showSnackbar(@StringRes messageId: Int) {
    // The string is resolved from the application context, so a caller needs no Activity to pass a
    // resource id.
    val application = UiHelpers.requireAppContext()
    showSnackbar(application.getString(messageId))
}

fun createMainHandler(): Handler {
    // Every call creates a new Handler; all of them post to the main looper, so their runnables
    // run on the UI thread.
    return Handler(Looper.getMainLooper())
}

/**
 * Retries an operation a given number of times, waiting after each failed attempt
 *
 * @param times: the total number of attempts
 * @param initialDelay: the amount of time to wait after a failed attempt
 * @param block: the operation to perform
 */
suspend fun <T> retryWithDelay(
    times: Int,
    initialDelay: Long,
    block: suspend () -> T
): T {
    // Makes times - 1 attempts whose exceptions are swallowed, then one final attempt whose
    // exception reaches the caller. With times = 3: attempt, wait, attempt, wait, attempt. With
    // times of 1 or less, the block runs exactly once. The wait is the same on every round.
    repeat(times - 1) {
        try {
            return block()
        } catch (e: Exception) {
            // ignored, the operation is attempted again after the delay
        }
        delay(initialDelay)
    }
    return block() // last attempt
}

fun <A, B, R> combineSources(
    first: LiveData<A>,
    second: LiveData<B>,
    onChange: (A?, B?) -> R
): MediatorLiveData<R> = MediatorLiveData<R>().also { mediator ->
    mediator.addSource(first) {
        // Each source recomputes the result from both current values; a value stays null until its
        // LiveData has one, so onChange must accept (A, null) and (null, B).
        mediator.value = onChange(first.value, second.value)
    }

    mediator.addSource(second) {
        mediator.value = onChange(first.value, second.value)
    }
}

fun findSingleOffer(
    fromOffers: List<NovaOffer>,
    klass: ProductOptionsClass?,
    selectedPeriod: PeriodSegment,
    ticketUpgrade: Boolean = false,
    traveller: Traveller? = null,
    fare: FareType? = traveller?.let { if (traveller.isReduced()) FareType.HALF_FARE else FareType.FULL_FARE},
    priceLevel: Int? = null,
    onlyETicketOffers: Boolean = false,
    byPassenger: Boolean = false,
    arrivalDidok: Int? = null,
    allSameType: Boolean = false
): NovaOffer? {
    // If traveller is null, fare defaults to null as well, and filterOffers then skips its fare
    // step entirely.
    val filteredOfferList = filterOffers(
        fromOffers = fromOffers,
        klass = klass,
        selectedPeriod = selectedPeriod,
        ticketUpgrade = ticketUpgrade,
        traveller = traveller,
        fare = fare,
        priceLevel = priceLevel,
        byPassenger = byPassenger
    )
    // filterOffers has already applied this medium check internally, so running it again here
    // leaves the list unchanged.
    val offerListForTraveller = filterOffersForTraveller(
        offers = filteredOfferList,
        traveller = traveller
    )

    // distinct() collapses offers that are equal; the e-ticket restriction applies only when
    // onlyETicketOffers is set.
    val finalFilteredOfferList = offerListForTraveller.filter { !onlyETicketOffers || it.carrierMedium == Medium.E_TICKET }.distinct()
    // Returns an offer only when exactly one remains. Both zero and several matches return null;
    // several are logged at assert level because the choice would be ambiguous.
    // Several matches: the offer ending at the arrival stop decides, and offers that are all of
    // one type are interchangeable, so the first one stands for them.
    val atArrival = finalFilteredOfferList.filter { arrivalDidok != null && it.end == arrivalDidok.toString() }
    when {
        // The cases are tried in order. Example: three offers remain and one ends at arrivalDidok
        // 8503000 (end == "8503000"); the second case returns it. If none or several end there,
        // allSameType makes the first offer win. Otherwise several offers are logged at error
        // level and the function returns null.
        finalFilteredOfferList.size == 1 -> return finalFilteredOfferList.single()
        atArrival.size == 1 -> return atArrival.single()
        allSameType && finalFilteredOfferList.isNotEmpty() -> return finalFilteredOfferList.first()
        finalFilteredOfferList.size > 1 -> {
            Timber.e(
                "Got ${finalFilteredOfferList.size} offers instead of 1 (not allowed): ${finalFilteredOfferList}, fromOffers: $fromOffers, class: $klass, selectedPeriod: $selectedPeriod, ticketUpgrade: $ticketUpgrade, traveller: $traveller, fare: $fare, priceLevel: $priceLevel"
            )
        }
        else -> {
            //no offer with given parameters and traveller
            //we can not make any assumption
        }
    }
    return null
}

// True when the offers hold exactly one usable offer for the traveller, as findSingleOffer picks it.
fun isOfferAvailable(
    novaOffers: List<NovaOffer>,
    klass: ProductOptionsClass?,
    selectedPeriod: PeriodSegment?,
    traveller: Traveller,
    arrivalDidok: Int?,
    allSameType: Boolean
): Boolean = selectedPeriod != null &&
    findSingleOffer(novaOffers, klass, selectedPeriod, traveller = traveller, arrivalDidok = arrivalDidok, allSameType = allSameType) != null

/**
 * Passes ticketUpgrade = false and byPassenger = false, and derives the fare from the traveller as
 * findSingleOffer does: reduced gives HALF_FARE, otherwise FULL_FARE, and a null traveller gives
 * no fare filter.
 */
fun filterOffersForPeriod(
    fromOffers: List<NovaOffer>,
    klass: ProductOptionsClass?,
    selectedPeriod: PeriodSegment,
    traveller: Traveller?,
    priceLevel: Int? = null
): List<NovaOffer> = filterOffers(fromOffers, klass, selectedPeriod, false, traveller,  traveller?.let { if (traveller.isReduced()) FareType.HALF_FARE else FareType.FULL_FARE}, priceLevel)

fun filterOffersForTraveller(
    traveller: Traveller?,
    offers: List<NovaOffer>
): ArrayList<NovaOffer> {
    // Returns a new list. A null traveller keeps every offer; otherwise each offer checks its own
    // medium against whether the traveller receives offers on the SwissPass.
    val isSwisspass =
        traveller?.receiveOnSwisspassOffer ?: false
    return offers.filterTo(ArrayList()) { offer ->
        traveller == null || offer.isMediumValidForTraveller(isSwisspass)
    }
}

fun hasUsableOffer(
    novaOffers: List<NovaOffer>,
    klass: ProductOptionsClass?,
    selectedPeriod: PeriodSegment?,
    traveller: Traveller,
    priceLevel: Int?,
    byPassenger: Boolean
): Boolean {
    // In the byPassenger branch, klass, selectedPeriod and priceLevel are ignored. The traveller
    // needs one of their own offers on SWISSPASS if they receive SwissPass offers, and one on
    // E_TICKET otherwise.
    return if (byPassenger) {
        val filterOffersForPassenger = novaOffers.filter { it.passenger == traveller.uuid }
        if (traveller.receiveOnSwisspassOffer) {
            filterOffersForPassenger.isNotEmpty() && filterOffersForPassenger.any { it.carrierMedium == Medium.SWISSPASS }
        } else {
            filterOffersForPassenger.isNotEmpty() && filterOffersForPassenger.any { it.carrierMedium == Medium.E_TICKET }
        }
    } else {
        // Whether a city ticket is configured is judged by the first offer only; if that offer has
        // travellerUuids, any offer listing this traveller's uuid is enough.
        val hasCityTicketConfigured = novaOffers.firstOrNull()?.travellerUuids != null
        if (hasCityTicketConfigured && novaOffers.any { offer ->
                offer.travellerUuids.orEmpty().contains(traveller.uuid)
            }) {
            true
        } else {
            // Without a selected period the fallback can match nothing, so it yields false.
            selectedPeriod?.let {
                filterOffersForPeriod(
                    fromOffers = novaOffers,
                    klass = klass,
                    selectedPeriod = selectedPeriod,
                    traveller = traveller,
                    priceLevel = priceLevel
                ).isNotEmpty()
            } ?: false
        }
    }
}

fun filterOffers(
    fromOffers: List<NovaOffer>,
    klass: ProductOptionsClass?,
    selectedPeriod: PeriodSegment,
    ticketUpgrade: Boolean,
    traveller: Traveller?,
    fare: FareType?,
    priceLevel: Int?,
    byPassenger: Boolean = false
): List<NovaOffer> {
    // A null traveller or a person keeps the requested class; any other traveller is forced to
    // Class2.
    val chosenClass = if (traveller?.isPerson != false) klass else ProductOptionsClass.Class2
    // isReduced is computed over the whole input, before any filtering: it is true only when no
    // offer at all has the HALF_CARD segment.
    val isReduced = fromOffers.none { it.clientSegment == NovaClientSegment.HALF_CARD }
    val finalOfferListForTraveller = filterOffersForTraveller(traveller, fromOffers)

    // Duration value and unit must both match the period. When ticketUpgrade is set, only
    // Surcharge offers pass, and the class step below is skipped.
    var filteredOfferList: List<NovaOffer> =
        finalOfferListForTraveller.filter { offer ->
            offer.durationValue == selectedPeriod.durationValue && offer.durationUnit == selectedPeriod.durationUnit && (!ticketUpgrade || offer.klass == ProductOptionsClass.Surcharge)
        }

    if (byPassenger && traveller != null) {
        // This early return skips the class, segment, canTakeOffer, fare and price-level steps, so
        // by-passenger callers get only the medium, duration and upgrade filters.
        return filteredOfferList.filter {
            it.passenger == traveller.uuid
        }
    }
    if (!ticketUpgrade && chosenClass != null) {
        filteredOfferList = filteredOfferList.filter {
            // For a non-person traveller, an offer with no class is kept too, so class-less offers
            // for bicycles or dogs survive the forced Class2.
            it.klass == chosenClass || (it.klass == null && traveller?.isPerson == false)
        }
    }

    if (traveller?.isNotPerson == true)
        // A traveller who is not a person can only take bicycle full-price or dog offers.
        filteredOfferList = filteredOfferList.filter {
            listOf(
                NovaClientSegment.BICYCLE_FULL_PRICE,
                NovaClientSegment.DOG
            ).contains(it.clientSegment)
        }
    if (traveller != null)
        filteredOfferList = filteredOfferList.filter { traveller.canTakeOffer(it, isReduced) }

    if (fare != null)
        // Inside the lambda, filteredOfferList still refers to the list from before this step, so
        // a single remaining offer is always kept. Otherwise the offers are narrowed to one
        // segment. Example: the input has both HALF_CARD and PERSON_16 offers, so isReduced is
        // false; with HALF_FARE only HALF_CARD stays, and with FULL_FARE only PERSON_16. When no
        // HALF_CARD offer exists, PERSON_16 is kept for any fare.
        filteredOfferList = filteredOfferList.filter {
            (filteredOfferList.size == 1) || (if (!isReduced && fare != FareType.FULL_FARE) it.clientSegment == NovaClientSegment.HALF_CARD else it.clientSegment == NovaClientSegment.PERSON_16)
        }

    if (priceLevel != null)
        filteredOfferList =
            filteredOfferList.filter { offer -> offer.priceLevel == priceLevel }

    return filteredOfferList
}

fun getPreferences(): SharedPreferences {
    return Injector.getFromKoin()
}

private fun scheduleExactAlarm(context: Context, intentUri: Uri, expirationTimestamp: Long) {
    // creating an intent with an intendUri that should be used only for matching
    val intent = Intent(context, AlarmReceiver::class.java).setData(intentUri)
    // PendingIntent matching compares the intent's component and data, not its extras. With
    // request code 0 for every alarm, the URI alone tells alarms apart. FLAG_CANCEL_CURRENT
    // replaces any earlier pending intent for the same URI.
    val pendingIntent = PendingIntent.getBroadcast(
        context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    val alarmManager: AlarmManager = Injector.getFromKoin()
    alarmManager.cancel(pendingIntent)

    // From Android S onward, the alarm is set only if exact alarms are permitted. Otherwise
    // nothing is scheduled, and because the earlier alarm was just cancelled, no alarm remains for
    // this URI.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
        // RTC_WAKEUP reads the timestamp as wall-clock milliseconds and wakes the device when it
        // fires.
        alarmManager.setExact(
            AlarmManager.RTC_WAKEUP,
            expirationTimestamp,
            pendingIntent
        )
        Timber.d("A new exact alarm has been scheduled for $intentUri at ${Date(expirationTimestamp)}")
    }
}

fun cancelAlarm(context: Context, uri: Uri) {
    val alarmManager: AlarmManager = Injector.getFromKoin()
    // The intent must be built exactly as in scheduleExactAlarm, with the same receiver and URI,
    // or it would not match the registered alarm.
    val pendingIntent = PendingIntent.getBroadcast(
        context,
        0,
        Intent(context, AlarmReceiver::class.java).setData(uri),
        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    alarmManager.cancel(pendingIntent)
}

/**
 * Schedules or cancels the alarms for the expiring abo
 *
 * @return true if both alarms were canceled
 */
fun scheduleAboAlarms(context: Context, aboPushNotification: AboPushNotification): Boolean {
    // Each push time is handled on its own: a future time schedules its alarm and yields false, a
    // time now or in the past cancels it and yields true. Example: first push in the future and
    // second in the past give false, true, so the function returns false. The leistungsId in the
    // URI keeps different abos' alarms from replacing each other.
    val firstAlarmCanceled = if (aboPushNotification.firstPushTime > currentCalendar().timeInMillis) {
        val firstExpirationUri =
            Uri.parse("alarm://abo.first.soon.expiring/${aboPushNotification.leistungsId}")
        scheduleExactAlarm(context, firstExpirationUri, aboPushNotification.firstPushTime)
        false
    } else {
        cancelAlarm(context, Uri.parse("alarm://abo.first.soon.expiring/${aboPushNotification.leistungsId}"))
        true
    }
    val secondAlarmCanceled = if (aboPushNotification.secondPushTime > currentCalendar().timeInMillis) {
        val secondExpirationUri =
            Uri.parse("alarm://abo.second.soon.expiring/${aboPushNotification.leistungsId}")
        scheduleExactAlarm(context, secondExpirationUri, aboPushNotification.secondPushTime)
        false
    } else {
        cancelAlarm(
            context,
            Uri.parse("alarm://abo.second.soon.expiring/${aboPushNotification.leistungsId}")
        )
        true
    }
    return firstAlarmCanceled && secondAlarmCanceled
}

fun groupOffersByCity(offers: List<NovaOffer>): SpecificOffer? {
    // Only offers flagged isKnownDv take part; all other offers are dropped before grouping.
    val novaCityOffers = offers.filter { offer -> offer.isKnownDv }
    val withoutCity = ArrayList<NovaOffer>()
    val withCityStart = ArrayList<NovaOffer>()
    val withCityEnd = ArrayList<NovaOffer>()
    val withBothCities = ArrayList<NovaOffer>()
    novaCityOffers.forEach { offer ->
        when {
            // The four branches cover every combination of empty and non-empty cityStart and
            // cityEnd, so the else branch is never reached.
            offer.cityStart.isNullOrEmpty() && offer.cityEnd.isNullOrEmpty() -> withoutCity.add(offer)
            !offer.cityStart.isNullOrEmpty() && !offer.cityEnd.isNullOrEmpty() -> withBothCities.add(offer)
            !offer.cityStart.isNullOrEmpty() -> withCityStart.add(offer)
            !offer.cityEnd.isNullOrEmpty() -> withCityEnd.add(offer)
            else -> throw IllegalStateException("cannot happen")
        }
    }
    // The DV offer is always built, even from an empty list; only non-empty city buckets become
    // NovaCityOffer entries, in the order START, END, BOTH.
    val dvOffer = NovaDVOffer(withoutCity)
    val cityOffers = listOfNotNull(
        withCityStart.takeIf { it.isNotEmpty() }?.let { NovaCityOffer(it, CityOfferType.START) },
        withCityEnd.takeIf { it.isNotEmpty() }?.let { NovaCityOffer(it, CityOfferType.END) },
        withBothCities.takeIf { it.isNotEmpty() }?.let { NovaCityOffer(it, CityOfferType.BOTH) }
    )
    val novaCityOfferSelection = NovaCityOfferSelection(cityOffers)
    novaCityOfferSelection.selectedCityStart =
        novaCityOfferSelection.hasCityStartAutoSelected
    novaCityOfferSelection.selectedCityEnd = novaCityOfferSelection.hasCityEndAutoSelected
    // Returns null when nothing is left to show, for example when no offer is a known DV offer.
    return if (dvOffer.novaOffers.isEmpty() && novaCityOfferSelection.cityOffers.isEmpty()) null
    else SpecificOffer(dvOffer, novaCityOfferSelection)
}

fun groupOffersByRelation(
    selectedGroupKey: String?,
    novaOffers: List<NovaOffer>
): ArrayList<NovaRelationOfferGroup> {
    val groupedOffers = ArrayList<NovaRelationOfferGroup>()
    // Every offer's via key is computed with the same flag, which is true when any offer in the
    // list is a city ticket.
    val hasDVTags = novaOffers.takeIf { it.isNotEmpty() }?.any { it.isCityTicket } ?: false
    novaOffers
        .forEach {
            val group = NovaRelationOfferGroup(it.viaKey(hasDVTags))
            // Finding an existing group relies on NovaRelationOfferGroup's equals matching a
            // freshly built group. Groups keep the order in which their keys first appear.
            if (groupedOffers.contains(group)) {
                groupedOffers[groupedOffers.indexOf(group)].offers.add(it)
            } else {
                group.offers.add(it)
                groupedOffers.add(group)
            }
        }
    // A null selectedGroupKey keeps every group; otherwise only groups whose key equals it are
    // returned.
    return ArrayList(groupedOffers.filter { obj: NovaRelationOfferGroup -> obj.groupKey == selectedGroupKey || selectedGroupKey == null })
}

/**
 * Caches the id for the life of the process, so the file is touched at most once per process
 * unless the read fails.
 */
private var installationId: String? = null

fun getInstallationId(context: Context): String? {
    if (installationId == null) {
        val installationFile = File(context.filesDir, "INSTALLATION")
        val id: String
        // On first run, 4 random bytes become 8 uppercase hex characters (bytes 10, -1, 0, 127
        // give "0AFF007F"). The id is written to the file so later runs read back the same value.
        if (!installationFile.exists()) {
            val out = FileOutputStream(installationFile)
            val bits = ByteArray(4)
            Random().nextBytes(bits)
            id = bits.joinToString("") { "%02x".format(it) }.uppercase()
            out.write(id.toByteArray())
            out.close()
        } else {
            val raf = RandomAccessFile(installationFile, "r")
            // The whole file is read back and decoded into the id string.
            val bytes = ByteArray(raf.length().toInt())
            raf.readFully(bytes)
            raf.close()
            id = String(bytes)
        }
        installationId = id
    }
    return installationId
}

/**
 * The same helpers under the AppHelpers name that many screens, and the Java classes, call them by.
 */
object AppHelpers {

    /** The backend preorder of a payment method's alias; null values are left out of the form. */
    @JvmStatic
    suspend fun preorder(params: Map<String, Any?>) = createAlias(params.filterValues { it != null }.mapValues { it.value!! })
    @JvmStatic
    fun showSnackbar(message: String) = ch.mnc.zvv.oneapp.helpers.showSnackbar(message)

    @JvmStatic
    fun showSnackbar(@StringRes messageId: Int) = ch.mnc.zvv.oneapp.helpers.showSnackbar(messageId)

    @JvmStatic
    fun showSnackbarRes(@StringRes messageId: Int) = ch.mnc.zvv.oneapp.helpers.showSnackbar(messageId)

    @JvmStatic
    fun showMessage(@StringRes messageId: Int) = ch.mnc.zvv.oneapp.helpers.showSnackbar(messageId)

    /** The Unit result that Java lambdas return when they have nothing else to hand back. */
    @JvmStatic
    fun LocaleInstance(): Any = Unit

    @JvmStatic
    fun hideFromAccessibility(view: View) = view.hideFromAccessibility()

    @JvmStatic
    fun createMainHandler(): Handler = ch.mnc.zvv.oneapp.helpers.createMainHandler()

    @JvmStatic
    fun mainHandler(): Handler = ch.mnc.zvv.oneapp.helpers.createMainHandler()

    @JvmStatic
    fun getHandler(): Handler = ch.mnc.zvv.oneapp.helpers.createMainHandler()

    @JvmStatic
    fun getPreferences(): SharedPreferences = ch.mnc.zvv.oneapp.helpers.getPreferences()

    /**
     * The JVM name is changed because the default getter name, getPreferences, would clash with
     * the getPreferences() function declared above.
     */
    @JvmStatic
    @get:JvmName("getPreferencesProperty")
    val preferences: SharedPreferences
        get() = ch.mnc.zvv.oneapp.helpers.getPreferences()

    @JvmStatic
    fun saveRegisteredPhoneNumber(phoneNumber: String?) {
        // apply() writes asynchronously; a null phone number removes the key, as
        // SharedPreferences.Editor.putString defines.
        getPreferences().edit().putString(PREFS_REGISTERED_PHONE_NUMBER, phoneNumber).apply()
    }

    @JvmStatic
    fun log(message: String) = Timber.i(message)

    @JvmStatic
    suspend fun <T> retryWithDelay(times: Int, initialDelay: Long, block: suspend () -> T): T =
        ch.mnc.zvv.oneapp.helpers.retryWithDelay(times, initialDelay, block)

    @JvmStatic
    fun <A, B, R> combineSources(first: LiveData<A>, second: LiveData<B>, onChange: (A?, B?) -> R): MediatorLiveData<R> =
        ch.mnc.zvv.oneapp.helpers.combineSources(first, second, onChange)

    /**
     * Only the three required arguments are passed through, so Java callers always get no
     * traveller, no fare, no price-level filter and no arrival or same-type tie-breaking.
     */
    @JvmStatic
    fun findSingleOffer(fromOffers: List<NovaOffer>, klass: ProductOptionsClass?, selectedPeriod: PeriodSegment): NovaOffer? =
        ch.mnc.zvv.oneapp.helpers.findSingleOffer(fromOffers, klass, selectedPeriod)

    @JvmStatic
    fun filterForTraveller(traveller: Traveller?, offers: List<NovaOffer>): ArrayList<NovaOffer> =
        filterOffersForTraveller(traveller, offers)

    @JvmStatic
    fun groupOffersByCity(offers: List<NovaOffer>): SpecificOffer? = ch.mnc.zvv.oneapp.helpers.groupOffersByCity(offers)

    @JvmStatic
    fun groupOffersByRelation(selectedGroupKey: String?, novaOffers: List<NovaOffer>): ArrayList<NovaRelationOfferGroup> =
        ch.mnc.zvv.oneapp.helpers.groupOffersByRelation(selectedGroupKey, novaOffers)

    @JvmStatic
    fun cancelAlarm(context: Context, uri: Uri) = ch.mnc.zvv.oneapp.helpers.cancelAlarm(context, uri)

    @JvmStatic
    fun scheduleAboAlarms(context: Context, aboPushNotification: AboPushNotification): Boolean =
        ch.mnc.zvv.oneapp.helpers.scheduleAboAlarms(context, aboPushNotification)

    @JvmStatic
    fun getInstallationId(context: Context): String? = ch.mnc.zvv.oneapp.helpers.getInstallationId(context)

    /** The names of the travellers who hold a discount card (half fare or GA); blank when none does. */
    @JvmStatic
    fun getDiscountCards(travellers: List<Traveller>): String =
        travellers.filter { it.hasHalfFare || it.hasSwisspassHalfFare || it.hasGa }.joinToString(", ") { it.fullname.trim() }
}

/**
 * These top-level aliases forward to the functions above under the other names used by callers.
 */
fun showSnack(message: String) = showSnackbar(message)

fun showSnackbarRes(@StringRes messageId: Int) = showSnackbar(messageId)

fun showMessage(@StringRes messageId: Int) = showSnackbar(messageId)

fun groupByRelation(selectedGroupKey: String?, novaOffers: List<NovaOffer>): ArrayList<NovaRelationOfferGroup> =
    groupOffersByRelation(selectedGroupKey, novaOffers)
