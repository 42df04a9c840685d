package ch.mnc.zvv.oneapp.business.tickets;

import ch.mnc.zvv.oneapp.models.Traveller;

/**
 * Holds the arguments of one k9.b_2.l call, so invoke can repeat it with whichever composer it
 * receives.
 */
public final class TravellerContent implements kotlin.jvm.functions.Function2 {
    public final boolean isFirst;
    public final boolean isSecond;
    public final kotlin.jvm.functions.Function1 onSelected;
    public final Traveller traveller;
    public final SelectionConfig state;
    public final androidx.lifecycle.MutableLiveData firstState;
    public final androidx.lifecycle.MutableLiveData secondState;
    public final int changedFlags;

    public TravellerContent(boolean isFirst, boolean isSecond, kotlin.jvm.functions.Function1 onSelected, Traveller traveller, SelectionConfig state, androidx.lifecycle.MutableLiveData firstState, androidx.lifecycle.MutableLiveData secondState, int changedFlags) {
        this.isFirst = isFirst;
        this.isSecond = isSecond;
        this.onSelected = onSelected;
        this.traveller = traveller;
        this.state = state;
        this.firstState = firstState;
        this.secondState = secondState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // changedFlags always gets bit 0 set before going through c_2.J. Every other argument is
        // the value captured at construction.
        k9.b_2.l(this.isFirst, this.isSecond, this.onSelected, this.traveller, this.state, this.firstState, this.secondState, composer, androidx.compose.runtime.c_2.J(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
