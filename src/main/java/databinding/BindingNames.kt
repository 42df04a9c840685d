package databinding

/**
 * The names that some screens give to bindings that stand under other names; each points at the
 * binding that the app's mapper builds for the same layout.
 */
typealias EditTravellerBinding = app.databinding.TravellerEditBinding

/** timetable_ticket_options_activity */
typealias TimetableTicketOptionsBinding = TimetableTicketOptionsActivityBinding

/** timetable_ticket_options_non_human_selection_activity */
typealias TimetableTicketOptionsNonHumanSelectionActivityBinding = app.databinding.TimetableTicketOptionsNonHumanSelectionActivityBinding

/** traveller_tickets_choice */
typealias TravellerTicketsChoiceBinding = app.databinding.TravellerTicketBindingImpl

/** timetable_activity */
typealias ActivityTimetableBinding = app.databinding.TimetableBindingImpl

/** travel_time_edit_fragment */
typealias SheetTravelTimeBinding = app.databinding.ChoiceBinding
