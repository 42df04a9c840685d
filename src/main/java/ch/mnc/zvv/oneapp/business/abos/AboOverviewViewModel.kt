/*
 * Keeps the abo overview's state: the main traveller's abos followed by the halftax plus balance
 * entries in abos, the other travellers in travellers2, and the SwissPass and loading flags.
 * Construction sets the SwissPass flags and, unless the login state is then without SwissPass,
 * reloads the abos on each login state emission; it also collects the halftax plus store's flow
 * for the view model's lifetime. loadAbos waits for the SwissPass session and for ready before it
 * reads the main traveller. loadData launches loadSteps, and refresh first updates the SwissPass
 * flags.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusBalanceStore
import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.helpers.SwissPassMode
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.Traveller
import androidx.compose.runtime.h2_2
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

typealias LeistungSelectionData = Leistung

/**
 * Turns the client's availability check into a property, which the SwissPass flag updates read.
 */
private val ch.sbb.swisspass.SwissPassMobileClient.isSwissPassMobileAvailable: Boolean
    get() = isSwissPassMobileAvailable()
typealias HalftaxPlusSelectionData = HtaPlusBalanceInfo

class AboOverviewViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Resolved through Koin on the first access to value, which happens in init's collector or in
     * loadAbos.
     */
    val halfTaxPlusService: Lazy<HalftaxPlusBalanceStore> =
        inject(HalftaxPlusBalanceStore::class.java)

    /**
     * Set while a loadAbos fetch runs; a loadAbos call that gets past its traveller checks while
     * it is set returns without loading.
     */
    private var isFetching = false
    val abos = MyObservableArrayList<AboItemModel>()
    val isAbosEmpty = ObservableBoolean(false)
    val isLoading = ObservableBoolean(false)
    val loaded = MutableLiveData<Boolean>(false)
    val travellers2 = MyObservableArrayList<TravellerFormData>()
    val abosSelection = MutableLiveData<LeistungSelectionData?>()
    val balanceSelection = MutableLiveData<HalftaxPlusSelectionData?>()
    val abosSelectionState = MutableLiveData<Traveller?>()
    val abosExpanded = MutableLiveData<BonusPassFlex?>()
    val swissPassWithout = MutableLiveData(true)
    val swissPassMissing = MutableLiveData(true)
    val travellersEmpty = MutableLiveData(false)
    val balanceVisible = MutableLiveData(false)

    // The main traveller that loadTravellerState keeps in loadResult.
    private val mainTraveller: MutableLiveData<Traveller?> get() = loadResult
    /** The traveller whose passes the drawer shows (HomeActionHandler). */
    val selectedTraveller: MutableLiveData<Traveller?> get() = loadResult
    private val swissPassSession get() = swissPassSessionHolder
    // Every fetch first waits until the SwissPass session has its token.
    private val swissPassRefresher = object {
        suspend fun refresh() { swissPassSession.value.awaitReady() }
    }
    // Each login state change is a step that reloads the abos.
    private val loadStepper = lazy { object { val steps = LoginStateHolder.loginState.asFlow() } }

    init {
        initFlags()
        viewModelScope.launch {
            halfTaxPlusService.value.flow
                .collect()
        }
    }

    suspend fun loadAbos() {
        if (LoginStateHolder.loginState.value == SwissPassMode.WITHOUT_SWISSPASS) {
            return
        }

        swissPassRefresher.refresh()
        // The first load runs as the view model starts, before its main traveller is loaded.
        ready.join()

        val traveller = mainTraveller.value ?: return
        val technicalId = traveller.technicalId ?: return
        if (isFetching) return
        isFetching = true

        // A null response leaves abos and the flags unchanged and only clears isFetching.
        val leistungResponse = loadData(TicketFetchCoroutine(this, technicalId=technicalId), SetFlagAndRunCoroutine(this))
        // Balance items are enabled only when the response holds no abos, so a single abo in the
        // response disables every balance item.
        if (leistungResponse != null) {

            // Load halftax plus balance

            val halftaxPlusItems = halfTaxPlusService.value.htas.map { item ->
                HtaPlusBalanceItem(
                    htaPlusBalanceInfo = item,
                    itemEnabled = leistungResponse.isEmpty(),
                    balanceSelection = balanceSelection,
                    busyState = balanceVisible
                )
            }

            // Only the last abo gets true for its last flag: with three abos, indices 0 and 1 get
            // false and index 2 gets true.
            val abos = leistungResponse.mapIndexed { i, leistung ->
                AboItem(leistung, i == leistungResponse.lastIndex, abosSelection, abosExpanded)
            }
            this.abos.replaceAll(abos + halftaxPlusItems)

            isLoading.set(false)
            isAbosEmpty.set(this.abos.isEmpty())
            loaded.postValue(true)
            // hasAbo becomes true when at least one abo has Current validity, and false otherwise.
            mainTraveller.value?.let{
                it.hasAbo = leistungResponse.any { l -> l.validity == Leistung.Validity.Current}
            }
        }
        isFetching = false

    }

    /// Find matching abo from server for given abo and return corresponding bonus pass
    suspend fun matchBonusPass(flex: BonusPassFlex): BonusPassFlex? {
        // Returns null without a SwissPass, without a main traveller or technical id, when the
        // fetch yields nothing, or when no fetched abo has the leistungsId of flex.
        if (LoginStateHolder.loginState.value == SwissPassMode.WITHOUT_SWISSPASS) {
            return null
        }
        swissPassRefresher.refresh()

        val traveller = mainTraveller.value ?: return null
        val technicalId = traveller.technicalId ?: return null
        val leistungResponse = loadData(AboFetchCoroutine(this, technicalId=technicalId))
        // Matching is by leistungsId only; the first match wins and is wrapped in a new
        // BonusPassFlex.
        val leistung= leistungResponse?.firstOrNull{it.leistungsId == flex.abo.leistungsId}
        return when (leistung) {
            null -> null
            else -> BonusPassFlex(leistung)
        }
    }

    suspend fun loadTravellers() {
        // The main traveller is left out of travellers2.
        val otherTravellers = travellerRepository.getAllTravellers().filter { !it.isMain }
        val travellers =
            otherTravellers.mapIndexed { m, traveller ->
                TravellerFormData(traveller, m == otherTravellers.lastIndex, h2_2(8, this, traveller))
            }
        travellers2.replaceAll(travellers)
        travellersEmpty.value = travellers.isEmpty()
    }

    /** Reloads the main traveller, the abos and the other travellers in the view model's scope (loadSteps). */
    fun loadData() {
        viewModelScope.launch {
            loadSteps()
        }
    }

    /** After a login state change: the SwissPass flags again, then a reload. */
    fun refresh() {
        swissPassMissing.value = LoginStateHolder.loginState.value == SwissPassMode.WITHOUT_SWISSPASS
        // Uses the same computation as initFlags, run again so the flags follow the current login
        // state and client.
        swissPassWithout.value = !swissPassSession.value.mobileClient.value.isSwissPassMobileAvailable
        loadData()
    }

    private fun initFlags() {
        val loginState = LoginStateHolder.loginState

        val withoutPass = loginState.value == SwissPassMode.WITHOUT_SWISSPASS
        swissPassMissing.value = withoutPass

        swissPassWithout.value = !swissPassSession.value.mobileClient.value.isSwissPassMobileAvailable

        // The login state is read only once here: if it is without SwissPass at construction, no
        // collector starts for this view model's lifetime.
        if (loginState.value != SwissPassMode.WITHOUT_SWISSPASS) {
            viewModelScope.launch {
                flow {
                    loadStepper.value.steps.collect {
                    emit(it)
                    }
                }.collect {
                    // collect runs loadAbos to completion before it takes the next login state, so
                    // reloads started on this path never overlap.
                    loadAbos()
                }
            }
        }
    }
}
