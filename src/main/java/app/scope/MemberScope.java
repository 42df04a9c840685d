/*
 * Extends ScopeContributor with name sets for functions, classifiers and variables, and with
 * lookups of contributed functions and variables by Name and location.
 */
package app.scope;

import app.lookup.LookupLocation;
import app.lookup.VariableLocation;
import app.naming.Name;

import java.util.Collection;
import java.util.Set;

public interface MemberScope extends ScopeContributor {
  /**
   * ALL is the same object as CountContinuation.type and is shared by every implementation.
   */
  CountContinuation ALL = CountContinuation.type;

  Set getFunctionNames();

  Set getClassifierNames();

  Collection getContributedFunctions(Name name, LookupLocation location);

  Set getVariableNames();

  Collection getContributedVariables(Name name, VariableLocation location);
}
