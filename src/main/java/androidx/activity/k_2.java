/*
 * Plain mutable holder for an object and an a2 value, both initially null.
 */
package androidx.activity;

import androidx.lifecycle.a2;

public final class k_2 {
    public Object a;
    public a2 b;
}
