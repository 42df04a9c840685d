/*
 * Emits to eventFlow whether the stored user mode is ANONYMOUS, true or false.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

import ch.mnc.zvv.oneapp.models.UserMode

internal suspend fun TicketsViewModel.collectAnonymousUser() {
        val anonymous = stopRepository.value.getUserMode() == UserMode.ANONYMOUS
        eventFlow.emit(anonymous)
    }
