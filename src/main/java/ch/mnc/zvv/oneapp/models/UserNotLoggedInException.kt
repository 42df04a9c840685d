/*
 * Exception type that carries no message and no cause.
 */
package ch.mnc.zvv.oneapp.models

class UserNotLoggedInException() : Exception()
