/*
 * Gson type token that carries Reservation as a reflectable type for Gson.
 */
package ch.mnc.zvv.oneapp.database

import ch.mnc.zvv.oneapp.models.Reservation

import com.google.gson.reflect.TypeToken

class ReservationTypeToken : TypeToken<Reservation>()
