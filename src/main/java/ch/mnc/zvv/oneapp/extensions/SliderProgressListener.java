/*
 * Writes seek bar progress into a LiveData as a fraction, progress divided by 100, so progress 75
 * becomes 0.75.
 */
package ch.mnc.zvv.oneapp.extensions;

import android.widget.SeekBar;

import androidx.lifecycle.MutableLiveData;

public final class SliderProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final MutableLiveData liveData;

    public SliderProgressListener(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes not made by the user are ignored, so setting the bar's progress in code never
        // writes back to liveData.
        if (fromUser) {
            this.liveData.setValue(Double.valueOf(progress / 100.0d));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
