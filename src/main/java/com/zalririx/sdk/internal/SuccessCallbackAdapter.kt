/*
 * Bridges a Play services task success listener to the resumer, passing the result unchanged.
 */
package com.zalririx.sdk.internal

import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallbackAdapter(private val function: ContinuationResumer) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        function.invoke(result)
    }
}
