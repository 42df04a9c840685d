/*
 * Lazy value supplier bound to a SwitchAccessibilityDelegate, whose kind selects what it returns.
 * Kind 0 returns the generated serializer's child serializers. Kind 1 turns its type parameter
 * serializers into descriptors. Any other kind passes the owner and its lazily computed type
 * descriptors to TrackerStartupContinuation.combine.
 */
package app.serialization;

import java.util.ArrayList;

import descriptors.Descriptor;
import functions.Function0;
import lazy.Lazy;
import serializers.Serializer;

/* Supplies serializer data of a generated descriptor; the kind selects which. */
public final class SerializerSupplier implements Function0 {
    public final int kind;
    public final SwitchAccessibilityDelegate owner;

    public SerializerSupplier(SwitchAccessibilityDelegate owner, int n) {
        this.kind = n;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Serializer[] serializers;
                ErrorLambda generatedSerializer = this.owner.generatedSerializer;
                // A missing generated serializer or a null array both yield the shared empty
                // serializer array.
                if (generatedSerializer == null || (serializers = generatedSerializer.childSerializers()) == null) {
                    serializers = TrackerStartupContinuation.emptySerializers;
                }
                return serializers;
            }
            case 1: {
                // Stays null when there is no generated serializer or no type parameter
                // serializers, and that null is passed to toDescriptorArray as is.
                ArrayList descriptors = null;
                Serializer[] typeSerializers;
                ErrorLambda generatedSerializer = this.owner.generatedSerializer;
                if (generatedSerializer != null && (typeSerializers = generatedSerializer.typeParametersSerializers()) != null) {
                    // Sized to the serializer count, so each type parameter adds exactly one
                    // descriptor, in the same order.
                    descriptors = new ArrayList<>(typeSerializers.length);
                    for (Serializer typeSerializer : typeSerializers) {
                        descriptors.add(typeSerializer.getDescriptor());
                    }
                }
                return TrackerStartupContinuation.toDescriptorArray(descriptors);
            }
        }
        SwitchAccessibilityDelegate owner = this.owner;
        // typeDescriptors must hold a Lazy whose value is a Descriptor array, since both casts are
        // made without checks.
        return TrackerStartupContinuation.combine(owner, (Descriptor[]) ((Lazy) owner.typeDescriptors).getValue());
    }
}
