package ch.mnc.zvv.oneapp.business.multicards

/**
 * The view model of [MyMulticardsActivity] is the one that syncs the multi-ride card statuses.
 */
typealias MyMulticardsViewModel = MulticardSyncViewModel
