package coil;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.v_2;
import kotlinx.coroutines.w_2;

public final class o_2 extends AbstractCoroutineContextElement implements w_2 {

	public final p_2 b;

	public o_2(p_2 owner) {
		super(v_2.a);
		this.b = owner;
	}

	@Override
	public final void B0(Throwable th, CoroutineContext context) {
		b.getClass();
	}
}
