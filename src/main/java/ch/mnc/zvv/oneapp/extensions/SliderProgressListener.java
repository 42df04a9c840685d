package ch.mnc.zvv.oneapp.extensions;

import android.widget.SeekBar;

import androidx.lifecycle.y0_2;

public final class SliderProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final y0_2 liveData;

    public SliderProgressListener(y0_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the value, so setting progress from code does not write back into
        // liveData. Progress 45 becomes 0.45.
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
