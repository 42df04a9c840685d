package app.generated.callback;

import android.widget.CompoundButton;

/** The checked-change listener that a binding sets on a check box: it hands the change to the binding with its source id. */
public final class CityCallback implements CompoundButton.OnCheckedChangeListener {
    private final CheckableCallback listener;
    private final int sourceId;

    public CityCallback(CheckableCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        listener.onCheckedChange(sourceId);
    }
}
