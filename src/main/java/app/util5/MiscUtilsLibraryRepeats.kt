package app.util5

import androidx.activity.m0_2
import app.content.CicoScreenContent
import app.proto.ProtoProperty
import app.proto.ProtoType
import app.proto.TimetableBinder
import app.proto.ValueParameterProto
import app.scope.EmptyScope
import app.scope.MemberScope
import me.ibrahimsn.lib.internal.ui.g

// The library code that R8 merged into MiscUtils, as it stood: kotlin-reflect's metadata type lookups and member-scope
// filter, and a static holder no program code reads. Left out of the build as a repeat of library code.

fun filterValid(list: ArrayList<Any?>): CicoScreenContent {
    return CicoScreenContent().apply {
        list.forEach {
            // A non-null element that is not a MemberScope throws ClassCastException.
            val scope = it as MemberScope?
            if (scope != null && scope !== EmptyScope)
                add(scope)
        }
    }
}

/**
 * An inline outer type takes precedence over the id looked up in typeTable. With neither present,
 * the result is null.
 */
fun TimetableBinder.resolveOuterType(typeTable: g): TimetableBinder? {
    return when {
        hasOuterType() -> getOuterType()
        hasOuterTypeId() -> typeTable.u(getOuterTypeId())
        else -> null
    }
}

fun ProtoType.getTypeOrNull(
    typeTable: g,
): TimetableBinder? {
    return when {
        hasType() -> getType()
        hasTypeId() -> typeTable.u(getTypeId())
        else -> null
    }
}

fun ProtoType.getReturnType2(
    typeTable: g,
): TimetableBinder {
    return when {
        hasReturnType() -> getReturnType()
        hasReturnTypeId() -> typeTable.u(getReturnTypeId())
        else -> throw IllegalStateException("No returnType in ProtoBuf.Function")
    }
}


fun ProtoProperty.getPropertyReturnType(
    typeTable: g,
): TimetableBinder {
    return when {
        hasReturnType() -> getReturnType()
        hasReturnTypeId() -> typeTable.u(getReturnTypeId())
        else -> throw IllegalStateException("No returnType in ProtoBuf.Property")
    }
}

fun ValueParameterProto.getValueParameterType(typeTable: g): TimetableBinder {
    return when {
        hasType() -> getType()
        hasTypeId() -> typeTable.u(getTypeId())
        else -> throw IllegalStateException("No type in ProtoBuf.ValueParameter")
    }
}

var sharedHolder: m0_2 ? = null
