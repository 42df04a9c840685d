/*
 * Renders one of two rows, chosen by which constructor ran. Kind 0 is a date row drawn by
 * ListUtils.DateRow, and kind 1 is styled text drawn by SharedHelpers.StyledText. The shared text,
 * enabled and callback fields change meaning with the kind, and invoke casts them back
 * accordingly.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

import dialogs.ListUtils;
import app.ui.helpers.SharedHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Calendar;

public final class ShopDateContent implements Function2 {

    public final int kind;

    /**
     * Holds a String for kind 1 and a Calendar for kind 0.
     */
    public final Object text;

    public final boolean enabled;

    /**
     * Holds an n0_2 for kind 1 and a Function1 for kind 0.
     */
    public final Object callback;

    public final int changed;

    public ShopDateContent(String text, boolean enabled,
                           androidx.compose.ui.text.n0_2 annotatedText,
                           int flags, int changed) {
        this.kind = 1;
        this.text = text;
        this.enabled = enabled;
        this.callback = annotatedText;
        this.changed = changed;
    }

    /**
     * The boolean named minDate goes first to DateRow, and the Calendar named maxDate goes second.
     */
    public ShopDateContent(boolean minDate, Calendar maxDate,
                           Function1 onDateSelected, int changed) {
        this.kind = 0;
        this.enabled = minDate;
        this.text = maxDate;
        this.callback = onDateSelected;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object input1, Object input2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) input1;
        switch (kind) {
            case 0:
                Calendar toDate = (Calendar) text;
                Function1 fromDate = (Function1) callback;
                ((Integer) input2).getClass();
                // changed | 0x1 sets the low bit before c_2.J receives it; for example, changed =
                // 4 becomes 5, while changed = 5 stays 5.
                ListUtils.DateRow(enabled, toDate, fromDate, composer,
                        androidx.compose.runtime.c_2.J(changed | 0x1));
                return Unit.INSTANCE;

            default:
                String string = (String) text;
                androidx.compose.ui.text.n0_2 annotatedString = (androidx.compose.ui.text.n0_2) callback;
                ((Integer) input2).getClass();
                SharedHelpers.StyledText(string, enabled, annotatedString,
                        composer,
                        androidx.compose.runtime.c_2.J(1), changed);
                return Unit.INSTANCE;
        }
    }
}
