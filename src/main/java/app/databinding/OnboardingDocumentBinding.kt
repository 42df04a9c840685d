/*
 * Binds an InteractionCenterItemViewModel to a row that shows its title and opens its link when
 * tapped. Calling w with variable id 6 sets dirty bit 0x1 and k sets bit 0x2. c later reads and
 * clears these bits: either bit updates the title text, and only 0x2 installs the click listener.
 * A tap reaches onClick, which opens links ending in pdf through a chooser and all other links
 * through AppUtils2.openWebView.
 */
package app.databinding

import android.content.Intent
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding as r_2
import androidx.databinding.adapters.TextViewBindingAdapter as w_2

import callback.ClickHandler
import callback.ClickListener
import app.util3.AppUtils2
import ch.mnc.zvv.oneapp.business.common.WebViewActivity
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterItemViewModel
import ch.mnc.zvv.oneapp.integration.R

class OnboardingDocumentBinding private constructor(root: View, bindings: Array<Any?>) : AbstractItemBinding(0, root, null),
        ClickHandler {

    /**
     * init reads indices 0 to 3 of the array built here, so it must hold at least four entries.
     */
    constructor(root: View) : this(root, r_2.m(root, 4, null, viewIds))

    @JvmField
    var dirtyFlags: Long = -1

    @JvmField
    val rootLayout: ConstraintLayout

    @JvmField
    val linkText: TextView

    @JvmField
    val mCallback2: ClickListener

    init {
        val rightIcon = bindings[3] as AppCompatImageView
        val separator = bindings[2] as View
        this.rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.setTag(null)
        this.linkText = bindings[1] as TextView
        this.linkText.setTag(null)
        this.v(root)
        this.mCallback2 = ClickListener(this, 1)
        // Called last, after every field it relies on has been assigned. It sets bit 0x2, so the
        // next c also installs mCallback2.
        this.k()
    }

    override fun i(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun k() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        this.p()
    }

    /**
     * No observable fields are tracked, so every change notification is ignored.
     */
    override fun n(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        return false
    }


    /**
     * Only variable id 6 is accepted; other ids return false and leave data untouched. Setting the
     * model marks only 0x1, so the click listener is not reinstalled.
     */
    override fun w(variableId: Int, variable: Any?): Boolean {
        var retVal = true
        if (6 == variableId) {
            this.data = variable as InteractionCenterItemViewModel?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            notifyPropertyChanged(6)
            this.p()
        } else {
            retVal = false
        }
        return retVal
    }

    /**
     * Flags are copied and cleared under the lock, so a change that arrives during the pass sets
     * bits for the next pass instead of being lost. Example: after w with id 6 the flags are 0x1,
     * so the title is set and the listener is left alone; after k they are 0x2, so both steps run.
     * A null model sets the text to null.
     */
    override fun c() {
        var dirtyFlagsLocal: Long
        var title: String? = null
        // Gather the dirty flags and reset the tracking field
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0L
        }
        val vm = data as InteractionCenterItemViewModel?

        val dirtyFlagsLocal2 = dirtyFlagsLocal and 0x3L
        if (dirtyFlagsLocal2 != 0L) {

            if (vm != null) {
                // read data.title
                title = vm.title
            }
        }
        if ((dirtyFlagsLocal and 0x2L) != 0L) {
            this.rootLayout.setOnClickListener(mCallback2)
        }
        if (dirtyFlagsLocal2 != 0L) {
            w_2.setText(this.linkText, title)
        }
    }

    // callback impls
    override fun onClick(id: Int, view: View) {

        val item = data as InteractionCenterItemViewModel?
        if (item != null) {
            val linkUrl = item.link

            // The suffix test ignores case, so a link ending in PDF also takes this branch; only
            // the end of the string is checked.
            if (linkUrl.endsWith("pdf", true)) {
                val pdfLinkIntent = Intent(Intent.ACTION_VIEW)
                pdfLinkIntent.setDataAndType(Uri.parse(linkUrl), "application/pdf")
                pdfLinkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                pdfLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                view.context.startActivity(Intent.createChooser(pdfLinkIntent, ""))
            } else {
                /** open as WebView */
                AppUtils2.openWebView(view.context, item.groupName, linkUrl)
            }
        }

    }

    companion object {

        @JvmField val viewIds: SparseIntArray?

        init {
            // Maps separator to slot 2 and rightIcon to slot 3; slots 0 and 1 are not listed here.
            var tmpSparse = SparseIntArray()
            tmpSparse.put(R.id.separator, 2)
            tmpSparse.put(R.id.rightIcon, 3)
            viewIds = tmpSparse
        }
    }

}
