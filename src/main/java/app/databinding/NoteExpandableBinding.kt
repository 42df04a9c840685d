/*
 * Binds a TripNotesViewModel to an expandable notes header made of a container, a title, an expand
 * icon and a list of notes. Each source of change owns one bit of dirtyFlags. n sets bits 0 to 3
 * when the observed firstNote, isLoadingState, isLoading or hasItems values change, setViewModel
 * sets 0x10 and invalidateAll sets 0x20. executeBindings takes and clears those bits under the
 * lock, rereads only the values whose masks match, and then writes only the matching views. A
 * click on the container reaches _internalCallbackOnClick through expandListener, which animates
 * the arrow and toggles isLoading, and that change comes back through n as bit 2 to show or hide
 * the list.
 */
package app.databinding

import android.animation.ObjectAnimator
import android.graphics.drawable.ColorDrawable
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding

import callback.ClickHandler
import callback.ClickListener
import ch.mnc.zvv.oneapp.business.common.TripNotesViewModel
import ch.mnc.zvv.oneapp.extensions.observeChildViews
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import kotlin.Pair as Pair2
import util.flip

class NoteExpandableBinding private constructor(root: View, bindings: Array<Any?>) : StopInfoBinding(null, root, bindings[2] as AppCompatImageView, bindings[0] as ConstraintLayout, bindings[1] as TextView), ClickHandler {
  /**
   * Starts with every bit set, but the init block's invalidateAll replaces it with 0x20 before any
   * binding runs.
   */
  @JvmField
  var dirtyFlags: Long = -1L

  @JvmField
  val noteList: LinearLayout

  @JvmField
  val expandListener: ClickListener

  /**
   * The primary constructor reads the bindings array as slot 0 container, 1 title, 2 icon and 3
   * note list.
   */
  constructor(root: View) : this(root, ViewDataBinding.m(root, 5, null, sViewsWithIds))

  init {
    this.icon.tag = null
    noteList = bindings[3] as LinearLayout
    noteList.tag = null
    this.container.tag = null
    this.titleText.tag = null
    setRootTag(root)
    // Clicks are created with this binding as handler and source id 1, so they land in
    // _internalCallbackOnClick.
    expandListener = ClickListener(this, 1)
    // Forces a first full bind, because 0x20 is part of every mask tested in executeBindings.
    invalidateAll()
  }

  /**
   * Example: flags 0 become 0x10, which intersects 0x31, 0x32, 0x34, 0x38 and 0x30, so the next
   * executeBindings rereads every value from the new model and moves its observers there.
   */
  override fun setViewModel(viewModel: TripNotesViewModel?) {
    this.viewModel = viewModel
    synchronized(this) {
      this.dirtyFlags = this.dirtyFlags or 0x10L
    }
    notifyPropertyChanged(6)
    this.requestRebind()
  }

  /**
   * When isLoading is true the arrow turns from 0 to -180 degrees, and otherwise it runs on the
   * flipped pair. The flag is toggled only after the animation starts, and the change returns
   * through n to set the icon rotation and the list visibility.
   */
  override fun _internalCallbackOnClick(sourceId: Int, view: View) {
    viewModel?.apply {
      val rotationKeyframe = Pair2(0.0f, -180.0f)
      val calculatedRotation = if (isLoading.value!!) rotationKeyframe else rotationKeyframe.flip()
      val startRotation = calculatedRotation.first.toFloat()
      val endRotation = calculatedRotation.second.toFloat()

      // The arrow is looked up under the clicked view, not through this binding's icon field.
      val view = view.findViewById<View>(R.id.expand)

      val rotateAnim = ObjectAnimator.ofFloat(view, View.ROTATION, startRotation, endRotation)
      rotateAnim.duration = 300
      rotateAnim.start()

      isLoading.value = !isLoading.value!!
    }
  }

