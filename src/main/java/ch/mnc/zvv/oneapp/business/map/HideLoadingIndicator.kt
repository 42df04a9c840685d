/*
 * Hides the map's loading bar when the binding is present and of the expected type.
 */
package ch.mnc.zvv.oneapp.business.map

import android.view.View

import app.databinding.TimetableMapBindingBase

internal suspend fun MapActivity.hideLoadingIndicator(){
    (binding as TimetableMapBindingBase?)?.loadingBar?.visibility = View.GONE
}
