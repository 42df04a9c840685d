/*
 * Gson type token for a list of Settings.InteractionCenterGroup elements, kept past erasure.
 */
package ch.mnc.zvv.oneapp.database

import ch.mnc.zvv.oneapp.models.Settings

import com.google.gson.reflect.TypeToken

class InteractionCenterGroupsToken : TypeToken<List<out Settings.InteractionCenterGroup>>()
