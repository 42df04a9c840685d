package ch.mnc.zvv.oneapp.business.map

import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import ch.mnc.zvv.oneapp.models.Traveller

/**
 * The traveller in the "fellow_traveller" extra, read with the typed getParcelableExtra of
 * Android 13 and later; null when the extra is missing.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun Intent.extractFellowTraveller(): Traveller? = getParcelableExtra("fellow_traveller", Traveller::class.java)
