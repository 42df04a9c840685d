/*
 * Gson type token that carries LocationResponse.StopLocation as a reflectable type.
 */
package ch.mnc.zvv.oneapp.database

import ch.mnc.zvv.oneapp.api.hafas.LocationResponse

import com.google.gson.reflect.TypeToken

class StopLocationToken : TypeToken<LocationResponse.StopLocation>()
