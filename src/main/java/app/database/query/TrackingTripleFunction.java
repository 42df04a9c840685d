/*
 * Unboxes the first argument as a Long and passes it with two Strings to Y8.a, returning its
 * result.
 */
package app.database.query;

import com.zalririx.sdk.internal.Y8;

public final class TrackingTripleFunction implements ib.o_2 {

    @Override public Object invoke(Object arg1, Object arg2, Object arg3) {
        return Y8.a(
            ((Long) arg1).longValue(), (String) arg2, (String) arg3);
    }
}
