/*
 * Dialog fragment showing a countdown for a planned state. Its layout is bound through data
 * binding to a CountdownViewModel. Koin creates the view model lazily, with parameters produced by
 * a DismissDateAction that wraps this fragment. The secondary and primary buttons get
 * DialogClickListener instances with indices 0 and 1. Once the view exists, the dialog window is
 * resized and its background made transparent.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.CicoProgressBinding
import ch.mnc.zvv.oneapp.business.BindingFragment
import ch.mnc.zvv.oneapp.business.cico.services.CicoLogger
import ch.mnc.zvv.oneapp.integration.R
import com.zalririx.sdk.api.services.beout.BeOutState
import di.injectProperty
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

class SmartStopCountDownFragment(@JvmField val beOutState: BeOutState.Planned) : BindingFragment() {

    private val stopService: CicoLogger by injectProperty(CicoLogger::class.java)

    @JvmField
    val viewModelLazy = viewModel<CountdownViewModel>(parameters = DismissDateAction(this, 0) as () -> ParametersHolder)

    private val viewModel: CountdownViewModel by viewModelLazy

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<CicoProgressBinding>(
            inflater,
            R.layout.fragment_smart_stop_count_down,
            container,
            false
        )
        binding.setViewModel(viewModel)
        binding.secondaryButton.setOnClickListener(DialogClickListener(this, 0))
        binding.primaryButton.setOnClickListener(DialogClickListener(this, 1))
        // Setting the lifecycle owner lets LiveData bound in the layout refresh the views while
        // the fragment is active.
        binding.lifecycleOwner = this
        return binding.root
    }

    private fun onOverruleAction() {
        dismiss()
    }

    private fun onConfirmAction() {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Creates the injected service
        stopService

        // Set display width, but keep wrap-content height
        val metrics = Resources.getSystem().displayMetrics
        // The metrics are those of the whole device display, not of the dialog's window.
        val rect = Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
        // Takes 92 percent of the screen width. For example, 1080 px gives 993.6, which toInt
        // truncates to 993.
        val windowWidth = rect.width() * 92f / 100

        dialog?.window?.setLayout(
            windowWidth.toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // A transparent drawable replaces the default dialog background, so only the inflated
        // layout is visible.
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
    }
}
