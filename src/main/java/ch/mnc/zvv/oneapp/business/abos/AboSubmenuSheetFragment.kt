/*
 * Bottom sheet that shows one drawer product for one traveller and starts actions on it. onCreate
 * reads the product and traveller from the fragment arguments, and onCreateView binds a
 * DrawerProductItem whose flags depend on both and wires five views to SubmenuClickListener with
 * indices 0 to 4. Actions that need the abo's Leistung resolve it through findLeistung and do
 * nothing when the product has no abo refund. Their work runs in the host activity's lifecycle
 * scope, which outlives the sheet.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.extensions.launchWithProgress
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.LeistungRepository
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import compat.getParcelableCompat
import app.databinding.DrawerProductBinding
import di.inject

class AboSubmenuSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreate from the arguments; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var product: DrawerProduct
    lateinit var traveller: Traveller
    /**
     * Read through value at the point of use, as removeAbo does.
     */
    val repository = inject(LeistungRepository::class.java)

    override fun getTheme(): Int = R.style.MainBottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are required: a missing bundle throws, and a missing DrawerProduct entry
        // fails the non-null assertion.
        product = getParcelableCompat(requireArguments(), "DrawerProduct", DrawerProduct::class.java)!!
        val args = requireArguments()
        // Below API 33 the untyped getParcelable is used, because the overload that takes a class
        // exists only from API 33.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT < 33) {
            args.getParcelable<Parcelable>("ARG_TRAVELLER")
        } else {
            args.getParcelable("ARG_TRAVELLER", Traveller::class.java)
        }
        // A missing ARG_TRAVELLER fails the non-null assertion, and a parcelable of another type
        // fails the cast.
        traveller = parcelable!! as Traveller
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DrawerProductBinding.inflate(inflater, container, false)

        // Each listener gets this fragment and its own index from 0 to 4, one per view.
        binding.refundIcon.setOnClickListener(SubmenuClickListener(this, 0))
        binding.renewLabel.setOnClickListener(SubmenuClickListener(this, 1))
        binding.refundButton.setOnClickListener(SubmenuClickListener(this, 2))
        binding.bonusBadge.setOnClickListener(SubmenuClickListener(this, 3))
        binding.discountLabel.setOnClickListener(SubmenuClickListener(this, 4))

        // Only the main traveller with an abo product gets isAbo; enabled also needs invalid
        // validity, so enabled implies isAbo.
        val isAbo = traveller.isMain && product.isAbo()
        val enabled = traveller.isMain && product.isAbo() && product.validity.isInvalid
        binding.item = DrawerProductItem(product, isAbo, enabled)

        return binding.root
    }

    /**
     * Returns null unless the refund is ProductRefund.Abo, so removeAbo and launchLeistungAction
     * do nothing for other products.
     */
    fun findLeistung(): Leistung? = (product.productRefund as? ProductRefund.Abo)?.asLeistung

    /** Downloads the bonus pass overview again, as the retry of a failed download. */
    fun downloadPdf(leistungId: String) = launchLeistungAction(leistungId)

    /** Deletes the abo of this sheet, then closes the sheet. */
    fun removeAbo() {
        // Without an abo Leistung nothing is deleted and the sheet stays open.
        val leistungsId = findLeistung()?.leistungsId ?: return
        // The activity's scope keeps the deletion running if the sheet goes away first;
        // dismissAllowingStateLoss still works after the state has been saved.
        requireActivity().lifecycleScope.launch {
            repository.value.removeAbo(leistungsId)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Runs LoadTechnicalIdSuspend for the abo's leistungsId under launchWithProgress, sends errors
     * to SubmenuActivityCallback with index 0, and hands the job to trackJob. The host must be a
     * BaseActivity or the cast throws; without an abo Leistung nothing starts.
     */
    fun launchLeistungAction(action: String) {
        val activity = requireActivity() as BaseActivity
        findLeistung()?.leistungsId?.let { tecId ->
            activity.trackJob(
                activity.lifecycleScope.launchWithProgress(
                    block = LoadTechnicalIdSuspend(activity, this@AboSubmenuSheetFragment, tecId, action, null),
                    onError = SubmenuActivityCallback(activity, 0)
                ),
                null
            )
        }
    }

}
