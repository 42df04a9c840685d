/*
 * Gson type token that keeps List<String> for deserializing string lists.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import com.google.gson.reflect.TypeToken

class TripPurchaseListType : TypeToken<List<String>>()
