/*
 * Supplies a class descriptor's members as collections: its constructors, its functions matching a
 * given name, its properties and its type aliases.
 */
package app.descriptors;

import naming.Name;
import declarations.ClassDescriptor;

import java.util.Collection;

public interface MemberFunctionSource {
    Collection getConstructors(ClassDescriptor classDescriptor);

    Collection getFunctions(Name name, ClassDescriptor classDescriptor);

    Collection getProperties(ClassDescriptor classDescriptor);

    Collection getTypeAliases(ClassDescriptor classDescriptor);
}
