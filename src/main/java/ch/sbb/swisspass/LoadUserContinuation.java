/*
 * Continuation for AccountRepository.loadUser with a saved boolean, two saved objects, a label and
 * the result. On resume it stores the result, sets label's sign bit and calls loadUser(null,
 * this).
 */
package ch.sbb.swisspass;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadUserContinuation extends ContinuationImpl {
	boolean Z$0;

	Object L$0;

	Object L$1;
	int label;
	Object result;
	final AccountRepository this$0;

	public LoadUserContinuation(final AccountRepository accountRepository, ContinuationImpl continuation) {
		super(continuation);
		this.this$0 = accountRepository;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.this$0.loadUser(null, this);
	}
}
