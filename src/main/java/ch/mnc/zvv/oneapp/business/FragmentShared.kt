package ch.mnc.zvv.oneapp.business

/**
 * The fragments that the map shows in its fragment container: they are the job dialog fragments.
 */
typealias FragmentShared = JobDialogFragment
