/*
 * Binds a TicketDetailViewModel to the ticket detail views. Pending work is kept as bits in
 * mDirtyFlags. n() routes each observable's change to an onChange handler that sets one bit,
 * setTicket sets 0x200 for a new view model, and k() sets 0x400 for the first full pass. c() takes
 * and clears those bits under the lock, reads only the view-model values whose bits are set, and
 * then writes each group of views whose mask matches. onClick is attached to backButton on the
 * first pass and copies the view model's ticket into pendingFilter.
 */
package app.databinding

import android.graphics.drawable.BitmapDrawable
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.business.common.SquareRotatedLayout
import ch.mnc.zvv.oneapp.business.tickets.TicketDetailViewModel
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField as ObservableValue
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDate
import ch.mnc.zvv.oneapp.extensions.formatTime
import ch.mnc.zvv.oneapp.extensions.observeChildViews
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.ValidityState
import core.ContextProvider as MainApplication
import app.ui.support.UiHelpers
import app.databinding.TicketFragmentBinding as TicketBinding
import com.google.android.material.card.MaterialCardView
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import callback.ClickHandler
import callback.ClickListener

/**
 * os holds the views found in the layout, indexed by slot. The super call takes slots 1 to 19 and
 * 23 by type, so a view of another type in any of those slots throws ClassCastException here.
 */
