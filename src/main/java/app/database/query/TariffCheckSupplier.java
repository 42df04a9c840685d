/*
 * Supplies a boolean, boxed as Boolean, by calling one of tc_2's single-letter static methods on a
 * fixed be_2 target. The kind given at construction decides which method runs and nothing else is
 * read, so one instance always calls the same method.
 */
package app.database.query;

import com.zalririx.sdk.internal.be_2;
import com.zalririx.sdk.internal.tc_2;

public final class TariffCheckSupplier implements ib.a_2 {
    public final int kind;
    public final be_2 target;

    public TariffCheckSupplier(be_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        boolean output;
        // The mapping is not in letter order: 0 is h, 1 to 4 are u to x, 5 is g, 6 to 8 are i to
        // k, 9 is o, 10 is l, 11 to 13 are q to s, 14 is m, 15 is n, 16 is p, 17 to 20 are c to f,
        // 21 is a, 22 is b, and every other value, negatives included, is t. Each letter from a to
        // x is reached by exactly one branch.
        switch (kind) {
            case 0:
                output = tc_2.h(target);
                break;
            case 1:
                output = tc_2.u(target);
                break;
            case 2:
                output = tc_2.v(target);
                break;
            case 3:
                output = tc_2.w(target);
                break;
            case 4:
                output = tc_2.x(target);
                break;
            case 5:
                output = tc_2.g(target);
                break;
            case 6:
                output = tc_2.i(target);
                break;
            case 7:
                output = tc_2.j(target);
                break;
            case 8:
                output = tc_2.k(target);
                break;
            case 9:
                output = tc_2.o(target);
                break;
            case 10:
                output = tc_2.l(target);
                break;
            case 11:
                output = tc_2.q(target);
                break;
            case 12:
                output = tc_2.r(target);
                break;
            case 13:
                output = tc_2.s(target);
                break;
            case 14:
                output = tc_2.m(target);
                break;
            case 15:
                output = tc_2.n(target);
                break;
            case 16:
                output = tc_2.p(target);
                break;
            case 17:
                output = tc_2.c(target);
                break;
            case 18:
                output = tc_2.d(target);
                break;
            case 19:
                output = tc_2.e(target);
                break;
            case 20:
                output = tc_2.f(target);
                break;
            case 21:
                output = tc_2.a(target);
                break;
            case 22:
                output = tc_2.b(target);
                break;
            default:
                output = tc_2.t(target);
        }
        return output;
    }
}
