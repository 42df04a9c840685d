package ch.mnc.zvv.oneapp.business.tickets;

import java.util.List;

/**
 * Listener for open, close, confirm and dismiss events; onConfirm receives a list.
 */
public interface TicketCallbacks {
    void onClose();

    void onConfirm(List list);

    void onDismiss();

    void onOpen();
}
