package callback

import android.view.View

/**
 * A binding that handles the clicks of its views; sourceId tells which view's listener was clicked.
 * The bindings override the click under one of three names: each hands on to the next.
 */
interface ClickHandler {
    fun _internalCallbackOnClick(sourceId: Int, view: View) = onClick(sourceId, view)

    fun onClick(sourceId: Int, view: View) = handleClick(sourceId, view)

    fun handleClick(sourceId: Int, view: View?) {
    }
}

/** The click listener that a binding sets on a view: it hands the click to the binding with its source id. */
class ClickListener(private val handler: ClickHandler, private val sourceId: Int) : View.OnClickListener {
    override fun onClick(view: View) = handler._internalCallbackOnClick(sourceId, view)
}
