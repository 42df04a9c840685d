/*
 * Keeps the application context taken from the given context, plus newly built default request
 * options and image loader options.
 */
package coil;

import android.content.Context;

public final class i_2 {
    public final Context a;

    public final coil.request.DefaultRequestOptions b;

    public final coil.util.ImageLoaderOptions c;

    public i_2(Context context) {
        this.a = context.getApplicationContext();

        this.b = new coil.request.DefaultRequestOptions();

        this.c = new coil.util.ImageLoaderOptions();
    }
}
