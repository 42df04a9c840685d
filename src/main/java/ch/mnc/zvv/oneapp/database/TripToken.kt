/*
 * Gson type token that carries TripResponse.Trip as a reflectable type for Gson.
 */
package ch.mnc.zvv.oneapp.database

import ch.mnc.zvv.oneapp.models.TripResponse

import com.google.gson.reflect.TypeToken

class TripToken : TypeToken<TripResponse.Trip>()
