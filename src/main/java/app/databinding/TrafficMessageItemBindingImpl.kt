/*
 * Binds a TrafficMessageItemViewModel to a row showing a message head and a time range. setTraffic
 * sets bit 0x1 and k() sets 0x2 for the first pass. c() clears the bits under the lock, writes
 * both texts when either bit is set, and attaches the row click listener only on the first pass.
 * No observables are registered, so n() always returns false and the texts change only when a new
 * view model is set. A click opens the current message through the clicked view's context.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessage
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageItemViewModel as TrafficMessageViewModel
import ch.mnc.zvv.oneapp.integration.R
import app.helpers.openTrafficMessage
import callback.ClickHandler
import callback.ClickListener

class TrafficMessageItemBindingImpl private constructor(
  view: View,
  os: Array<Any?>
) : TrafficMessageItemBinding(null, view, os[2] as TextView, os[1] as TextView
),
  ClickHandler {

  companion object {
    @JvmField
    val bindingIndexes = SparseIntArray().apply {
      put(R.id.rightIcon, 3)
      put(R.id.separator, 4)
    }
  }

  /** The view model under the base's name, traffic. */
  private var viewModel: TrafficMessageViewModel?
    get() = traffic
    set(value) { traffic = value }

  @JvmField
  val clickListener = ClickListener(this, 1)
  @JvmField
  val rootLayout: ConstraintLayout
  @JvmField
  var mDirtyFlags = -1L

  init {
    // views that are only mapped by id
    os[3] as AppCompatImageView
    os[4] as View
    titleText.tag = null
    rootLayout = os[0] as ConstraintLayout
    rootLayout.tag = null
    subtitleText.tag = null
    v(view)
    k()
  }

  /**
   * 5 is one more than the highest slot index used (4).
   */
  constructor(view: View) : this(view, ViewDataBinding.m(view, 5, null, bindingIndexes))

  /**
   * Executes pending data bindings
   */
  override fun c() {
    var dirtyFlags: Long
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
    val viewModelValue = viewModel
    var trafficMessageHead: String? = null
    var viewModelTimeRange: String? = null

    // 0x3 covers both bits. A missing view model or message leaves the texts null.
    if ((dirtyFlags and 0x3L) != 0L) {
      var viewModelMessage: TrafficMessage? = null
      if (viewModelValue != null) {
        // read viewModel.message
        viewModelMessage = viewModelValue.message
        // read viewModel.timeRange
        viewModelTimeRange = viewModelValue.timeRange
      }

      if (viewModelMessage != null) {
        // read viewModel.message.head
        trafficMessageHead = viewModelMessage.head
      }
    }
    if ((dirtyFlags and 0x2L) != 0L) {
      rootLayout.setOnClickListener(clickListener)
    }
    if ((dirtyFlags and 0x3L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, trafficMessageHead)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, viewModelTimeRange)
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

  override fun k() {
    synchronized(this) {
      // This assigns rather than ORs. Both bits are in the 0x3 mask, so the first pass still
      // writes the texts.
      mDirtyFlags = 0x2L
    }
    p()
  }

  override fun setVariable(variableId: Int, value: Any?): Boolean {
    // Only variable id 6 is accepted. A value of another type throws ClassCastException on the
    // cast.
    if (6 == variableId) {
      setTraffic(value as TrafficMessageViewModel?)
      return true
    }
    return false
  }

  override fun setTraffic(viewModel: TrafficMessageViewModel?) {
    this.viewModel = viewModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(6)
    p()
  }

  override fun n(localFieldId: Int, fieldId: Int, observable: Any?): Boolean {
    return false
  }

  override fun onClick(viewModelId: Int, view: View) {
    val viewModelValue = this.viewModel
    if (viewModelValue != null) {
      // Uses the message held at click time, and does nothing when there is no view model.
      viewModelValue.message.let(view.context::openTrafficMessage)
    }
  }
}
