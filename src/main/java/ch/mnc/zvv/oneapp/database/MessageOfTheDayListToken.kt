/*
 * Gson type token for a map from String to lists of Settings.MessageOfTheDay.
 */
package ch.mnc.zvv.oneapp.database

import ch.mnc.zvv.oneapp.models.Settings

import com.google.gson.reflect.TypeToken

class MessageOfTheDayListToken : TypeToken<Map<String, out List<out Settings.MessageOfTheDay>>>()
