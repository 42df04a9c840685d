package ch.mnc.zvv.oneapp.business.abos.halftaxplus

import android.content.Context
import android.content.Intent
import app.util3.AppUtils
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusOverviewActivity
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo

/** Opens the balance overview of an activated contract; the screen reads it from the "INFO" extra. */
fun AppUtils.Companion.openHalftaxPlusOverview(context: Context, info: HtaPlusBalanceInfo) {
    context.startActivity(Intent(context, HalftaxPlusOverviewActivity::class.java).putExtra("INFO", info))
}
