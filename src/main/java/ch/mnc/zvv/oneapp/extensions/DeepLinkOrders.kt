package ch.mnc.zvv.oneapp.extensions

import androidx.appcompat.app.AppCompatActivity
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.SaleFunnel

/**
 * Starts the multicard order of the given params; onFinished runs once the order flow is started.
 */
fun AppCompatActivity.startMultiTicketOrder(params: NovaOrderParams, funnel: SaleFunnel, onFinished: () -> Unit) {
    startOrderFlow(params, funnel)
    onFinished()
}

/**
 * Starts the ticket order of the given params, limited to zoneTo zones when given; onFinished runs
 * once the order flow is started.
 */
fun AppCompatActivity.startSingleTicketOrder(params: NovaOrderParams, zoneTo: Int?, funnel: SaleFunnel, onFinished: () -> Unit) {
    startPurchaseFlow(params, funnel, steps = zoneTo)
    onFinished()
}
