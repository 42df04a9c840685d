/*
 * Class lookup by name: lists class names under an FqName, tests whether a named class exists
 * there, and resolves a ClassId to a ClassDescriptor.
 */
package app.descriptors;

import naming.ClassId;
import naming.FqName;
import naming.Name;
import declarations.ClassDescriptor;

import java.util.Collection;

public interface ClassDescriptorSource {
    Collection getClassNames(FqName fqName);

    boolean hasClass(FqName fqName, Name name);

    ClassDescriptor resolveClass(ClassId classId);
}
