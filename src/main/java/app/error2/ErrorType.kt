/*
 * Acts as the type constructor behind error types: it has no supertypes or parameters, is never
 * nullable, uses the default built-ins, resolves to the shared error class in ErrorUtils, and
 * reports its formatted message through toString.
 */
package app.error2

import app.builtins.BuiltIns
import app.builtins.DefaultBuiltIns
import app.descriptors.ClassifierDescriptor
import app.descriptors.TypeParameterDescriptor
import app.types.KotlinType
import app.types.TypeConstructor

class ErrorType(val kind: ErrorTypeKind, vararg val formatParams: String) : TypeConstructor {
    /**
     * Two-step formatting: the params fill the kind's own message first, and that result then
     * fills the ERROR_TYPE template.
     */
    val message: String = AboutContent.ERROR_TYPE.debugText.format(kind.debugMessage.format(*formatParams))

    override val builtIns: BuiltIns
        get() = DefaultBuiltIns.instance

    override val declarationDescriptor: ClassifierDescriptor?
        get() = ErrorUtils.errorClass

    override val supertypes: Collection<KotlinType>
        get() = emptyList()

    override val parameters: List<TypeParameterDescriptor>
        get() = emptyList()

    override val isMarkedNullable: Boolean
        get() = false

    override fun toString(): String = message
}
