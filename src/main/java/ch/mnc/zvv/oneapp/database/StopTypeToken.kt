/*
 * Gson type token that carries Stop as a reflectable type for Gson.
 */
package ch.mnc.zvv.oneapp.database

import ch.mnc.zvv.oneapp.models.Stop

import com.google.gson.reflect.TypeToken

class StopTypeToken : TypeToken<Stop>()
