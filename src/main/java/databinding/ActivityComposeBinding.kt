package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.integration.R

/**
 * Views of the layout activity_compose: the action bar row and one ComposeView that holds the
 * screen.
 */
class ActivityComposeBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {
    val composeView: ComposeView = view.findViewById(R.id.composeView)

    init {
        view.tag = null
        setRootTag(view)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityComposeBinding =
            ActivityComposeBinding(inflater.inflate(R.layout.activity_compose, null, false))
    }
}
