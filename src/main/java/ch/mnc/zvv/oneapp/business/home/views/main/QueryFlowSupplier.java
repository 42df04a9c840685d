/*
 * Supplies one of two database query results, chosen by queryKind: 0 queries the Ticket table with
 * a cutoff five minutes in the past, and any other value queries the SavedTrip table. Each call
 * reads the repositories through getValue on HomeViewModel's Lazy fields.
 */
package ch.mnc.zvv.oneapp.business.home.views.main;

import ch.mnc.zvv.oneapp.extensions.DateUtilsKt;
import ch.mnc.zvv.oneapp.repository.SavedTripRepository;
import ch.mnc.zvv.oneapp.repository.LocalTicketRepository;

import java.util.Calendar;

import app.dao2.EnumConverters;
import app.dao2.TicketLoader;

public final class QueryFlowSupplier implements kotlin.jvm.functions.Function0 {
    public final int queryKind;
    public final HomeViewModel holder;

    public QueryFlowSupplier(HomeViewModel holder, int queryKind) {
        this.queryKind = queryKind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.queryKind) {
            case 0:
                // settingsRepository must be a Lazy of LocalTicketRepository, otherwise the cast
                // fails.
                EnumConverters ticketDao = ((LocalTicketRepository) ((kotlin.Lazy) holder.settingsRepository).getValue()).ticketDao;
                Calendar calendar = DateUtilsKt.currentCalendar();
                // 12 is Calendar.MINUTE, so this moves the time back five minutes; at 10:00 the
                // cutoff becomes 09:55, read as milliseconds below.
                calendar.add(12, -5);
                long timeInMillis = calendar.getTimeInMillis();
                // The table name array and the loader carrying the cutoff are passed together to
                // the database call.
                return ticketDao.database.h().a(new String[]{"Ticket"}, new TicketLoader(ticketDao, timeInMillis, 0));
            default:
                // Any non-zero queryKind lands here. The ticketRepository field must hold a Lazy
                // of SavedTripRepository whose savedTripDao is a SavedTripDaoImpl.
                app.dao2.SavedTripDaoImpl savedTripDao = (app.dao2.SavedTripDaoImpl) ((SavedTripRepository) ((kotlin.Lazy) holder.ticketRepository).getValue()).savedTripDao;
                return savedTripDao.database.h().a(new String[]{"SavedTrip"}, new app.dao2.SavedTripMapper(savedTripDao, 1));
        }
    }
}
