/*
 * Hosts the notes layout through data binding and lets a TripNotesViewModel drive it. At run time
 * the binding gets the hosting activity as its lifecycle owner and also receives the view model.
 * In the layout editor only the plain layout is inflated, so binding stays null and the binding
 * steps are skipped.
 */
package ch.mnc.zvv.oneapp.business.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.StopInfoBinding
import app.ui.support.UiHelpers

/**
 * Shows an expand/collapse notes feature.
 */
class NotesView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private var binding: StopInfoBinding? = null

    init {

        // In edit mode there is no BaseActivity to cast the context to, which is why this path
        // avoids the binding.
        if (isInEditMode) {
            // skip binding on layout editor
            val view = UiHelpers.getLayoutInflater(this).inflate(
                R.layout.notes_view, this, false
            )

            addView(view)

        } else {
            val inflater: LayoutInflater = UiHelpers.getLayoutInflater(this)
            binding = StopInfoBinding.inflate(
                inflater,
                this,
                false
            )

            binding?.let {
                val icon = it.icon
                val view = it.root

                // The icon is kept out of accessibility services.
                AppHelpers.hideFromAccessibility(icon)

                // bind lifecycle
                it.lifecycleOwner = context as BaseActivity

                addView(view)
                // The cast assumes the binding's root is a ViewGroup, so that layout changes such
                // as expanding or collapsing can be animated.
                UiHelpers.enableLayoutTransitions(view as android.view.ViewGroup)
            }
        }
    }

    /**
     * Sets the view model for this view.
     *
     * @param viewModel the view model
     */
    fun setViewModel(viewModel: TripNotesViewModel) {
        // Has no effect in edit mode, because binding is null there.
        binding?.viewModel = viewModel
        // The empty observer adds nothing of its own; it keeps hasNotes actively observed while
        // the activity is at least started.
        viewModel.hasNotes.observe(context as BaseActivity, Observer {})
    }

}
