/*
 * FrameLayout that gives each instance its own empty HashMap and adds only the single-Context
 * constructor.
 */
package app.ui.widgets;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.HashMap;

public final class KeyedFrameLayout extends FrameLayout {

    public final HashMap viewCache = new HashMap<>();

    public KeyedFrameLayout(Context context) {
        super(context);
    }
}
