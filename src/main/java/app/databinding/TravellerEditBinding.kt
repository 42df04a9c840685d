/*
 * Binds a traveller edit form to two models: the view model (variable 6) and the form model
 * (variable 7). n sets bits 0 to 6 of dirtyFlags when the observed isProfile, isSaving,
 * ageCategory, isOverSixteen, hasHalfFare, ageDependentLabel and dobLabel values change. 0x80
 * marks a new view model, 0x100 a new form model and 0x200 a full invalidate. executeBindings
 * snapshots and clears the bits, computes each value only under its mask and then applies it to
 * the views whose masks match. Values read straight from the view model, such as names, validators
 * and editing state, are refreshed only when that model is replaced or everything is invalidated.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

// The base's types under this file's names: the view model is the traveller's, the form model the profile's.
import ch.mnc.zvv.oneapp.business.profile.TravellerViewModel as TravellerEditViewModel
import ch.mnc.zvv.oneapp.business.profile.ReceiptSettingsViewModel as TravellerViewModel
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDate
import ch.mnc.zvv.oneapp.helpers.TextChangedWatcher
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller
import dialogs.DialogUtils
import app.ui.helpers.SharedHelpers
import app.util3.RenderAdapter as FirstnameInputListener
import app.databinding.BindingCallback as LastnameInputListener

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class TravellerEditBinding(bindingComponent: DataBindingComponent?, root: View?, addButton: Button?, editText: TextInputEditText?, inputLayout: TextInputLayout?, container: ConstraintLayout?, imageView: AppCompatImageView?, secondEditText: TextInputEditText?, secondInputLayout: TextInputLayout?, toggle: SwitchCompat?, textView: TextView?, thirdEditText: TextInputEditText?, titleText: ComposeView?, button: Button?) :
  TravellerEditBindingBase(
    bindingComponent, root, addButton, editText, inputLayout, container, imageView, secondEditText, secondInputLayout, toggle, textView, thirdEditText, titleText, button
  ) {

  // The views under the names this binding reads; the base names them by their slots (binding_1 to binding_11).
  private val addTravellerContainer get() = rootLayout
  private val headerTitle get() = titleText
  private val deleteIcon get() = iconView
  private val firstnameInputLayout get() = emailLayout
  val firstnameEditText get() = emailInput
  private val lastnameEditText get() = phoneInput
  private val dobInputLayout get() = nameLayout
  private val ageCategoryLabel get() = nameInput
  private val halfFareSwitch get() = toggle
  private val infoView get() = composeView

  @JvmField
  var firstnameInputListener: FirstnameInputListener? = null

  @JvmField
  var halfFareListener: me.ibrahimsn.lib.internal.ui.g? = null

  @JvmField
  var lastnameInputListener: LastnameInputListener? = null

  /**
   * Hold the watchers added in the last pass so they can be removed before the next model's
   * watchers are attached, which keeps at most one validator from this binding on each name field.
   */
  private var boundFirstnameValidator: TextChangedWatcher? = null

  private var boundLastnameValidator: TextChangedWatcher? = null

  /**
   * Starts with no bits pending until a setter or invalidateAll sets some.
   */
  @JvmField
  var dirtyFlags: Long = 0L

  /**
   * Example: with flags 0, 0x80 intersects 0x2fe and every per-value mask from 0x280 to 0x2c0, so
   * all view-model values are reread and their observers moved to the new model. 0x301 and 0x200
   * stay unmatched.
   */
  override fun setViewModel(viewModel: TravellerEditViewModel?) {
    this.viewModel = viewModel
    synchronized(this) {
      this.dirtyFlags = (0x80L or this.dirtyFlags)
    }
    this.notifyPropertyChanged(6)
    this.requestRebind()
  }

  /**
   * 0x100 matches only the 0x301 mask, so a new form model rebinds just the isProfile state flow
   * and the info view's visibility.
   */
  override fun setFormModel(formModel: TravellerViewModel?) {
    this.formModel = formModel
    synchronized(this) {
      this.dirtyFlags = (0x100L or this.dirtyFlags)
    }
    this.notifyPropertyChanged(7)
    this.requestRebind()
  }

  override fun executeBindings() {
    var dirtyFlags = synchronized(this) {
      val flags = this.dirtyFlags
      this.dirtyFlags = 0L
      flags
    }
    val model = this.viewModel
    val formModel = this.formModel
    var dobLabelRes = 0
    var lastnameText: String? = null
    var firstnameValidator: TextChangedWatcher? = null
    var firstnameLabelRes = 0
    var deleteIconVisibility = 0
    var profileEditVisibility = 0
    var travellerCategoryText: String? = null
    var isAgeDependentLabelVisible = false
    var firstnameText: String? = null
    var lastnameValidator: TextChangedWatcher? = null
    var introText: String? = null
    var isHalfFareVisible = false
    var isSwitchChecked = false
    var halfFareMarginEnd = 0
    var firstnameIconVisibility = 0
    // 0x2fe is the union of bits 1 to 7 and 9, that is every view-model source. The form model is
    // covered separately by 0x301 below.
    if ((dirtyFlags and 0x2feL) != 0L) {
      if ((dirtyFlags and 0x280L) != 0L) {
        var isEditing = false
        var traveller: Traveller? = null
        var showDeleteIcon = false
        // With a null model these stay false, 0 or null, so the delete icon is hidden, the edit
        // container is shown and the co-traveller title is chosen.
        if (model != null) {
          isEditing = model.isEditing
          lastnameValidator = model.lastnameCommand
          firstnameLabelRes = model.firstnameLabelRes
          traveller = model.traveller
          firstnameValidator = model.firstnameCommand
          showDeleteIcon = model.hasFirstname && !traveller!!.isMain
        }
        if ((dirtyFlags and 0x280L) != 0L) {
          dirtyFlags = dirtyFlags or if (isEditing) 8192L else 4096L
        }
        if ((dirtyFlags and 0x280L) != 0L) {
          dirtyFlags = dirtyFlags or if (showDeleteIcon) 131072L else 65536L
        }
        // Visibility 8 is GONE and 0 is VISIBLE. Editing hides the container bound as
        // addTravellerContainer, and the delete icon appears only for a traveller with a first
        // name who is not the main one.
        profileEditVisibility = if (isEditing) 8 else 0
        deleteIconVisibility = if (showDeleteIcon) 0 else 8
        var isMainTraveller = false
        if (traveller != null) {
          firstnameText = traveller.firstname
          lastnameText = traveller.lastname
          isMainTraveller = traveller.isMain
        }
        if ((dirtyFlags and 0x280L) != 0L) {
          dirtyFlags = dirtyFlags or if (isMainTraveller) 32768L else 16384L
        }
        // The title resource is chosen by isMain and resolved through the header view's resources.
        introText = if (isMainTraveller) this.headerTitle.resources.getString(R.string.main_traveller_edit_info_title)
          else this.headerTitle.resources.getString(R.string.co_traveller_edit_info_title)
      }
      if ((dirtyFlags and 0x282L) != 0L) {
        val isSaving = model?.isSaving
        this.updateLiveDataRegistration(1, isSaving)
        // A null isSaving unboxes to false, which disables the save button at the end of the
        // method.
        isSwitchChecked = ViewDataBinding.safeUnbox(isSaving?.value)
      }
      if ((dirtyFlags and 0x284L) != 0L) {
        val ageCategory = model?.ageCategory
        this.updateLiveDataRegistration(2, ageCategory)
        if (ageCategory != null) {
          // The date field shows the birthdate; the age category, which follows each birthdate picked, rebinds it.
          travellerCategoryText = model.birthdateFlow.value?.formatTechnicalDate()
        }
      }
      if ((dirtyFlags and 0x288L) != 0L) {
        val isOverSixteen = model?.isOverSixteen
        // isOverSixteen, ageDependentLabel and dobLabel are observable fields registered with
        // updateRegistration and read with get(), unlike the LiveData slots.
        this.updateRegistration(3, isOverSixteen)
        isHalfFareVisible = ViewDataBinding.safeUnbox(isOverSixteen?.get())
      }
      if ((dirtyFlags and 0x290L) != 0L) {
        val hasHalfFare = model?.hasHalfFare
        this.updateLiveDataRegistration(4, hasHalfFare)
        val hasHalfFareText = ViewDataBinding.safeUnbox(hasHalfFare?.value)
        if ((dirtyFlags and 0x290L) != 0L) {
          dirtyFlags = dirtyFlags or if (hasHalfFareText) 524288L else 262144L
        }
        // Margin end in dp is 23 with a half-fare card and 16 without, and it is converted to
        // pixels further down.
        halfFareMarginEnd = if (hasHalfFareText) 23 else 16
      }
      if ((dirtyFlags and 0x2a0L) != 0L) {
        val ageDependentLabel = model?.ageDependentLabel
        this.updateRegistration(5, ageDependentLabel)
        isAgeDependentLabelVisible = ViewDataBinding.safeUnbox(ageDependentLabel?.get())
      }
      if ((dirtyFlags and 0x2c0L) != 0L) {
        val dobLabel = model?.dobLabel
        this.updateRegistration(6, dobLabel)
        // dobLabel holds a string resource id, which is applied as the date field's hint.
        dobLabelRes = dobLabel?.get() ?: 0
      }
    }
    if ((dirtyFlags and 0x301L) != 0L) {
      val isProfile = formModel?.isProfile
      // the flag marks the registration of a state flow
      this.mInStateFlowRegisterObserver = true
      // finally clears the flag even if registration throws, so the flag never stays set after
      // this block.
      try {
        this.z(0, isProfile, androidx.databinding.ViewDataBinding.CREATE_STATE_FLOW_LISTENER)
      } finally {
        this.mInStateFlowRegisterObserver = false
      }
      val isProfileIconTextInputEditText = ViewDataBinding.safeUnbox(isProfile?.value)
      if ((dirtyFlags and 0x301L) != 0L) {
        dirtyFlags = dirtyFlags or if (isProfileIconTextInputEditText) 2048L else 1024L
      }
      // The info view is shown (0) only when isProfile is true and is gone (8) otherwise,
      // including when there is no form model.
      firstnameIconVisibility = if (isProfileIconTextInputEditText) 0 else 8
    }
    if ((dirtyFlags and 0x284L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageCategoryLabel, travellerCategoryText)
    }
    if ((dirtyFlags and 0x2c0L) != 0L) {
      this.dobInputLayout.setHint(dobLabelRes)
    }
    if ((dirtyFlags and 0x280L) != 0L) {
      this.addTravellerContainer.visibility = profileEditVisibility
      this.deleteIcon.visibility = deleteIconVisibility
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstnameEditText, firstnameText)
      // Detach the previous model's watcher before attaching the new one. The last-name field
      // below follows the same order.
      boundFirstnameValidator?.let { this.firstnameEditText.removeTextChangedListener(it) }
      firstnameValidator?.let { this.firstnameEditText.addTextChangedListener(it) }
      boundFirstnameValidator = firstnameValidator
      this.firstnameInputLayout.setHint(firstnameLabelRes)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTitle, introText)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastnameEditText, lastnameText)
      boundLastnameValidator?.let { this.lastnameEditText.removeTextChangedListener(it) }
      lastnameValidator?.let { this.lastnameEditText.addTextChangedListener(it) }
      boundLastnameValidator = lastnameValidator
    }
    // Only a full invalidate sets 0x200, so these three listener fields are applied just then. A
    // listener assigned later takes effect at the next invalidateAll, not on a model change.
    if ((dirtyFlags and 0x200L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstnameEditText, null, null, null, firstnameInputListener)
      DialogUtils.setListeners(this.halfFareSwitch, null, halfFareListener)
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastnameEditText, null, null, null, lastnameInputListener)
    }
    if ((dirtyFlags and 0x2a0L) != 0L) {
      // The switch's checked state follows ageDependentLabel, while its enabled state below
      // follows isOverSixteen.
      DialogUtils.setChecked(this.halfFareSwitch, isAgeDependentLabelVisible)
    }
    if ((dirtyFlags and 0x288L) != 0L) {
      this.halfFareSwitch.setEnabled(isHalfFareVisible)
    }
    if ((dirtyFlags and 0x290L) != 0L) {
      // Example: on a density 3.0 screen 23 dp becomes 69 px and 16 dp becomes 48 px. The margin
      // changes only when the params are MarginLayoutParams, and otherwise the layout is left as
      // it is.
      val view: View = this.halfFareSwitch
      val layoutParams = view.layoutParams
      val lp = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else null
      if (lp != null) {
        lp.marginEnd = SharedHelpers.roundFloatToInt(halfFareMarginEnd * view.resources.displayMetrics.density)
        view.setLayoutParams(lp)
      }
    }
    if ((dirtyFlags and 0x301L) != 0L) {
      this.infoView.setVisibility(firstnameIconVisibility)
    }
    if ((dirtyFlags and 0x282L) != 0L) {
      // The save button is slot 11, the base's cancelButton; the base's saveButton is the add-travel-card button.
      this.cancelButton.setEnabled(isSwitchChecked)
    }
  }

  /**
   * Reports pending work while any bit has been set since the last executeBindings took the flags.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return if (this.dirtyFlags != 0L) true else false
    }
  }

  /**
   * 512 is 0x200, which is part of every mask tested in executeBindings, so the next pass rebinds
   * all views and reapplies the listeners.
   */
  override fun invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 512L
    }
    this.requestRebind()
  }

  /**
   * Each slot from 0 to 6 sets bit 1 shl slot when its fieldId is 0. Other field ids fall out of
   * the when and return false, as do unknown slots.
   */
  override fun n(localFieldId: Int, fieldId: Int, observable: Any?): Boolean {
    when (localFieldId) {
      0 -> {
        if (fieldId == 0) {
          synchronized(this) {
            this.dirtyFlags = 1L or this.dirtyFlags
            return true
          }
        }
      }
      1 -> {
        if (fieldId == 0) {
          synchronized(this) {
            this.dirtyFlags = 2L or this.dirtyFlags
            return true
          }
        }
      }
      2 -> {
        if (fieldId == 0) {
          synchronized(this) {
            this.dirtyFlags = 4L or this.dirtyFlags
            return true
          }
        }
      }
      3 -> {
        if (fieldId == 0) {
          synchronized(this) {
            this.dirtyFlags = 8L or this.dirtyFlags
            return true
          }
        }
      }
      4 -> {
        if (fieldId == 0) {
          synchronized(this) {
            this.dirtyFlags = 16L or this.dirtyFlags
            return true
          }
        }
      }
      5 -> {
        if (fieldId == 0) {
          synchronized(this) {
            this.dirtyFlags = 32L or this.dirtyFlags
            return true
          }
        }
      }
      6 -> {
        if (fieldId == 0) {
          synchronized(this) {
            this.dirtyFlags = 64L or this.dirtyFlags
            return true
          }
        }
      }
    }
    return false
  }

  /**
   * Id 6 takes the view model and 7 the form model, and any other id returns false.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    if (6 == variableId) {
      this.setViewModel(variable as TravellerEditViewModel?)
      return true
    }
    if (7 == variableId) {
      this.setFormModel(variable as TravellerViewModel?)
      return true
    }
    return false
  }

  /**
   * Maps layout ids to slots 12 to 20 of the bindings array.
   */
  companion object {
    @JvmField
    val sViewsWithIds = SparseIntArray()

    init {
      sViewsWithIds.put(R.id.fake_actionbar, 12)
      sViewsWithIds.put(R.id.header, 13)
      sViewsWithIds.put(R.id.introductoryText, 14)
      sViewsWithIds.put(R.id.space, 15)
      sViewsWithIds.put(R.id.addSwisspassTravellerButton, 16)
      sViewsWithIds.put(R.id.addSwisspassTravellerText, 17)
      sViewsWithIds.put(R.id.separatorOr, 18)
      sViewsWithIds.put(R.id.separatorText, 19)
      sViewsWithIds.put(R.id.lastnameTextInputLayout, 20)
    }
  }
}
