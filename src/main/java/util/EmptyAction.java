/*
 * RxJava Action that does nothing when run and names itself in toString.
 */
package util;

import io.reactivex.rxjava3.functions.Action;

public final class EmptyAction implements Action {
    public final void run() {
    }

    public final String toString() {
        return "EmptyAction";
    }
}
