package ch.datatrans.payment;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y0_2;

public final class ProcessingViewModel extends ViewModel {
    /**
     * Held in a ViewModel so the status outlives activity recreation.
     */
    public final y0_2 processingStatus = new y0_2();
}
