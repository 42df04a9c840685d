/*
 * Recomputes the dependent fields and stores them in the observable dependentFields.
 */
package ch.mnc.zvv.oneapp.business.timetable

suspend fun TimetableOptionsViewModel.updateDependentFields() {
    dependentFields.set(computeDependentFields())
}
