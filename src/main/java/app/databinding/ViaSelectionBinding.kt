/*
 * Binds a via-stop selection screen to a NovaOfferViewModel: it writes a subtitle built from the
 * order's origin and destination, and fills a container with one via_item row per entry of the
 * view model's items. The only dirty bits are 1, for a new view model, and 2, for a full rebind.
 * Because n never reports a field change, changes inside the order appear only after setViewModel
 * or k runs again.
 */
package app.databinding

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.n1_2
import androidx.databinding.DataBindingComponent as f_2
import androidx.databinding.adapters.TextViewBindingAdapter
import app.ui.support.UiHelpers
import ch.mnc.zvv.oneapp.business.common.NovaOfferViewModel
import ch.mnc.zvv.oneapp.extensions.observeChildViews
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.Stop

class ViaSelectionBinding(
    component: f_2?,
    view: View,
    subtitleText: TextView,
    viaLayout: LinearLayout
) : InfoBinding(component, view, subtitleText, viaLayout) {
    /**
     * Indices 3 to 6 follow the subtitle view and the via list passed to the base, and the root
     * view.
     */
    companion object {
        @JvmField
        val viewsWithIds: SparseIntArray

        init {
            viewsWithIds = SparseIntArray()
            viewsWithIds.put(R.id.fake_actionbar, 3)
            viewsWithIds.put(R.id.mainCard, 4)
            viewsWithIds.put(R.id.bluePart, 5)
            viewsWithIds.put(R.id.headerText, 6)
        }
    }

    /**
     * Starts at 0, so nothing is bound until setViewModel or k sets a bit.
     */
    var mDirtyFlags: Long = 0L

    // The views under the names this binding reads; the base and the layout name them as the screen does.
    private val subtitleView get() = offerTitle
    private val viaItems get() = offersContainer

    override fun setViewModel(viewModel: NovaOfferViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(6)
        p()
    }

    /**
     * Both bits trigger the same full write of the subtitle and the list. With a null view model,
     * the subtitle is cleared and the list is given null.
     */
    override fun c() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = mViewModel
        val bindFlag = dirtyFlags and 3L
        var subtitleStr: String? = null
        val viaList: MyObservableArrayList<*>?
        if (bindFlag != 0L && viewModel != null) {
            val novaOrder: NovaOrder = viewModel.novaOrder
            // Without a destination, the only_from resource receives the origin name, or null when
            // there is no origin. With a destination, the origin name, an en dash separator and
            // the destination name are passed to n1_2.j.
            if (novaOrder.destination == null) {
                val context: Context = UiHelpers.requireAppContext()
                val origin: Stop? = novaOrder.origin
                if (origin != null) {
                    subtitleStr = origin.name
                }
                subtitleStr = context.getString(R.string.tickets_shop_via_selection_subtitle_only_from, subtitleStr)
            } else {
                val origin: Stop? = novaOrder.origin
                val originName = origin?.name
                val destination: Stop? = novaOrder.destination
                if (destination != null) {
                    subtitleStr = destination.name
                }
                subtitleStr = n1_2.j(originName, " \u2013 ", subtitleStr)
            }
            viaList = viewModel.items
        } else {
            viaList = null
        }
        if (bindFlag != 0L) {
            TextViewBindingAdapter.setText(subtitleView, subtitleStr)
            observeChildViews(viaItems, viaList, R.layout.via_item)
        }
    }

    override fun i(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Assigns 2 instead of OR-ing it in; either bit leads to the same work in c.
     */
    override fun k() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        p()
    }

    /**
     * No observable fields are registered here, so every field change is ignored.
     */
    override fun n(localFieldId: Int, fieldId: Int, sender: Any?): Boolean {
        return false
    }

    override fun w(variableId: Int, value: Any?): Boolean {
        if (6 == variableId) {
            setViewModel(value as NovaOfferViewModel?)
            return true
        }
        return false
    }
}
