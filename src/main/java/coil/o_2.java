/*
 * A coroutine exception handler registered under CoroutineExceptionHandler.Key that holds a
 * RealImageLoader. handleException ignores the context and throwable and only calls getClass on
 * the loader.
 */
package coil;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

import coil.RealImageLoader;

public final class o_2 extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

	public final RealImageLoader b;

	public o_2(RealImageLoader owner) {
		super(CoroutineExceptionHandler.Key);
		this.b = owner;
	}

	@Override
	public final void handleException(CoroutineContext context, Throwable th) {
		b.getClass();
	}
}
