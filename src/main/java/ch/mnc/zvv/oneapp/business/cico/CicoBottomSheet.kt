/*
 * Shows one of two bottom sheet layouts, picked by the secondary constructor that built the
 * fragment. A CicoJourney sets mode 0 and inflates the report submenu. A ReceiptsViewModel sets
 * mode 1 and inflates the travels details sheet through data binding. getTheme and onCreateView
 * branch only on mode, and each branch wires exactly one clickable view to a ClickActionListener
 * bound to this fragment.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import ch.mnc.zvv.oneapp.business.abos.ClickActionListener
import ch.mnc.zvv.oneapp.business.profile.ReceiptsViewModel
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.CicoJourney

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.databinding.DownloadAllBinding
import views.ViewFinder as MiscUtils

/**
 * CicoBottomSheet is a bottom sheet dialog fragment that can display different
 * content based on constructor parameters. It has two modes:
 * - One for a CICO journey.
 * - One backed by a [ReceiptsViewModel].
 */
class CicoBottomSheet private constructor(
    val mode: Int,
    val model: Any  // Can be either CicoJourney or ReceiptsViewModel
) : BottomSheetDialogFragment() {

    constructor(itemData: CicoJourney) : this(0, itemData)

    constructor(viewModel: ReceiptsViewModel) : this(1, viewModel)

    /**
     * Both branches return MainBottomSheetDialog, so mode does not change the theme.
     */
    override fun getTheme() = when(mode){
        0 -> R.style.MainBottomSheetDialog
        else -> R.style.MainBottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState:
    Bundle?): View? {
        when(mode){
            0 -> {
                val view =  inflater.inflate(R.layout.report_cico_submenu_sheet, container,
                    false)

                // If the layout lacks goToReport, the sheet fails at once with a
                // NullPointerException naming that resource, before any listener is set.
                val reportMissingInfoCta = MiscUtils.findChildViewById(R.id.goToReport, view) as TextView?
                if (reportMissingInfoCta == null) {
                    val resourceName = view.resources.getResourceName(R.id.goToReport)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }

                // The cast throws ClassCastException unless the inflated root is a
                // ConstraintLayout; it is the same object as view.
                val layout = view as ConstraintLayout

                reportMissingInfoCta.setOnClickListener(ClickActionListener(this, 5))

                return layout
            }
            else -> {

                val viewModel = model as ReceiptsViewModel

                // ReceiptsViewModel must be a lifecycle observer for this call to compile, and it
                // is registered on the fragment's lifecycle before the sheet's view exists.
                lifecycle.addObserver(viewModel)

                val binding = DataBindingUtil.inflate<DownloadAllBinding>(inflater,
                    R.layout.travels_details_sheet, container, false)

                binding.downloadAllText.setOnClickListener(ClickActionListener(this, 16))

                return binding.root
            }
        }
    }
}
