/*
 * Annotated declaration marker that exposes a TypeProjection through getProjection.
 */
package app.factories;

import annotations.Annotated;
import types.DeclarationMarker;
import types.TypeProjection;

public interface TypeParameterMarker extends DeclarationMarker, Annotated {
    TypeProjection getProjection();
}
