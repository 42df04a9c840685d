/*
 * Abstract data-binding base for an input screen with a title, a text input with its layout and a
 * confirm button, plus a TicketInputViewModel assigned through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ch.mnc.zvv.oneapp.business.tickets.TicketInputViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TicketInputBinding extends androidx.databinding.r_2 {
    public static final int INIT_MARKER;
    public final Button confirmButton;
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;
    public final TextView titleText;
    public TicketInputViewModel viewModel;

    static {
        INIT_MARKER = 0;
    }

    /**
     * Arguments arrive as title, button, layout, edit text, an order that differs from the field
     * declarations. The third goes to inputLayout and the fourth to inputEditText.
     */
    public TicketInputBinding(androidx.databinding.f_2 androidxDatabindingBindingComponent, View decorView, TextView textView, Button confirmButton2, TextInputLayout inputTextLayout, TextInputEditText inputText) {
        super(2, decorView, androidxDatabindingBindingComponent);
        this.titleText = textView;
        this.confirmButton = confirmButton2;
        this.inputLayout = inputTextLayout;
        this.inputEditText = inputText;
    }

    public abstract void setViewModel(TicketInputViewModel ticketInputViewModel);
}
