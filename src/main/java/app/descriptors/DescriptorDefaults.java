package app.descriptors;

import builtins.DeserializedDescriptorImpl;
import naming.FqName;

/**
 * Holds defaultLookup, copied once at class initialization from
 * DeserializedDescriptorImpl.defaultPackage.
 */
public abstract class DescriptorDefaults {
    public static final FqName defaultLookup;

    static {
        FqName fqName = DeserializedDescriptorImpl.defaultPackage;
        defaultLookup = fqName;
    }
}
