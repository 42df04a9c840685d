package coil;

import android.content.Context;

public final class i_2 {
    /**
     * The application context is kept, so this holder never pins an Activity.
     */
    public final Context a;

    public final e6.c_2 b;

    public final coil.util.g c;

    public i_2(Context context) {
        this.a = context.getApplicationContext();

        this.b = coil.util.d_2.a;

        this.c = new coil.util.g();
    }
}
