package app.callback;

import androidx.activity.u_2;

public interface CallbackListener {
    /**
     * Declares one abstract method, so a lambda can implement it.
     */
    void onCallbackChanged(u_2 state);
}
