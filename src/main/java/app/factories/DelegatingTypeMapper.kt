/*
 * Wraps another TypeMapping and, when mode is 0, changes part of its behaviour. In that mode,
 * captured-type approximation follows the delegate, contravariant captured types are always
 * approximated, and each non-null argument found by get is passed through s.v with the key's
 * classifier. Any other mode answers both approximation questions from the base class and returns
 * the delegate's arguments as they are. Annotation filtering, emptiness and top-level preparation
 * go to the delegate in every mode.
 */
package app.factories

import annotations.AnnotationSet

import com.ralderel.sdk.core.internal.utils.s

import descriptors.TypeParameterDeclaration

import types.TypeArgument
import types.TypeMapping
import types.TypeModel
import types.VarianceKind

class DelegatingTypeMapper(val delegate: TypeMapping, val mode: Int) : TypeMapping() {

    override fun approximateCapturedTypes(): Boolean = when (this.mode) {
        0 -> {
            this.delegate.approximateCapturedTypes()
        }
        else -> super.approximateCapturedTypes()
    }

    override fun approximateContravariantCapturedTypes(): Boolean {
        return when (this.mode) {
            0 -> {
                true
            }
            else -> super.approximateContravariantCapturedTypes()
        }
    }

    override fun filterAnnotations(annotations: AnnotationSet): AnnotationSet {
        return this.delegate.filterAnnotations(annotations)
    }

    override fun get(key: TypeModel): TypeArgument? {
        return when (this.mode) {
            0 -> {
                // A null from the delegate skips the block, so a key without an argument still
                // yields null. Otherwise, as? hands s.v a null instead of throwing when the
                // classifier is not a TypeParameterDeclaration.
                this.delegate.get(key)?.let { transformedProjection ->
                    val classifier = key.typeConstructor.declaredClassifier
                    s.v(transformedProjection, classifier as? TypeParameterDeclaration)
                }
            }
            else -> {
                this.delegate.get(key)
            }
        }
    }

    override fun isEmpty(): Boolean {
        return this.delegate.isEmpty()
    }

    override fun prepareTopLevelType(topLevelType: TypeModel, position: VarianceKind): TypeModel {
        return this.delegate.prepareTopLevelType(topLevelType, position)
    }
}
