package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.business.profile.SettingsViewModel
import ch.mnc.zvv.oneapp.integration.R

/**
 * Views of the layout test_tasks_activity: one button a test task, and the field for the time
 * shift. The view model is kept for the screen's bindings.
 */
class TestTasksActivityBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {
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
    val containerSix: EditText = view.findViewById(R.id.containerSix)

    var viewModel: SettingsViewModel? = null

    init {
        view.tag = null
        setRootTag(view)
    }
}
