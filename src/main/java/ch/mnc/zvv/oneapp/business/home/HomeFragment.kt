/*
 * Shows the abo overview as a page inside the drawer's pager and binds the layout to an
 * AboOverviewViewModel obtained from Koin. When the view is created, it connects the view model's
 * load result, selection, balance and expansion states and the login state to callback objects
 * tied to the view lifecycle. It also adds a Compose section at the bottom. Bonus pass loading is
 * launched on view creation and again on every resume. The result launcher reloads the view
 * model's data when a launched activity returns OK.
 */
package ch.mnc.zvv.oneapp.business.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.BindingDialogFragment
import ch.mnc.zvv.oneapp.business.abos.AboNavigationCallback
import ch.mnc.zvv.oneapp.business.abos.AboOverviewViewModel
import ch.mnc.zvv.oneapp.business.common.ProductRefundOverviewActivity
import ch.mnc.zvv.oneapp.business.common.ScreenActionInvoker
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.SwissPassAbosBinding as AbosBinding
import dialogs.DialogUtils
import org.koin.java.KoinJavaComponent
import kotlinx.coroutines.launch
import ch.mnc.zvv.oneapp.business.home.HomeActionHandler as PassSaveContinuation

class HomeFragment : BindingDialogFragment<AbosBinding>() {

	@JvmField
	val abosViewModel = KoinJavaComponent.get<AboOverviewViewModel>(AboOverviewViewModel::class.java)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A page of the drawer's pager is added without a container: it shows in its page, not as a dialog
		showsDialog = false
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val binding: AbosBinding = DataBindingUtil.inflate(inflater, R.layout.drawer_swisspass_fragment, container, false)
		this.binding = binding
		// Giving the binding the view's lifecycle owner lets LiveData-bound expressions in the
		// layout update only while this view exists.
		binding.lifecycleOwner = viewLifecycleOwner
		binding.setViewModel(abosViewModel)

		val activity = requireActivity() as BaseActivity
		// Observers here are bound to the view, so each view creation adds
		// a set that is removed when that view is destroyed.
		abosViewModel.loadResult.observe(viewLifecycleOwner, HomeUpdateCallback(this, 0))
		abosViewModel.abosSelectionState.observe(
			viewLifecycleOwner,
			AboNavigationCallback(activity, 1)
		)
		abosViewModel.abosSelection.observe(
			viewLifecycleOwner,
			PassSaveContinuation(this, activity)
		)
		abosViewModel.balanceSelection.observe(
			viewLifecycleOwner,
			AboNavigationCallback(activity, 2)
		)
		// Launched on the fragment's lifecycle scope, not the view's, so it keeps running after
		// the view is destroyed, until the fragment itself is destroyed.
		lifecycleScope.launch {
			LoadBonusPassContinuation(this@HomeFragment)
		}
		// The flag is static and is cleared before the popup is shown, so the success dialog
		// appears once after the flag is set, not on each later view creation.
		if (ProductRefundOverviewActivity.refundInProgress) {
			ProductRefundOverviewActivity.refundInProgress = false
			DialogUtils.showDialog(
				activity,
				R.string.abo_refund_overview_success_popup_description,
				null,
				null,
				null,
				null,
				null,
				null
			)
		}
		abosViewModel.abosExpanded.observe(viewLifecycleOwner, PassSaveContinuation(activity, this))
		LoginStateHolder.loginState.observe(viewLifecycleOwner, HomeUpdateCallback(this, 1))

		val composeView = binding.firstCompose
		composeView.setContent {
			Column {
				// The card without a SwissPass (HomeScaffoldLambda mode 1) opens LoginSwissPassActivity (ScreenActionInvoker kind 5)
				val onAction = remember(this@HomeFragment) { ScreenActionInvoker(this@HomeFragment, 5) }
				HomeScaffoldLambda(1, onAction).invoke(currentComposer, 0)
			NohmMonatsAktionenOverviewCard(Modifier.padding(bottom = Spacer6))
			}
		}
		return binding.root
	}

	override fun onResume() {
		super.onResume()
		// Runs each time the fragment resumes, so the bonus pass load repeats after returning from
		// another screen, on top of the launch in onCreateView.
		lifecycleScope.launch {
			LoadBonusPassContinuation(this@HomeFragment)
		}
	}

	/**
	 * Registered as a property during construction, because registerForActivityResult must be
	 * called before the fragment is created. Only RESULT_OK triggers a reload, so a cancelled
	 * activity such as the bonus pass calendar leaves the data unchanged.
	 */
	val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
		if (it.resultCode == AppCompatActivity.RESULT_OK) {
			abosViewModel.loadData()
		}
	}
}
