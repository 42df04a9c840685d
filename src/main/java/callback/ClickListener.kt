package callback

import android.view.View

/** A binding that handles the clicks of its views; sourceId tells which view's listener was clicked. */
interface ClickHandler {
    fun _internalCallbackOnClick(sourceId: Int, view: View)
}

/** The click listener that a binding sets on a view: it hands the click to the binding with its source id. */
class ClickListener(private val handler: ClickHandler, private val sourceId: Int) : View.OnClickListener {
    override fun onClick(view: View) = handler._internalCallbackOnClick(sourceId, view)
}
