/*
 * Flow collector that formats each nullable Long with UiHelpers.formatTicketDate and emits the
 * result to the wrapped collector.
 */
package ch.mnc.zvv.oneapp.business.profile

import app.ui.helpers2.UiHelpers
import kotlinx.coroutines.flow.FlowCollector

class FormattedLongCollector(private val upstream: FlowCollector<Any?>) : FlowCollector<Long?> {
    override suspend fun emit(value: Long?) {
        upstream.emit(UiHelpers.formatTicketDate(value))
    }
}
