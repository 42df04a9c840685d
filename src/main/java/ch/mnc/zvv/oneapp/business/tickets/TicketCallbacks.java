package ch.mnc.zvv.oneapp.business.tickets;

import java.util.List;

import ch.mnc.zvv.oneapp.models.NovaOffer;

/**
 * Listener for open, close, confirm and dismiss events; onConfirm receives a list.
 */
public interface TicketCallbacks {
    void onClose();

    void onConfirm(List<NovaOffer> list);

    void onDismiss();

    void onOpen();
}