  override fun executeBindings() {
    // Flags are copied and cleared under the same lock that n and the setters use, so a change
    // arriving during the pass sets fresh bits for a later pass instead of being lost.
    var dirtyFlags = synchronized(this) {
      val flags = this.dirtyFlags
      this.dirtyFlags = 0L
      flags
    }
    val viewModel = this.viewModel

    var notes: MyObservableArrayList<*>? = null

    var notesVisibility = 0

    var placeholderBackgroundDrawable: ColorDrawable? = null

    var rotationAngle = 0.0f

    var firstNoteTitle: String? = null

    var noteContainerOnClickVisibility = false

    var imageViewVisibility = 0

    var contentDescription: String? = null

    if (dirtyFlags and 0x3fL != 0L) {
      if (dirtyFlags and 0x31L != 0L) {
        val viewModelFirstNote = viewModel?.firstNote
        // Slot 0 is re-pointed at the current model's LiveData, so replacing the model stops
        // updates from the old one.
        this.updateLiveDataRegistration(0, viewModelFirstNote)
        if (viewModelFirstNote != null) {
          firstNoteTitle = viewModelFirstNote.value
        }
      }

      if (dirtyFlags and 0x32L != 0L) {
        val viewModelIsLoadingState = viewModel?.isLoadingState
        this.updateLiveDataRegistration(1, viewModelIsLoadingState)
        if (viewModelIsLoadingState != null) {
          contentDescription = viewModelIsLoadingState.value?.toString()
        }
      }

      // Notes and placeholder background are plain fields with no observer, so they are reread
      // only when the model is replaced (0x10) or all is invalidated (0x20).
      if (dirtyFlags and 0x30L != 0L && viewModel != null) {
        placeholderBackgroundDrawable = viewModel.placeholderBackground
        notes = viewModel.notes
      }

      if (dirtyFlags and 0x34L != 0L) {
        val viewModelIsLoading = viewModel?.isLoading
        this.updateLiveDataRegistration(2, viewModelIsLoading)
        // safeUnbox turns a missing value into false, so a null model or unset LiveData hides the
        // list and sets the icon to 180 degrees.
        val isLoading = ViewDataBinding.safeUnbox(viewModelIsLoading?.value)
        if (dirtyFlags and 0x34L != 0L) {
          dirtyFlags = dirtyFlags or if (isLoading) 2560L else 1280L
        }

        // Example: isLoading true gives visibility 0 (VISIBLE) and rotation 0, while false gives 8
        // (GONE) and 180.
        notesVisibility = if (isLoading) 0 else 8
        rotationAngle = if (!isLoading) 180.0f else 0.0f
      }

      if (dirtyFlags and 0x38L != 0L) {
        val viewModelHasItems = viewModel?.hasItems
        this.updateLiveDataRegistration(3, viewModelHasItems)
        val hasItems = ViewDataBinding.safeUnbox(viewModelHasItems?.value)
        if (dirtyFlags and 0x38L != 0L) {
          dirtyFlags = dirtyFlags or if (hasItems) 128L else 64L
        }

        // hasItems drives both the icon's visibility and the flag handed over with expandListener
        // for the container.
        noteContainerOnClickVisibility = hasItems
        imageViewVisibility = if (hasItems) 0 else 8
      }
    }

    if (dirtyFlags and 0x32L != 0L && ViewDataBinding.SDK_INT >= 4) {
      this.icon.contentDescription = contentDescription
    }

    if (dirtyFlags and 0x34L != 0L) {
      if (ViewDataBinding.SDK_INT >= 11) {
        this.icon.rotation = rotationAngle
      }
      this.noteList.visibility = notesVisibility
    }

    if (dirtyFlags and 0x38L != 0L) {
      this.icon.visibility = imageViewVisibility
      com.ralderel.sdk.core.internal.utils.s.K(this.container, this.expandListener, noteContainerOnClickVisibility)
    }

    if (dirtyFlags and 0x30L != 0L) {
      observeChildViews(this.noteList, notes, R.layout.note_list_item)
      this.container.background = placeholderBackgroundDrawable
    }

    if (dirtyFlags and 0x31L != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, firstNoteTitle)
    }
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) { return if (this.dirtyFlags != 0L) true else false }
  }

  override fun invalidateAll() {
    synchronized(this) { this.dirtyFlags = 32L }
    this.requestRebind()
  }

  /**
   * localFieldId is the slot given to updateLiveDataRegistration. Only fieldId 0 sets that slot's
   * bit, and any other field id or unknown slot returns false.
   */
  override fun n(localFieldId: Int, fieldId: Int, observable: Any?): Boolean {
    when (localFieldId) {
      0 -> {
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
            return true
          }
        }
        return false
      }

      1 -> {
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
            return true
          }
        }
        return false
      }

      2 -> {
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
            return true
          }
        }
        return false
      }

      3 -> {
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags = dirtyFlags or 8L
            return true
          }
        }
        return false
      }
    }
    return false
  }

  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    if (6 == variableId) {
      this.setViewModel(variable as TripNotesViewModel?)
      return true
    } else {
      return false
    }
  }

  companion object {
    @JvmField
    val sViewsWithIds = SparseIntArray()

    init {
      // Registers the notesIcon id under slot 4.
      sViewsWithIds.put(R.id.notesIcon, 4)
    }
  }
}
