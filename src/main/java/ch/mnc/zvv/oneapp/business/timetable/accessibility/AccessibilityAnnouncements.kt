package ch.mnc.zvv.oneapp.business.timetable.accessibility

/** The handicap contact that the user chose: calling the contact centre, or opening its form. */
enum class AccessibilityAnnouncements {
    callSP,
    openSP,
}

/** The same contact choice under the name that the composables give it. */
typealias ContactHandicapCardType = AccessibilityAnnouncements
