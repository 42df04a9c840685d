/*
 * Lookup contract: list descriptors that match a kind filter and a name filter, or find one
 * classifier by Name and lookup location.
 */
package app.scope;

import app.classifier.Classifier;
import app.function.Lambda1;
import app.lookup.LookupLocation;
import app.naming.Name;

import java.util.Collection;

public interface ScopeContributor {
  Collection getContributedDescriptors(CicoScreenContent kindFilter, Lambda1 nameFilter);

  Classifier getContributedClassifier(Name name, LookupLocation location);
}
