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

    /** The offer binding's confirm button with neither city chosen. */
    default void onNoOfferSelected() {
        onDismiss();
    }

    /** The offer binding's secondary (info) button. */
    default void onSecondaryAction() {
        onClose();
    }

    /** The offer binding's confirm button with the chosen offers. */
    default void onOffersSelected(List<NovaOffer> list) {
        onConfirm(list);
    }
}
