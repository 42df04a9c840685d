/*
 * Singleton scope whose function, classifier and variable name sets are all EmptySet.INSTANCE, so
 * every caller gets the same empty set instance.
 */
package app.scope;

import java.util.Set;

import kotlin.collections.EmptySet;

public final class EmptyScope extends JourneyCheckContinuation {
  public static final EmptyScope INSTANCE = new EmptyScope();

  @Override
  public final Set getFunctionNames() {
    return EmptySet.INSTANCE;
  }

  @Override
  public final Set getClassifierNames() {
    return EmptySet.INSTANCE;
  }

  @Override
  public final Set getVariableNames() {
    return EmptySet.INSTANCE;
  }
}
