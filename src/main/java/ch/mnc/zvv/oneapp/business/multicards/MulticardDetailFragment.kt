package ch.mnc.zvv.oneapp.business.multicards

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.RequestType as h1_2
import androidx.lifecycle.lifecycleScope
import app.databinding.MultiCardsItemBinding
import app.dialogs.DialogUtils
import ch.mnc.zvv.oneapp.business.BindingDialogFragment
import ch.mnc.zvv.oneapp.business.map.BundleArgs
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.BUNDLE_TRAVELLERS
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MulticardDetailFragment : BindingDialogFragment<MultiCardsItemBinding>() {

  /**
   * The lambda reads multicard when the view model is first used, so the view model must not be
   * touched before onCreate assigns multicard.
   */
  val viewModel: MulticardViewModel by viewModel { parametersOf(multicard) }

  lateinit var multicard: Multicard

  private var isFirstResume = true

  /** The running ticket resync, kept so it can be cancelled. */
  var resyncJob: Job? = null

  // The progress shown while the tickets resync; the resync dismisses it.
  var progressDialog: androidx.appcompat.app.AlertDialog? = null

  val travellersLauncher =
    registerForActivityResult(h1_2(9)) {
      // A null result leaves the saved travellers unchanged.
      it ?: return@registerForActivityResult
      val travellerIds = (it as ActivityResult).data?.extras?.getSerializable(BundleArgs.TRAVELLER) as List<Traveller>? ?: return@registerForActivityResult
      viewModel.saveTravellers(travellerIds)
    }

  /** The local network chosen for a ride from a stop that lies in several. */
  val lokalnetzLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), StopResultCallback(this))

  /** The departure stop of a ride on a card that rides from a stop (StopSelectedCallback asks to validate it). */
  @Suppress("UNCHECKED_CAST")
  val departureLauncher = registerForActivityResult(h1_2(1), StopSelectedCallback(this) as androidx.activity.result.ActivityResultCallback<Any?>)

  val cancelLauncher = registerForActivityResult(h1_2(1)) {
    it ?: return@registerForActivityResult

    // The chosen stop is saved only when stop selection is available. Otherwise the result is
    // ignored.
    if (viewModel.isStopSelectionAvailable()) {
      val name = (it as Stop).name
      val id = it.didok
      viewModel.saveStopName(name, id)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A page of the cards' pager is added without a container: it shows in its page, not as a dialog
    showsDialog = false

    // Below API 33 the deprecated getParcelable is used. A missing BUNDLE_MULTICARD argument
    // throws via !!, so the key the pager adapter writes is required.
    multicard = requireArguments().let { arguments ->
      if (Build.VERSION.SDK_INT < 33) {
        arguments.getParcelable<Multicard>("BUNDLE_MULTICARD")
      } else {
        BundleArgs.extractMulticard(arguments) as Multicard?
      }
    }!!

    // This fragment is the lifecycle owner, so results arrive only while it is at least STARTED,
    // and the listener is removed on destroy.
    parentFragmentManager.setFragmentResultListener(
      androidx.compose.runtime.n1_2.v("REQUEST_TRAVELLERS", multicard.transactionAccessToken),
      this
    ) { _, bundle ->
      // The traveller sheet hands back the travellers chosen
      val travellerIds: List<Traveller> = bundle.getParcelableArrayList<Traveller>(BUNDLE_TRAVELLERS).orEmpty()
      viewModel.saveTravellers(travellerIds)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding: MultiCardsItemBinding = DataBindingUtil.inflate(
      inflater, R.layout.multicard_fragment, container, false
    )

    binding.viewModel = viewModel
    binding.menuButton.setOnClickListener {
      MulticardSubmenuSheet.newInstance(viewModel.multicardLiveData.value ?: multicard).show(
        childFragmentManager, MulticardSubmenuSheet::class.java.name
      )
    }
    binding.confirmButton.setOnClickListener {
      // On a card that rides from a stop the button says "Choose departure": the stop search comes first, unless
      // the card's stop field chose one already
      if (viewModel.isStopSelectionAvailable() && !viewModel.isRefundedOrCancelled && (viewModel.chosenStopDidok ?: 0) == 0) departureLauncher.launch(ch.mnc.zvv.oneapp.business.common.SearchRequestType.STOP_DEPARTURE_REQUEST)
      else viewModel.saveChanges()
    }
    this.binding = binding
    // The travellers' heading and rows open the traveller sheet
    MulticardClickListener(this, 0).let { binding.statusText.setOnClickListener(it); binding.contentLayout.setOnClickListener(it) }

    // Bound to viewLifecycleOwner rather than the fragment, so layout LiveData stops updating
    // after onDestroyView.
    binding.lifecycleOwner = viewLifecycleOwner

    viewModel.stopState.observe(viewLifecycleOwner) {
      // With no stop, fakeStop is used, so a name is still saved and the request still launches.
      val stop = it ?: viewModel.fakeStop
      viewModel.saveStopName(stop.name, stop.didok)

      cancelLauncher.launch(
        stop.cancelRequestIntent(requireActivity(), viewModel.isStopSelectionAvailable())
      )
    }

    viewModel.transactionState.observe(viewLifecycleOwner) {
      viewModel.refreshData()
    }

    viewModel.stopClickEvent.observe(viewLifecycleOwner) {
      handleStopClick(it.first, it.second)
    }

    // The ride is the main traveller's until other travellers are picked.
    viewModel.loadResult.observe(viewLifecycleOwner) { MulticardActionHandler(this, 1)(it) }
    viewLifecycleOwner.lifecycleScope.launch { viewModel.loadTravellerState() }

    return binding.root
  }

  /**
   * The first resume follows view creation and skips refreshData. Every later resume, such as
   * returning from another screen, reloads.
   */
  override fun onResume() {
    super.onResume()

    if (!isFirstResume) {
      viewModel.refreshData()
    }

    isFirstResume = false
  }

  fun handleStopClick(stop: Stop?, requestKey: String?) {
    if (viewModel.isStopSelectionAvailable()) {
      // Ask for confirmation before devaluating
      DialogUtils.showDialog(
        requireActivity(), getString(R.string.multicard_my_mkf_devaluate_message),
        getString(R.string.popup_ok_button),
        androidx.compose.runtime.o_2(this, stop, requestKey, 11),
        getString(R.string.cancel_button), null,
        null, null,
        null, null, null
      )
    } else {
      // Without stop selection, tickets resync at once with no confirmation. The progress
      // indicator is tied to the launched job.
      val holder = androidx.databinding.ObservableField<String>()

      showDialog(lifecycleScope.launch {
        ResyncTicketsCoroutine(this@MulticardDetailFragment, holder, stop, requestKey).run()
      })
    }
  }
}

/**
 * The stop search for the departure stop of a ride. With stop selection, this stop is preselected
 * when it is a real one.
 */
fun Stop.cancelRequestIntent(activity: android.app.Activity, stopSelection: Boolean): android.content.Intent =
  android.content.Intent(activity, ch.mnc.zvv.oneapp.business.common.SearchStopActivity::class.java)
    .putExtra("request", ch.mnc.zvv.oneapp.business.common.SearchRequestType.STOP_DEPARTURE_REQUEST)
    .apply { if (stopSelection && didok != 0) putExtra("preselected didok", didok) }
