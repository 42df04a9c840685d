/*
 * Continuation for AccountRepository.loadConfigurationPage holding two saved slots, a label and
 * the result. Resuming records the result, ORs Integer.MIN_VALUE into label and re-enters
 * loadConfigurationPage with three nulls and itself.
 */
package ch.sbb.swisspass;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadConfigurationPageContinuation extends ContinuationImpl {
	Object L$0;

	Object L$1;
	int label;
	Object result;
	final AccountRepository this$0;

	public LoadConfigurationPageContinuation(final AccountRepository accountRepository, ContinuationImpl continuation) {
		super(continuation);

		this.this$0 = accountRepository;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.this$0.loadConfigurationPage(null, null, null, this);
	}
}
