package app.serialization;

import serializers.Serializer;

/**
 * Serializer that exposes the serializers of its children and type parameters.
 **/
public interface ErrorLambda extends Serializer
{
    /**
     *  Provides child serializers.
     **/
    Serializer[] childSerializers();

    /**
     * Provides serializers for type parameters.
     **/
    default Serializer[] typeParametersSerializers()
    {
        // Serializers without type parameters get the shared empty array instead of null.
        return TrackerStartupContinuation.emptySerializers;
    }
}
