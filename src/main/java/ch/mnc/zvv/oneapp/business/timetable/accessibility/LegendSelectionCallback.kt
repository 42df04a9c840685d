package ch.mnc.zvv.oneapp.business.timetable.accessibility

/**
 * Stores the contact chosen in the handicap section on the view model.
 */
class LegendSelectionCallback(
    val viewModel: AccessibilityViewModel,
    val kind: Int
) : Function1<ContactHandicapCardType, Unit> {
    override fun invoke(it: ContactHandicapCardType) {
        // Whatever the kind, the chosen contact replaces the current account value.
        when (kind) {
            0 -> viewModel.modeLiveData.value = it
            else -> viewModel.modeLiveData.value = it
        }
    }
}
