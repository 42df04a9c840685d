package com.zalririx.sdk.internal;

import java.util.Set;

/**
 * A single-method callback that receives an untyped Set.
 */
public interface SetConsumer {
    void accept(Set set);
}
