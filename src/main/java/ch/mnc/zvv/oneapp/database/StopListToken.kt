/*
 * Gson type token for a list of Stop, kept past erasure.
 */
package ch.mnc.zvv.oneapp.database

import ch.mnc.zvv.oneapp.models.Stop

import com.google.gson.reflect.TypeToken

class StopListToken : TypeToken<List<out Stop>>()
