/*
 * Holds a trip's notes for display: the first note's text is kept apart and the rest become a list
 * of note view models. Flags tell whether any notes exist, whether the list has items, and whether
 * loading shows.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import android.graphics.drawable.ColorDrawable
import androidx.lifecycle.MutableLiveData as y0
import androidx.lifecycle.map
import app.ui.support.UiHelpers
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.TripResponse
import androidx.core.content.ContextCompat as PermissionChecker

class TripNotesViewModel(app: Application) : BaseViewModel(app) {
    companion object {
        const val INITIAL_INDEX = 0
    }
    val notes = MyObservableArrayList<NoteViewModel>()
    val firstNote = y0("")
    val hasNotes = y0(false)
    val placeholderBackground = ColorDrawable(PermissionChecker.getColor(UiHelpers.requireAppContext(), R.color.contentBackground))
    val isLoading = y0(false)
    val hasItems = y0(true)

    /**
     * Recomputes only when isLoading changes, so a later change to hasItems alone does not update
     * it.
     */
    val isLoadingState = isLoading.map {
        it && hasItems.value != true
    }

    fun setNotes(noteList: List<TripResponse.Note>) {
        this.notes.clear()
        val realNotes = noteList.toMutableList()
        if (realNotes.isNotEmpty()) {
            // Removing the first note leaves only the rest for the list; a single note gives
            // firstNote text and an empty list.
            firstNote.value = realNotes.removeAt(INITIAL_INDEX).value
            this.notes.replaceAll(realNotes.map { NoteViewModel(getApplication(), it) })
        }
        // hasNotes counts the first note while hasItems does not; with empty input, firstNote
        // keeps its earlier value.
        hasNotes.value = noteList.isNotEmpty()
        hasItems.value = this.notes.isNotEmpty()
        isLoading.value = false
    }
}
