/*
 * Shows one multicard in a bottom sheet. onCreate reads the card back from the arguments and
 * onCreateView binds it to the inflated layout, with three texts wired to refund dialog listeners.
 * newInstance stores the card under "multicard", which onCreate requires.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.databinding.MulticardBinding
import ch.mnc.zvv.oneapp.business.common.MainBottomSheetFragment
import ch.mnc.zvv.oneapp.business.map.BundleArgs
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Multicard

class MulticardSubmenuSheet : MainBottomSheetFragment<MulticardBinding>() {

    lateinit var multicard: Multicard

    override fun getTheme() = R.style.MainBottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // Below Android 13 the card is read with getParcelable; from 13 on,
        // BundleArgs.extractMulticardExtra is used. In either case a missing card makes the !! on
        // the next line throw.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) args.getParcelable("multicard") else BundleArgs.extractMulticardExtra(args) as Parcelable?
        multicard = parcelable!! as Multicard
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding: MulticardBinding = DataBindingUtil.inflate(inflater, R.layout.multicard_submenu_sheet, container, false)

        dataBinding.multicard = multicard
        // The second argument tells each listener which text was tapped: 0 for hideable, 1 for
        // manual refund, 2 for refundable.
        dataBinding.hideableText.setOnClickListener(RefundDialogClickListener(this, 0))
        dataBinding.manualRefundText.setOnClickListener(RefundDialogClickListener(this, 1))
        dataBinding.refundableText.setOnClickListener(RefundDialogClickListener(this, 2))

        return dataBinding.root
    }

    companion object {
        /** The sheet for one card, which it reads from the "multicard" argument. */
        fun newInstance(multicard: Multicard) = MulticardSubmenuSheet().apply {
            arguments = bundleOf("multicard" to multicard)
        }
    }
}
