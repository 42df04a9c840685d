package ch.datatrans.payment;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y0_2;

/**
 * Seven independent states held in a ViewModel so they outlive activity recreation.
 */
public final class ViewModelState extends ViewModel {
    public final y0_2 amountState = new y0_2();
    public final y0_2 currencyState = new y0_2();
    public final y0_2 cardState = new y0_2();
    public final y0_2 resultState = new y0_2();
    public final y0_2 errorState = new y0_2();
    public final y0_2 progressState = new y0_2();
    public final y0_2 navigationState = new y0_2();
}
