/*
 * Builds error placeholders: error scopes, ErrorType constructors, and Area values that pair a
 * constructor with a default error scope, plus the shared error module and error class.
 * createErrorType chains createErrorTypeConstructor into createErrorTypeWithArguments, so the new
 * scope is labelled with the constructor's message. isErrorType recognises declarations tied to
 * the error class or the error module.
 */
package app.error2

import app.descriptors.DeclarationDescriptor
import app.names.Name
import app.types.TypeConstructor

object ErrorUtils {
    val errorModule: ErrorModule = ErrorModule

    val errorClass: ErrorClass =
        ErrorClass(
            Name.special(
                AboutContent.ERROR_CLASS.debugText.format("unknown class"),
            ),
        )

    /**
     * Shared instances built with no format params, so their messages come only from each kind's
     * text and the templates.
     */
    val cyclicSupertypesType: Area = createErrorType(ErrorTypeKind.CYCLIC_SUPERTYPES)
    val errorPropertyType: Area = createErrorType(ErrorTypeKind.ERROR_PROPERTY_TYPE)

    val errorModuleSet: Set<ErrorProperty> = setOf(ErrorProperty())

    fun createDefaultErrorScope(
        kind: ErrorScopeKind,
        vararg formatParams: String,
    ): ErrorScope {
        return createErrorScope(kind, false, *formatParams)
    }

    fun createErrorScope(
        kind: ErrorScopeKind,
        throwExceptions: Boolean,
        vararg formatParams: String,
    ): ErrorScope {
        // throwExceptions chooses ThrowingErrorScope over the plain ErrorScope;
        // createDefaultErrorScope always passes false.
        return if (throwExceptions) {
            ThrowingErrorScope(kind, *formatParams)
        } else {
            ErrorScope(kind, *formatParams)
        }
    }

    fun createErrorType(
        kind: ErrorTypeKind,
        vararg formatParams: String,
    ): Area {
        val typeConstructor: ErrorType =
            createErrorTypeConstructor(kind, *formatParams)
        return createErrorTypeWithArguments(
            kind,
            emptyList(),
            typeConstructor,
            *formatParams,
        )
    }

    fun createErrorTypeConstructor(
        kind: ErrorTypeKind,
        vararg formatParams: String,
    ): ErrorType {
        return ErrorType(kind, *formatParams)
    }

    fun createErrorTypeWithArguments(
        kind: ErrorTypeKind,
        arguments: List<*>,
        typeConstructor: TypeConstructor,
        vararg formatParams: String,
    ): Area {
        // The scope is always ERROR_TYPE_SCOPE and is labelled with the constructor's toString,
        // which for an ErrorType is its message; the false passed to Area is fixed and callers
        // cannot change it.
        return Area(
            typeConstructor,
            createDefaultErrorScope(
                ErrorScopeKind.ERROR_TYPE_SCOPE,
                typeConstructor.toString(),
            ),
            kind,
            arguments,
            false,
            *formatParams,
        )
    }

    // True for error classes, their members and the error module itself.
    fun isErrorType(kind: DeclarationDescriptor?): Boolean {
        if (kind == null) {
            return false
        }

        // A declaration counts if it is an ErrorClass or if its direct container is one.
        val isErrorClass =
            (
                kind is ErrorClass ||
                    kind.containingDeclaration is ErrorClass
            )

        // Identity comparison against the single ErrorModule object.
        val isErrorModule = kind === errorModule

        return isErrorClass || isErrorModule
    }
}
