package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import ch.mnc.zvv.oneapp.business.common.WebPageViewModel
import ch.mnc.zvv.oneapp.integration.R

/**
 * Loads the viewModel's url into the WebView. Bit 0x1 is viewModel and bit 0x2 is full invalidate.
 */
class WebPageBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    progressBar: ProgressBar,
    webView: WebView
) : WebViewBinding(bindingComponent, root, progressBar, webView) {
    /**
     * Starts at 0, so hasPendingBindings stays false until setViewModel or invalidateAll sets a
     * bit.
     */
    @JvmField
    var dirtyFlags: Long = 0L

    override fun setViewModel(viewModel: WebPageViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

    public override fun n(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        return false
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (6 == variableId) {
            setViewModel(variable as WebPageViewModel?)
            return true
        }
        return false
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        var androidTextString: String? = null
        val viewModel = viewModel
        // With no viewModel the url stays null, yet loadUrl is still called below whenever a bit
        // is set.
        if (dirtyFlags and 0x3L != 0L && viewModel != null) {
            androidTextString = viewModel.url
        }
        // Every viewModel assignment reloads the page, even when the url is unchanged.
        if (dirtyFlags and 0x3L != 0L) {
            this.webView.loadUrl(androidTextString)
        }
    }

    companion object {
        val sViewsWithIds: SparseIntArray = object : SparseIntArray() {
            init {
                put(R.id.fake_actionbar, 2)
                put(R.id.progressBar, 3)
            }
        }

        /** The same ids, under the name that the data-binding mapper reads. */
        @JvmField
        val viewsWithIds: SparseIntArray = sViewsWithIds
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): #all
    flag mapping end*/
}
