package ch.mnc.zvv.oneapp.business.profile

import formatting.formatTicketDate
import kotlinx.coroutines.flow.FlowCollector

class FormattedLongCollector(private val upstream: FlowCollector<Any?>) : FlowCollector<Long?> {
    override suspend fun emit(value: Long?) {
        upstream.emit(value.formatTicketDate())
    }
}
