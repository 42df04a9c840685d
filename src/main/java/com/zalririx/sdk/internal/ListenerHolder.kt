/*
 * Abstract base that keeps a FunctionListenerWrapper for subclasses.
 */
package com.zalririx.sdk.internal

internal abstract class ListenerHolder(val listener: FunctionListenerWrapper)
