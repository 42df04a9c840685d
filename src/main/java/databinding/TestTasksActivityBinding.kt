/*
 * Binds the test tasks screen to a SettingsViewModel. Setting the view model goes through k, which
 * sets the dirty flag and calls p. c clears the flag, passes the model's activeTimeShiftDateText
 * to x under id 0, and writes its current value into the time shift field.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import ch.mnc.zvv.oneapp.business.profile.SettingsViewModel
import ch.mnc.zvv.oneapp.integration.R

/**
 * Views of the layout test_tasks_activity: one button a test task, and the field for the time
 * shift, which shows the view model's time shift date.
 */
class TestTasksActivityBinding(view: View) : ViewDataBinding(null as Any?, view, 1) {
    val taskButton: Button = view.findViewById(R.id.taskButton)
    val button: Button = view.findViewById(R.id.button)
    val card: Button = view.findViewById(R.id.card)
    val profile: Button = view.findViewById(R.id.profile)
    val modelIndex: Button = view.findViewById(R.id.modelIndex)
    val imageOne: Button = view.findViewById(R.id.imageOne)
    val containerTwo: Button = view.findViewById(R.id.containerTwo)
    val imageTwo: Button = view.findViewById(R.id.imageTwo)
    val imageThree: Button = view.findViewById(R.id.imageThree)
    val containerThree: Button = view.findViewById(R.id.containerThree)
    val containerFour: Button = view.findViewById(R.id.containerFour)
    val containerFive: Button = view.findViewById(R.id.containerFive)
    /**
     * This EditText is the only view that c writes to; none of the buttons above is bound.
     */
    val containerSix: EditText = view.findViewById(R.id.containerSix)

    var viewModel: SettingsViewModel? = null
        set(value) {
            field = value
            k()
        }

    /** Set while the time shift date waits to be bound. */
    private var dirty = true

    override fun k() {
        dirty = true
        p()
    }

    override fun i() = dirty

    /**
     * Any reported change marks the binding dirty and is accepted, whatever its ids.
     */
    override fun n(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        dirty = true
        return true
    }

    override fun c() {
        dirty = false
        val activeTimeShiftDateText = viewModel?.activeTimeShiftDateText
        x(0, activeTimeShiftDateText)
        // The adapter skips the write when the text is unchanged, so the field is not rewritten on
        // every rebind. With no model, the value passed is null.
        TextViewBindingAdapter.setText(containerSix, activeTimeShiftDateText?.value)
    }

    /**
     * This init block runs after all the property initializers above it, so every view has already
     * been found before the root's tag is cleared and replaced by this binding's own.
     */
    init {
        view.tag = null
        setRootTag(view)
    }
}
