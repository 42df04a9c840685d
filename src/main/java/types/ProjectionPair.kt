/*
 * Holds in and out projection types, optionally tied to a type parameter.
 */
package types

import descriptors.TypeParameterDescriptor
import types.KotlinType

class ProjectionPair(
    val typeParameter: TypeParameterDescriptor?,
    val inProjection: KotlinType,
    val outProjection: KotlinType
)
