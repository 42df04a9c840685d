package ch.mnc.zvv.oneapp.repository

/**
 * The holder of the backend's error codes that every view model takes lazily from Koin.
 */
class ErrorCodes
