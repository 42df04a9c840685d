/*
 * Wraps a Lambda0 and post-processes its result by kind. Kind 0 treats the result as a
 * MemberScope, and any other kind passes it as an Iterable to kotlin.collections.o_2.j1.
 */
package app.scope;

import app.function.Lambda0;

public final class ResultMapper implements Lambda0 {
  public final int kind;
  public final Lambda0 delegate;

  public ResultMapper(int kind, Lambda0 delegate) {
    this.kind = kind;
    this.delegate = delegate;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        {
          // Throws ClassCastException if the delegate returns something that is not a MemberScope;
          // the default branch casts to Iterable the same way.
          MemberScope scope = (MemberScope) delegate.invoke();
          // Unwrap an adapter so the underlying scope is returned
          return scope instanceof CipherInput ? ((CipherInput) scope).getActualScope() : scope;
        }
      default:
        return kotlin.collections.o_2.j1((Iterable) delegate.invoke());
    }
  }
}
