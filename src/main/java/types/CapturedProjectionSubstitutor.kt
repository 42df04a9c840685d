/*
 * Type substitution that answers only for TypeParameterMarker keys, returning their projection,
 * with a star projection turned into an out projection of its type.
 */
package types

import app.factories.TypeParameterMarker
import types.TypeConstructor
import types.TypeProjection
import types.TypeProjectionImpl
import types.TypeSubstitution
import types.Variance

class CapturedProjectionSubstitutor : TypeSubstitution() {
    override fun get(key: TypeConstructor): TypeProjection? = (key as? TypeParameterMarker)?.let {
        if (it.projection.isStarProjection) TypeProjectionImpl(it.projection.type, Variance.OUT_VARIANCE)
        else it.projection
    }
}
