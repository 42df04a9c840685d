/*
 * Observable field whose value is rebuilt on every get: a QR code drawable for the ticket, or null
 * unless selectedIndex is positive and the ticket has an e-ticket payload.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class QrCodeDrawable extends androidx.databinding.ObservableField {
    final TicketDetailViewModel viewModel;

    public QrCodeDrawable(TicketDetailViewModel ticketDetailViewModel, androidx.databinding.Observable[] dependencies) {
        super(dependencies);
        this.viewModel = ticketDetailViewModel;
    }

    @Override
    public final Object get() {
        TicketDetailViewModel ticketDetailViewModel = this.viewModel;
        // ViewWidthListener writes the image view's width into selectedIndex, so a width of 0
        // yields null here.
        boolean hasQrCode = ((Number) ticketDetailViewModel.selectedIndex.get()).intValue() > 0 && ticketDetailViewModel.getTicket().getEticketPayload() != null;
        TicketDetailViewModel ticketDetailViewModel2 = this.viewModel;
        if (!hasQrCode) {
            return null;
        }
        kotlin.Pair pairQrCode = ticketDetailViewModel2.getTicket().qrCode(((Number) ticketDetailViewModel2.selectedIndex.get()).intValue());
        // Each get writes the pair's first value into secondaryIndex as a side effect, then wraps
        // the pair's bitmap with the app's resources.
        ticketDetailViewModel2.secondaryIndex.set((Integer) pairQrCode.getFirst());
        return new BitmapDrawable(ticketDetailViewModel2.getApp().getResources(), (Bitmap) pairQrCode.getSecond());
    }
}
