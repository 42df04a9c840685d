/*
 * Shared, observable login mode; it starts as WITHOUT_SWISSPASS until some code sets it.
 */
package ch.mnc.zvv.oneapp.helpers;

import androidx.lifecycle.MutableLiveData;

public abstract class LoginStateHolder {

    public static final MutableLiveData loginState = new MutableLiveData(SwissPassMode.WITHOUT_SWISSPASS);

}
