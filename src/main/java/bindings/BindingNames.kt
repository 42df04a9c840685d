package bindings

/**
 * The names that some screens' actions give to bindings that stand under other names; each points
 * at the binding that the app's mapper builds for the same layout. (The file sits with the other
 * bindings, left out with the app's cycle.)
 */

/** abo_bonuspass_calendar_activity */
typealias AboBonusPassCalendarBinding = app.databinding.BonusPassFlexBinding

/** search_stop_refined_activity */
typealias SearchStopRefinedBinding = databinding.SearchStopRefinedActivityBinding
