/*
 * One object serves as an RxJava Predicate, Function and Consumer. test lets through only present
 * Optional<Activity> values and apply unwraps them, so using it as a filter and then a map yields
 * just the activity. Calling apply on an empty Optional throws NoSuchElementException, which is
 * why the filter must come before the map.
 */
package com.ralderel.sdk.core.internal.conversation.ui

import android.app.Activity
import android.graphics.Bitmap
import java.util.Objects
import java.util.Optional

class CheckedStateListener:io.reactivex.rxjava3.functions.Consumer<Bitmap>, io.reactivex.rxjava3.functions.Function<Optional<Activity>, Activity>, io.reactivex.rxjava3.functions.Predicate<Optional<Activity>> {
    override fun accept(it: Bitmap) {
         }

    override fun apply(source: Optional<Activity>): Activity {
        Objects.toString(source.get())
        return source.get() }

    override fun test(t: Optional<Activity>): Boolean {
        return t.isPresent
    }

    companion object {
        val offer = CheckedStateListener()
        val context =CheckedStateListener()
    }
}
