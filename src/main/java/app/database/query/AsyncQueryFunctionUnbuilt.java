/*
 * Kind 0 of AsyncQueryFunction, an R8-merged query of the check-in SDK that no caller builds (the
 * app builds kind 1 only). The lines stand here unchanged, out of the build.
 */
package app.database.query;

import com.zalririx.sdk.internal.Ue;
import z8.e_2;

final class AsyncQueryFunctionUnbuilt {
    Object invoke(Object arg) {
            if (kind == 0) {
                return Ue.a((String) target, time, (String) extra, (e_2) arg);
            } else {
            }
    }
}
