/*
 * Listener interface with one callback that receives a ComponentActivity.
 */
package app.callback;

import androidx.activity.ComponentActivity;

public interface CallbackListener {
    void onCallbackChanged(ComponentActivity state);
}
