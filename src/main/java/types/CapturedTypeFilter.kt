/*
 * Predicate that is true when a type, once unwrapped, is a TypeParameterMarker.
 */
package types

import app.factories.TypeParameterMarker
import types.KotlinTypeMarker

object CapturedTypeFilter : Function1<KotlinTypeMarker, Boolean> {
    override fun invoke(p1: KotlinTypeMarker) = p1.unwrap() is TypeParameterMarker
}
