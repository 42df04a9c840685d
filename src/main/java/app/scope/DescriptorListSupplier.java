/*
 * Builds descriptor lists for owner's class declaration on demand. Kind 0 yields the valueOf and
 * values functions. Any other kind yields the entries property, or kotlin.collections.t.a when
 * owner.includeEntries is false.
 */
package app.scope;

import app.declaration.ClassDeclaration;
import app.descriptor.FunctionDescriptor;
import app.factory.DescriptorFactory;
import app.function.Lambda0;
import app.util.ListUtils;

public final class DescriptorListSupplier implements Lambda0 {
  public final int kind;
  public final PassSaveContinuation owner;

  public DescriptorListSupplier(PassSaveContinuation owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    // Each invoke call creates new descriptors; nothing is cached here.
    switch (kind) {
      case 0:
        {
          // The order is fixed: index 0 is valueOf and index 1 is values.
          FunctionDescriptor[] functions = new FunctionDescriptor[2];
          ClassDeclaration source = owner.classDeclaration;
          functions[0] = DescriptorFactory.createValueOfMethod(source);
          functions[1] = DescriptorFactory.createValuesMethod(source);
          return ListUtils.listOf(functions);
        }
      default:
        // Every kind other than 0, not just 1, lands here, and owner.includeEntries is read at
        // call time rather than at construction.
        return owner.includeEntries
            ? ListUtils.listOfNotNull(DescriptorFactory.createEntriesProperty(owner.classDeclaration))
            : kotlin.collections.t.a;
    }
  }
}
