/*
 * Marks the search as empty on the side that was being scrolled when the error type matches, and
 * returns false in every case.
 */
package ch.mnc.zvv.oneapp.business.timetable

import app.failure.ApiFailure
import app.util3.AppUtils2

class NoHafasTripCheck(val scrollDirectionBefore: Boolean?, val viewModel: TimetableViewModel) {
    suspend fun check(error: ApiFailure): Boolean {
        if (AppUtils2.getErrorType(error) == "nohafastripfound") {
            // False sets the from-side empty flag and true sets the to-side flag; a null scroll
            // direction posts nothing.
            when (scrollDirectionBefore) {
                false -> {
                    viewModel.isSearchFromEmpty.postValue(true)
                }

                true -> {
                    viewModel.isSearchToEmpty.postValue(true)
                }

                else -> {}
            }
        }

        return false
    }
}
