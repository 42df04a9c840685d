package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import ch.mnc.zvv.oneapp.business.common.LongPreference
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.cico.services.CompanionSyncService
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.StringPreference
import java.text.DateFormat
import java.util.Date
import di.lazyInject

class SettingsViewModel(application: Application) : BaseViewModel(application) {

    val cicoService: CompanionSyncService by lazyInject(CompanionSyncService::class.java)

    private val settingsResponseLive = MutableLiveData<Any?>()

    @JvmField
    val zalririxUserLive = MutableLiveData<String?>()

    @JvmField
    val settingsMessageLive = MutableLiveData<String?>()
    val testAllInArchiveLive = MutableLiveData<Boolean>()
    val statusMessageLive = MutableLiveData<Any?>()

    // The four test flags of the test tasks screen, seeded there from its companion flags.
    val loadingState = MutableLiveData<Boolean>()
    val buttonLabel = MutableLiveData<Boolean>()
    val versionText = MutableLiveData<Boolean>()
    val fourthTestEnabled = MutableLiveData<Boolean>()

    val lastSettingsApiCallLog =
        LongPreference("last settings API call")

    var lastSuccessfulSettingsApiCall: Long by lastSettingsApiCallLog

    private val zalririxUserPref = StringPreference(
        "zalririx user",
        null
    )

    var zalririxUser: String? by zalririxUserPref

    /**
     * Built once at construction, so later changes to zalririxUser do not update this label.
     */
    val zalririxUserLabel = "Zalririx user: $zalririxUser (tap to copy)"

    private val zalririxSubjectPref = StringPreference(
        "zalririx subject",
        null
    )

    var zalririxSubject: String? by zalririxSubjectPref

    private val timeShiftPref = LongPreference(
        "test finance date",
        -1
    )

    var timeShiftDate: Long by timeShiftPref

    /**
     * A stored value of zero or less, including the default -1, means no shift, so the current
     * time is used.
     */
    fun getTimeShiftDateMillis(): Long =
        timeShiftDate.takeIf { it > 0 } ?: currentCalendar().timeInMillis

    private val testAllInArchivePref = BooleanPreference(
        "test all in archive",
        false
    )

    @Suppress("MemberVisibilityCanBePrivate")
    var activateFinanceTest: Boolean by testAllInArchivePref

    private val testRealtimeSliderPref = BooleanPreference(
        "test realtime position slider",
        false
    )

    var enableRealtimePositionSlider: Boolean by testRealtimeSliderPref

    /**
     * Like zalririxUserLabel, this is fixed at construction.
     */
    val zalririxSubjectLabel = "Zalririx subject: $zalririxSubject (tap to copy)"

    /**
     * Both start from the stored date; only a positive value means the time shift is on.
     */
    @JvmField
    val timeShiftEnabledLive = MutableLiveData<Boolean>(timeShiftDate > 0)
    @JvmField
    val timeShiftDateLive = MutableLiveData<Long>(timeShiftDate)

    val activateFinanceTestLive = MutableLiveData(activateFinanceTest)

    @JvmField
    val realtimeSliderLive = MutableLiveData(enableRealtimePositionSlider)

    /**
     * Null while no date is set, so nothing is displayed.
     */
    val timeShiftDateDisplay = timeShiftDateLive.map {
        if (it > 0) DateFormat.getDateTimeInstance().format(
            Date(it)
        ) else null
    }

    // The names that the debug settings binding (DebugSettingsBinding) reads, over the same live
    // values: its four test switches in the order of TestTasksActivity's flags, then the time
    // shift, the realtime slider, the archive test and the two Zalririx labels.
    @JvmField
    val msg = loadingState
    @JvmField
    val activeTimeShiftStart = buttonLabel
    @JvmField
    val activeTimeShiftStop = versionText
    @JvmField
    val zalririxEnableIdVelo = fourthTestEnabled
    @JvmField
    val activeTimeShiftEnabled = timeShiftEnabledLive
    @JvmField
    val activeTimeShiftDateText = timeShiftDateDisplay
    @JvmField
    val realTimeSliderEnabled = realtimeSliderLive
    @JvmField
    val lastSettingResponse = activateFinanceTestLive
    @JvmField
    val infoText = zalririxUserLabel
    @JvmField
    val detailText = zalririxSubjectLabel
    // activeTimeShiftStart and activeTimeShiftStop under the names their switches' listener (ActiveTimeShiftCheckedListener) writes.
    @JvmField
    val firstSwitchChecked = buttonLabel
    @JvmField
    val secondSwitchChecked = versionText

    init {
        // These observers write each UI change straight back to its preference. Turning the time
        // shift off resets the stored date to -1, while turning it on stores no date.
        activateFinanceTestLive.observeForever {
            activateFinanceTest = it
        }
        timeShiftEnabledLive.observeForever {
            if (!it) timeShiftDate = -1
        }
        realtimeSliderLive.observeForever {
            enableRealtimePositionSlider = it
        }
    }
}