class TicketDetailBindingImpl private constructor(
  view: View,
  os: Array<Any?>
) : TicketBinding(null, view, os[3] as AppCompatImageButton, os[5] as Button,
    os[23] as FrameLayout, os[16] as TextView, os[14] as TextView, os[1] as LinearLayout,
    os[18] as TextView, os[2] as AppCompatImageButton, os[7] as TextView, os[13] as MaterialProgressBar,
    os[19] as AppCompatImageView, os[8] as TextView, os[17] as SquareRotatedLayout,
    os[15] as TextView, os[12] as TextView, os[4] as TextView, os[6] as TextView, os[9] as MaterialCardView,
    os[10] as TextView, os[11] as TextView
),
  ClickHandler {

  companion object {
    @JvmField
    val bindingIndexes = SparseIntArray().apply {
      put(R.id.mainCard, 20)
      put(R.id.bluePart, 21)
      put(R.id.separator, 22)
      put(R.id.clippingView, 23)
      put(R.id.separator3, 24)
      put(R.id.bottomPadding, 25)
    }
  }

  @JvmField
  val clickListener = ClickListener(this, 1)
  @JvmField
  var mDirtyFlags = -1L

  init {
    // views that are only mapped by id
    os[21] as ConstraintLayout
    os[25] as Space
    os[20] as MaterialCardView
    os[22] as View
    os[24] as View
    (os[0] as NestedScrollView).tag = null
    backButton.tag = null
    retryButton.tag = null
    priceText.tag = null
    dateText.tag = null
    infoLayout.tag = null
    stateText.tag = null
    menuButton.tag = null
    codeText.tag = null
    loadingBar.tag = null
    iconView.tag = null
    validityText.tag = null
    zoneLayout.tag = null
    startText.tag = null
    endText.tag = null
    nameText.tag = null
    typeText.tag = null
    cardView.tag = null
    countText.tag = null
    noteText.tag = null
    v(view)
    // k() runs last, so the first-pass bit is set only after every view field above is assigned.
    k()
  }

  /**
   * 26 is one more than the highest slot index used above (25).
   */
  constructor(view: View) : this(view, ViewDataBinding.m(view, 26, null, bindingIndexes))

  /**
   * Executes pending data bindings
   */
  override fun c() {
    var dirtyFlags: Long
    // Copy and clear under the lock. Bits flagged by another thread while the views are being
    // written then stay pending for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
    val viewModelValue = viewModel
    var validityStateBoolean = false
    var ticketVerticalInfoString: String? = null
    var observableGroupBitmapDrawable: BitmapDrawable? = null
    var statusTextString: String? = null
    var ticketReservationString: String? = null
    var priceWithCurrencyString: String? = null
    var actionButtonTextString: String? = null
    var validityTextString: String? = null
    var statusColorInt = 0
    var validityColorInt = 0
    var secondaryIndexInt = 0
    var passengerInfoString: String? = null
    var ticketClassAndPriceCategoryString: String? = null
    var validFromText: String? = null
    var validUntilText: String? = null
    var validFromTimeString: String? = null
    var validFromTechnicalDateString: String? = null
    var validUntilTechnicalDateString: String? = null
    var validUntilTimeString: String? = null
    var descriptionLines: MyObservableArrayList<*>? = null
    var retryButtonVisibility = 0
    var backButtonVisibility = 0
    var notCicoVisibility = 0
    var codeTextVisibility = 0
    var reservationVisibility = 0
    var noteTextVisibility = 0
    var menuButtonVisibility = 0

    // 0x7ff covers all eleven bits. Each mask below is one field bit plus 0x200 and 0x400, so a
    // value is reread when it changed, when the view model was replaced, or on the first pass.
    // Example: 0x601 = 0x400 | 0x200 | 0x1 for actionButtonText.
    if ((dirtyFlags and 0x7ffL) != 0L) {
      if ((dirtyFlags and 0x601L) != 0L) {
        // read viewModel.actionButtonText
        val viewModelActionButtonText = viewModelValue?.actionButtonText
        // Local id 0 here is the id n() maps back to onChangeViewModelActionButtonText. Ids 1 to 8
        // below follow the same pairing.
        y(0, viewModelActionButtonText)
        actionButtonTextString = viewModelActionButtonText?.get()

        val actionButtonTextNull = actionButtonTextString == null
        if ((dirtyFlags and 0x601L) != 0L) {
          if (actionButtonTextNull) {
            dirtyFlags = dirtyFlags or 0x1000000L
          } else {
            dirtyFlags = dirtyFlags or 0x800000L
          }
        }
        // retryButton is shown only when the action text is non-null, and a null view model counts
        // as null text.
        retryButtonVisibility = if (actionButtonTextNull) View.GONE else View.VISIBLE
      }

      if ((dirtyFlags and 0x602L) != 0L) {
        // read viewModel.observableGroup
        val viewModelObservableGroup = viewModelValue?.observableGroup
        y(1, viewModelObservableGroup)
        observableGroupBitmapDrawable = viewModelObservableGroup?.get()
      }

      // This group has no field bit of its own, and none of its values is registered with y. It is
      // recomputed only when the view model is replaced or on the first pass.
      if ((dirtyFlags and 0x600L) != 0L) {
        var viewModelTicket: Ticket? = null
        var ticketIsNotCicoBoolean = false
        if (viewModelValue != null) {
          // read viewModel.ticket
          val ticket = viewModelValue.ticket
          viewModelTicket = ticket
          // read viewModel.passengerInfo
          passengerInfoString = viewModelValue.passengerInfo
          // read viewModel.isNotCico
          ticketIsNotCicoBoolean = viewModelValue.isNotCico
          // read viewModel.validUntilText
          validUntilText = viewModelValue.validUntilText
          val ticketReservation = ticket.reservation
          // With a reservation, its non-null parts are joined with " / ". Example: train "IR 36",
          // no carriage or seat number and seatLocation "Window" give "IR 36 / Window". Without a
          // reservation the string stays null and validityText is hidden.
          if (ticketReservation != null) {
            val ticketReservationTrainIdentifier = ticketReservation.trainIdentifier
            val ticketReservationCarriageNumber = ticketReservation.carriageNumber
            val carriageString = if (ticketReservationCarriageNumber != null)
              androidx.compose.runtime.n1_2.j(
                  MainApplication.getAppContext().getString(R.string.seat_reservation_car),
                  " ",
                  ticketReservationCarriageNumber)
            else null
            val ticketReservationSeatNumber = ticketReservation.seatNumber
            val seatString = if (ticketReservationSeatNumber != null)
              androidx.compose.runtime.n1_2.j(
                  MainApplication.getAppContext().getString(R.string.seat_reservation_seat),
                  " ",
                  ticketReservationSeatNumber)
            else null
            ticketReservationString = listOfNotNull(
                ticketReservationTrainIdentifier,
                carriageString,
                seatString,
                ticketReservation.seatLocation).joinToString(" / ")
          }
          // read viewModel.descriptionLines
          descriptionLines = viewModelValue.descriptionLines
          // read viewModel.validFromText
          validFromText = viewModelValue.validFromText
        }
        if ((dirtyFlags and 0x600L) != 0L) {
          if (ticketIsNotCicoBoolean) {
            dirtyFlags = dirtyFlags or 0x10000L
          } else {
            dirtyFlags = dirtyFlags or 0x8000L
          }
        }

        var ticketValidFromLong: Long? = null
        var ticketValidUntilLong: Long? = null
        var ticketAdditionalInfoString: String? = null
        var ticketPriceString: String? = null
        // With no view model every ticket value stays null. Both timestamps then unbox to 0 below,
        // and the views for price, additional info and reservation are hidden.
        if (viewModelTicket != null) {
          ticketClassAndPriceCategoryString = viewModelTicket.classAndPriceCategory
          ticketVerticalInfoString = viewModelTicket.verticalInfo
          ticketValidFromLong = viewModelTicket.validFrom
          ticketValidUntilLong = viewModelTicket.validUntil
          ticketAdditionalInfoString = viewModelTicket.additionalInfo
          ticketPriceString = viewModelTicket.price
        }
        notCicoVisibility = if (ticketIsNotCicoBoolean) View.VISIBLE else View.GONE

        val ticketReservationStringNotNull = ticketReservationString != null
        if ((dirtyFlags and 0x600L) != 0L) {
          if (ticketReservationStringNotNull) {
            dirtyFlags = dirtyFlags or 0x400000L
          } else {
            dirtyFlags = dirtyFlags or 0x200000L
          }
        }
        // safeUnbox turns a null timestamp into 0. That 0 is then formatted like any other value,
        // not skipped.
        val ticketValidFromLongSafeUnbox = ViewDataBinding.safeUnbox(ticketValidFromLong)
        val ticketValidUntilLongSafeUnbox = ViewDataBinding.safeUnbox(ticketValidUntilLong)
        val ticketAdditionalInfoNull = ticketAdditionalInfoString == null
        // A null price hides codeText, but the price-with-currency string is still built from that
        // null price.
        val ticketPriceNull = ticketPriceString == null
        // read codeText.getResources().getString(R.string.price_with_currency, ticket.price)
        priceWithCurrencyString =
            codeText.resources.getString(R.string.price_with_currency, ticketPriceString)
        reservationVisibility = if (ticketReservationStringNotNull) View.VISIBLE else View.GONE
        if ((dirtyFlags and 0x600L) != 0L) {
          if (ticketAdditionalInfoNull) {
            dirtyFlags = dirtyFlags or 0x40000L
          } else {
            dirtyFlags = dirtyFlags or 0x20000L
          }
        }
        if ((dirtyFlags and 0x600L) != 0L) {
          if (ticketPriceNull) {
            dirtyFlags = dirtyFlags or 0x100000L
          } else {
            dirtyFlags = dirtyFlags or 0x80000L
          }
        }
        // Each timestamp yields a time string and a date string. The views they go to are chosen
        // in the write block below, not by their names.
        validFromTimeString = formatTime(ticketValidFromLongSafeUnbox)
        validFromTechnicalDateString = formatTechnicalDate(ticketValidFromLongSafeUnbox)
        validUntilTechnicalDateString = formatTechnicalDate(ticketValidUntilLongSafeUnbox)
        validUntilTimeString = formatTime(ticketValidUntilLongSafeUnbox)
        // backButton follows additionalInfo and codeText follows price. Each one is GONE exactly
        // when its value is null.
        backButtonVisibility = if (ticketAdditionalInfoNull) View.GONE else View.VISIBLE
        codeTextVisibility = if (ticketPriceNull) View.GONE else View.VISIBLE
      }

      if ((dirtyFlags and 0x604L) != 0L) {
        // read viewModel.statusColor
        val viewModelStatusColor = viewModelValue?.statusColor
        y(2, viewModelStatusColor)
        // A missing view model or null value gives color int 0, which is fully transparent.
        statusColorInt = ViewDataBinding.safeUnbox(viewModelStatusColor?.get())
      }

      if ((dirtyFlags and 0x608L) != 0L) {
        // read viewModel.validityState
        val viewModelValidityState = viewModelValue?.validityState
        y(3, viewModelValidityState)
        // True only when the state equals ValidityState.Valid. A null field or null view model
        // gives false.
        validityStateBoolean = viewModelValidityState?.get() == ValidityState.Valid

        if ((dirtyFlags and 0x608L) != 0L) {
          if (validityStateBoolean) {
            dirtyFlags = dirtyFlags or 0x1000L
          } else {
            dirtyFlags = dirtyFlags or 0x800L
          }
        }
        noteTextVisibility = if (validityStateBoolean) View.VISIBLE else View.GONE
      }

      if ((dirtyFlags and 0x610L) != 0L) {
        // read viewModel.statusText
        val viewModelStatusText = viewModelValue?.statusText
        y(4, viewModelStatusText)
        statusTextString = viewModelStatusText?.get()
      }

      if ((dirtyFlags and 0x620L) != 0L) {
        // read viewModel.filterSummary
        val viewModelFilterSummary = viewModelValue?.filterSummary
        // filterSummary is registered with x rather than y. n() treats local id 5 as a
        // MutableLiveData.
        x(5, viewModelFilterSummary)

        // A null LiveData value or missing view model unboxes to false, which hides menuButton.
        val viewModelFilterSummaryValueSafeUnbox =
            ViewDataBinding.safeUnbox(viewModelFilterSummary?.value as Boolean?)
        menuButtonVisibility = if (viewModelFilterSummaryValueSafeUnbox) View.VISIBLE else View.GONE
        if ((dirtyFlags and 0x620L) != 0L) {
          if (viewModelFilterSummaryValueSafeUnbox) {
            dirtyFlags = dirtyFlags or 0x4000L
          } else {
            dirtyFlags = dirtyFlags or 0x2000L
          }
        }
      }

      if ((dirtyFlags and 0x640L) != 0L) {
        // read viewModel.secondaryIndex
        val viewModelSecondaryIndex = viewModelValue?.secondaryIndex
        y(6, viewModelSecondaryIndex)
        // A null index unboxes to 0, giving a zero bottom margin below.
        secondaryIndexInt = ViewDataBinding.safeUnbox(viewModelSecondaryIndex?.get())
      }

      if ((dirtyFlags and 0x680L) != 0L) {
        // read viewModel.validityText
        val viewModelValidityText = viewModelValue?.validityText
        y(7, viewModelValidityText)
        validityTextString = viewModelValidityText?.get()
      }

      if ((dirtyFlags and 0x700L) != 0L) {
        // read viewModel.validityColor
        val viewModelValidityColor = viewModelValue?.validityColor
        y(8, viewModelValidityColor)
        validityColorInt = ViewDataBinding.safeUnbox(viewModelValidityColor?.get())
      }
    }
    // Only the first pass attaches the listener. Setting a new view model keeps the same listener,
    // and onClick reads the current view model when it runs.
    if ((dirtyFlags and 0x400L) != 0L) {
      backButton.setOnClickListener(clickListener)
    }

    if ((dirtyFlags and 0x600L) != 0L) {
      // The ticket group's values go to their views here. priceText and dateText get the
      // valid-until date and time, and startText and endText get the valid-from date and time.
      // priceText and dateText are visible only when isNotCico is true.
      backButton.setVisibility(backButtonVisibility)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(priceText, validUntilTechnicalDateString)
      priceText.setVisibility(notCicoVisibility)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(dateText, validUntilTimeString)
      dateText.setVisibility(notCicoVisibility)
      observeChildViews(infoLayout, descriptionLines, R.layout.description_item)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(stateText, ticketVerticalInfoString)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(codeText, priceWithCurrencyString)
      codeText.setVisibility(codeTextVisibility)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(validityText, ticketReservationString)
      validityText.setVisibility(reservationVisibility)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(startText, validFromTechnicalDateString)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(endText, validFromTimeString)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, passengerInfoString)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(typeText, ticketClassAndPriceCategoryString)

      // The content descriptions are set only when the runtime SDK level is 4 or higher.
      if (ViewDataBinding.SDK_INT >= 4) {
        // api target 4
        dateText.setContentDescription(validUntilText)
        endText.setContentDescription(validFromText)
      }
    }

    if ((dirtyFlags and 0x601L) != 0L) {
      // The retry button's label and visibility both come from actionButtonText.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(retryButton, actionButtonTextString)
      retryButton.setVisibility(retryButtonVisibility)
    }

    if ((dirtyFlags and 0x620L) != 0L) {
      menuButton.setVisibility(menuButtonVisibility)
    }

    if ((dirtyFlags and 0x608L) != 0L) {
      // loadingBar is indeterminate exactly when the state is Valid. The same flag makes noteText
      // visible.
      loadingBar.setIndeterminate(validityStateBoolean)
      noteText.setVisibility(noteTextVisibility)
    }

    if ((dirtyFlags and 0x602L) != 0L) {
      iconView.setImageDrawable(observableGroupBitmapDrawable)
    }

    if ((dirtyFlags and 0x640L) != 0L) {
      // bottom margin of the zone layout follows the secondary index
      val view: View = zoneLayout
      // The cast requires zoneLayout's layout params to be MarginLayoutParams. Assigning the
      // params back applies the new margin.
      val params = view.layoutParams as ViewGroup.MarginLayoutParams
      // The index is treated as dp. Example: an index of 8 gives the pixel value UiHelpers.dpToPx
      // returns for 8.
      params.bottomMargin = UiHelpers.dpToPx(secondaryIndexInt)
      view.layoutParams = params
    }

    if ((dirtyFlags and 0x604L) != 0L) {
      // The card background takes statusColor, so 0 from a missing value leaves it transparent.
      cardView.setCardBackgroundColor(statusColorInt)
    }

    if ((dirtyFlags and 0x610L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(countText, statusTextString)
    }

    if ((dirtyFlags and 0x680L) != 0L) {
      // noteText takes its text from validityText and its color from validityColor. Each is under
      // its own bit, so one can change without rewriting the other.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(noteText, validityTextString)
    }

    if ((dirtyFlags and 0x700L) != 0L) {
      noteText.setTextColor(validityColorInt)
    }
  }

  /**
   * True while any bit is pending, including the initial -1 before init runs k().
   */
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
      // This assigns rather than ORs, so other pending bits are dropped. Nothing is lost, because
      // every mask in c() includes 0x400 and the next pass rewrites all groups.
      mDirtyFlags = 0x400L
    }
    p()
  }

  override fun setVariable(variableId: Int, value: Any?): Boolean {
    // Only variable id 6 is accepted. A value of another type throws ClassCastException on the
    // cast.
    if (6 == variableId) {
      setTicket(value as TicketDetailViewModel?)
      return true
    }
    return false
  }

  override fun setTicket(viewModel: TicketDetailViewModel?) {
    // The view model is stored before 0x200 is set, so a pass triggered by this change reads the
    // new one.
    this.viewModel = viewModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x200L
    }
    notifyPropertyChanged(6)
    p()
  }

  /**
   * localFieldId is the id given to y or x in c(). Ids 0 to 8 go to handlers that set bit 1 shl
   * id, for example id 3 sets 0x8. Unknown ids return false.
   */
  override fun n(localFieldId: Int, fieldId: Int, observable: Any?): Boolean {
    when (localFieldId) {
      0 -> {
        return onChangeViewModelActionButtonText(observable as ObservableField<*>?, fieldId)
      }
      1 -> {
        return onChangeViewModelObservableGroup(observable as ObservableField<*>?, fieldId)
      }
      2 -> {
        return onChangeViewModelStatusColor(observable as ObservableValue<*>?, fieldId)
      }
      3 -> {
        return onChangeViewModelValidityState(observable as ObservableField<*>?, fieldId)
      }
      4 -> {
        return onChangeViewModelStatusText(observable as ObservableValue<*>?, fieldId)
      }
      5 -> {
        return onChangeViewModelFilterSummary(observable as androidx.lifecycle.MutableLiveData<*>?, fieldId)
      }
      6 -> {
        return onChangeViewModelSecondaryIndex(observable as ObservableValue<*>?, fieldId)
      }
      7 -> {
        return onChangeViewModelValidityText(observable as ObservableValue<*>?, fieldId)
      }
      8 -> {
        return onChangeViewModelValidityColor(observable as ObservableValue<*>?, fieldId)
      }
    }
    return false
  }

  private fun onChangeViewModelActionButtonText(
    observable: ObservableField<*>?,
    fieldId: Int
  ): Boolean {
    // Only fieldId 0 marks the bit and returns true. Any other property id is reported as
    // unhandled and leaves the flags unchanged.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x1L
      }
      return true
    }
    return false
  }

  private fun onChangeViewModelObservableGroup(
    observable: ObservableField<*>?,
    fieldId: Int
  ): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x2L
      }
      return true
    }
    return false
  }

  private fun onChangeViewModelStatusColor(
    observable: ObservableValue<*>?,
    fieldId: Int
  ): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x4L
      }
      return true
    }
    return false
  }

  private fun onChangeViewModelValidityState(
    observable: ObservableField<*>?,
    fieldId: Int
  ): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x8L
      }
      return true
    }
    return false
  }

  private fun onChangeViewModelStatusText(
    observable: ObservableValue<*>?,
    fieldId: Int
  ): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x10L
      }
      return true
    }
    return false
  }

  private fun onChangeViewModelFilterSummary(
    observable: androidx.lifecycle.MutableLiveData<*>?,
    fieldId: Int
  ): Boolean {
    // The LiveData handler follows the same rule: only fieldId 0 sets 0x20.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x20L
      }
      return true
    }
    return false
  }

  private fun onChangeViewModelSecondaryIndex(
    observable: ObservableValue<*>?,
    fieldId: Int
  ): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x40L
      }
      return true
    }
    return false
  }

  private fun onChangeViewModelValidityText(
    observable: ObservableValue<*>?,
    fieldId: Int
  ): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x80L
      }
      return true
    }
    return false
  }

  private fun onChangeViewModelValidityColor(
    observable: ObservableValue<*>?,
    fieldId: Int
  ): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x100L
      }
      return true
    }
    return false
  }

  override fun onClick(viewModelId: Int, view: View) {
    val viewModelValue = this.viewModel
    // Without a view model the click does nothing. Otherwise it publishes the current ticket into
    // pendingFilter, whatever viewModelId and view are.
    if (viewModelValue != null) {
      viewModelValue.pendingFilter.value = viewModelValue.ticket
    }
  }
}
