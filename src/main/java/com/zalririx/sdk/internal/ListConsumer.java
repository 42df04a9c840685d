/*
 * A single-method callback that receives an untyped List.
 */
package com.zalririx.sdk.internal;

import java.util.List;

public interface ListConsumer {
    void accept(List list);
}
