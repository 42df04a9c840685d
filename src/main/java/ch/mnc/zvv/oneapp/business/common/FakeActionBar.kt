/*
 * Builds a bar that looks like an action bar by inflating a fixed layout and looking up its child
 * views once, in the constructor. The found views are kept together in one holder object.
 * Construction fails with an exception naming the first missing view, so a bar is never added
 * half-built. The getters and the two text properties then read from, or write to, that holder.
 */
package ch.mnc.zvv.oneapp.business.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import views.ViewFinder as ViewLookup
import ch.mnc.zvv.oneapp.integration.R
import app.ui.support.UiHelpers

/**
 * View customized to imitate the ActionBar of a full featured activity.
 */
class FakeActionBar(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Only init assigns this. Because init throws whenever it stays null, every constructed bar
     * holds a non-null value here.
     */
    private var views: FakeActionBarViews? = null

    init {
        // Inflated with attachToRoot false, so nothing is attached until every lookup has
        // succeeded.
        val view = UiHelpers.getLayoutInflater(this).inflate(
            R.layout.fake_actionbar, this, false
        )

        // find all views; id tracks the view looked up last for the error message
        var id = R.id.leftArea
        // Each missing child makes the let block return null, and the chain stops there, so id
        // still holds the failing lookup. For example, if leftText is absent, id is R.id.leftText
        // and the error names it; if leftArea itself is absent, id keeps its first value.
        views = (ViewLookup.findChildViewById(id, view) as LinearLayout?)?.let { leftArea ->
            id = R.id.leftImage
            val leftImage =
                ViewLookup.findChildViewById(id, view) as AppCompatImageView? ?: return@let null
            id = R.id.leftSecondaryImage
            val leftSecondaryImage =
                ViewLookup.findChildViewById(id, view) as AppCompatImageView? ?: return@let null
            id = R.id.leftText
            val leftText = ViewLookup.findChildViewById(id, view) as TextView? ?: return@let null
            id = R.id.loggedInTextIcon
            val loggedInTextIcon =
                ViewLookup.findChildViewById(id, view) as TextView? ?: return@let null
            id = R.id.nonProdVersionTitleText
            val nonProdVersionTitleText =
                ViewLookup.findChildViewById(id, view) as TextView? ?: return@let null
            id = R.id.rightImage
            val rightImage =
                ViewLookup.findChildViewById(id, view) as AppCompatImageView? ?: return@let null
            id = R.id.titleText
            val titleText = ViewLookup.findChildViewById(id, view) as TextView? ?: return@let null

            FakeActionBarViews(
                view as ConstraintLayout,
                leftArea,
                leftImage,
                leftSecondaryImage,
                leftText,
                loggedInTextIcon,
                nonProdVersionTitleText,
                rightImage,
                titleText
            )
        }

        if (views == null) {
            // getResourceName turns the numeric id into its resource name for the message.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Reached only when all lookups succeeded.
        addView(view)
    }

    val leftArea: LinearLayout?
        get() {
            // These getters return null only if the holder were null, which a finished constructor
            // rules out.
            return views?.b as LinearLayout?
        }
    val leftImage: AppCompatImageView?
        get() {
            return views?.c as AppCompatImageView?
        }
    val leftSecondaryImage: AppCompatImageView?
        get() {
            return views?.d as AppCompatImageView?
        }
    val leftText: TextView?
        get() {
            return views?.e as TextView?
        }
    val loggedInTextFieldColorsWithIcon: TextView?
        get() {
            return views?.f as TextView?
        }
    val rightImage: AppCompatImageView?
        get() {
            return views?.h as AppCompatImageView?
        }

    /**
     * The non-prod title text reads back what the view shows.
     */
    var nonProdVersionTitleText: String?
        get() = (views?.g as TextView?)?.text?.toString()
        set(title) {
        (views?.g as TextView?)?.text = title
    }

    var title: String?
        get() = (views?.i as TextView?)?.text?.toString()
        set(title) {
        (views?.i as TextView?)?.text = title
    }

}
