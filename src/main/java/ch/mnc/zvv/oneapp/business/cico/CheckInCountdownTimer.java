/*
 * Counts down a check-in window on a 200 ms tick and writes a progress value and an mm:ss label
 * into a CountdownViewModel. When the time runs out it checks the session out through the view
 * model's lazily resolved tracking service, then calls the supplied callback.
 */
package ch.mnc.zvv.oneapp.business.cico;

import android.os.CountDownTimer;

import androidx.databinding.ObservableField;

import ch.mnc.zvv.oneapp.business.cico.services.CicoTrackingService;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import java.util.Arrays;

public final class CheckInCountdownTimer
extends CountDownTimer {

    public final CountdownViewModel viewModel;
    public final Function0 onFinished;
    public final float totalMillis;

    public CheckInCountdownTimer(CountdownViewModel countdownViewModel, Function0 function0, long l) {
        super(l, 200L);
        this.viewModel = countdownViewModel;
        this.onFinished = function0;
        // Progress is scaled against the view model's timeLeftMillis as read at construction, not
        // against the duration l given to the superclass.
        this.totalMillis = countdownViewModel.timeLeftMillis;
    }

    @Override
    public final void onFinish() {
        ((CicoTrackingService)((Lazy)this.viewModel.sessionService).getValue()).checkOut2();
        this.onFinished.invoke();
    }

    // Updates the progress value and the remaining time as mm:ss.
    @Override
    public final void onTick(long l) {
        CountdownViewModel countdownViewModel = this.viewModel;
        // The float division happens before the multiplication. For example, totalMillis 60000, l
        // 30000 and tickIntervalMillis 100 set 50.
        countdownViewModel.secondsLeft.set((int)(l / this.totalMillis * countdownViewModel.tickIntervalMillis));
        ObservableField observableField = countdownViewModel.stateHolder;
        // For example, 125000 ms gives 2 minutes and 5 seconds, shown as 02:05.
        Object[] objectArray = new Object[]{(long)(l / 1000L / (long)60), (long)(l / 1000L % (long)60)};
        observableField.set(String.format("%02d:%02d", Arrays.copyOf(objectArray, 2)));
    }
}
