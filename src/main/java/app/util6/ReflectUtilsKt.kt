/*
 * Gathers standalone helpers: ASCII-only case handling for strings, a check of an argument array
 * against a member's arity, factories for polygon, rectangle and star shapes built through
 * ShapeFactory, reflective creation of a ViewModel through its no-argument constructor, building a
 * function descriptor whose value parameters come from a function class's leading IN type
 * parameters, and reading a call state from a data map. The functions share no state and need no
 * call order.
 */
package app.util6

import androidx.lifecycle.ViewModel
import annotations.Annotations
import arity.MemberArity
import callables.MemberHolder
import callstate.ConversationCallState
import descriptors.DescriptorVisibilities
import descriptors.Modality
import descriptors.SourceElement
import functions.FunctionClass
import functions.FunctionDescriptor
import geometry.PackedPoints
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import kotlin.math.cos
import names.Name
import notifications.NotificationException
import polygons.ShapeFactory
import shapes.CornerRounding
import shapes.MathUtils
import shapes.Shape
import types.Variance
import valueparams.ValueParameterDescriptorImpl

/**
 * Returns a copy of this string in which only the ASCII letters "A" to "Z" are
 * converted to lowercase; every other character is copied unchanged.
 */
internal fun String.toAsciiLowerCase(): String {
    // The capacity equals the input length because each character maps to exactly one output
    // character.
    val builder = StringBuilder(this.length)
    val length = this.length
    for (i in 0 until length) {
        var c = this[i]
        // Only this range is lowered, so non-ASCII capitals such as 'Ä' pass through unchanged.
        if (c in 'A'..'Z') {
            c = c.lowercaseChar()
        }
        builder.append(c)
    }
    return builder.toString()
}

/** Returns true if the character at the given [index] is an uppercase ASCII character. */
internal fun String.isUpperCaseAt(index: Int): Boolean {
    // An index outside 0 until length throws rather than returning false.
    val c = this[index]
    return c in 'A'..'Z'
}

/** Uppercases the first character if it is an ASCII lowercase letter. */
internal fun String.capitalize(): String {
    // The empty string is returned as is, so this[0] is never read on it.
    if (isEmpty()) return this
    val c = this[0]
    return if (c in 'a'..'z') c.uppercaseChar() + substring(1) else this
}

fun checkArity(h: MemberHolder, args: Array<Any?>) {
    // The count must match exactly; both fewer and extra arguments throw.
    val arity = MemberArity.count(h)
    if (arity != args.size) {
        throw IllegalArgumentException(
            "Callable expects $arity arguments, but ${args.size} were provided."
        )
    }
}

fun createPolygon (size: Int): Shape {
    // Bit 0 of the mask selects eight vertices, otherwise ten are used
    val sides = if ((size and 1) != 0) 8 else 10

    // One over cos(FloatPi / sides) is the radius of a regular polygon whose edge midpoints sit at
    // distance 1: 8 sides gives about 1.0824, and 10 sides about 1.0515.
    val rRadius = 1.0f / cos(
        (MathUtils.FloatPi) / sides
    )

    return ShapeFactory.polygon (
        sides,
        rRadius,
        CornerRounding(2),
        null
    )
}
fun createInstance(
    modelClass: Class<*>
): ViewModel {
    return try {
        // Only a constructor with no parameters is looked up; a class without one throws
        // NoSuchMethodException, which is rewrapped below.
        val constructor: Constructor<*> =
            modelClass.getDeclaredConstructor()
        // A no-argument constructor that exists but is not public is rejected before any instance
        // is made.
        if (!Modifier.isPublic(constructor.modifiers)) {
            throw RuntimeException("Cannot create an instance of $modelClass")
        }
        // A class that is not a ViewModel fails this cast with ClassCastException, which none of
        // the catch blocks handles.
        constructor.newInstance() as ViewModel
    } catch (e: NoSuchMethodException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    }
}
fun createFunctionDescriptor(functionClass: FunctionClass, isSuspend: Boolean): FunctionDescriptor {
    val parameters = functionClass.typeParameters

    return FunctionDescriptor(functionClass, null, 1, isSuspend).apply {
        // Example: type parameters T, E, P1, R with the first three IN give value parameters
        // instance, receiver and p1, and R becomes the return type; takeWhile stops at the first
        // parameter that is not IN, and last() throws on an empty list.
        initialize(
            null,
            functionClass.owner,
            emptyList(),
            emptyList(),
            // Value parameter names are derived from the leading IN type parameters
            parameters.takeWhile { it.variance == Variance.IN_VARIANCE }.mapIndexed { i, t ->
                ValueParameterDescriptorImpl(
                    this, null, i, Annotations.EMPTY, Name.identifier(
                        when (val name = t.name.asString()) {
                            "T" -> "instance"
                            "E" -> "receiver"
                            else -> name.lowercase()
                        }
                    ),
                    t.defaultType, /* declaresDefaultValue = */false,
                    /* isCrossinline = */false, /* isNoinline = */false,
                    null, SourceElement.NO_SOURCE
                )
            },
            parameters.last().defaultType,
            Modality.ABSTRACT,
            DescriptorVisibilities.PUBLIC
        )
        // Set after initialize so the names above are marked as synthesized rather than declared.
        hasSynthesizedParameterNames = true
    }
}
fun createRectangle (
    width: Float,
    r: CornerRounding,
    perVertexRounding: List<CornerRounding>?
): Shape {
    // The rectangle is centred on the origin with a fixed height of 1; width 2 gives x from -1 to
    // 1 and y from -0.5 to 0.5.
    val left = 0.0f - width / 2
    val top = 0.0f - 1.0f / 2
    val right = 0.0f + width / 2
    val bottom = 0.0f + 1.0f / 2

    // The corners run bottom-right, bottom-left, top-left, top-right, as flat x,y pairs.
    return ShapeFactory.fromVertices(
        floatArrayOf(
            right, bottom, // first point
            left, bottom,
            left, top,
            right, top
        ),
        r,
        perVertexRounding,
        0.0f, 0.0f
    )
}

fun createStar (
    numVerticesPerRadius: Int,
    innerRadiusRatio: Float,
    r: CornerRounding
): Shape {
    // Only the ratio is validated, and it must lie strictly between 0 and 1; a vertex count of
    // zero yields an empty array.
    if (innerRadiusRatio <= 0) {
        throw IllegalArgumentException("Star radii must both be greater than 0")
    }
    if (innerRadiusRatio >= 1) {
        throw IllegalArgumentException("innerRadius must be less than radius")
    }
    val numFloatsPerVertex = 4
    // Each step writes one outer and one inner point of two floats each; 5 gives 20 floats, or 10
    // points.
    val vertices = FloatArray(numFloatsPerVertex * numVerticesPerRadius)
    var vi = 0
    for (i in 0 until numVerticesPerRadius) {
        // This is half the angular step, so outer points fall on even multiples and inner points
        // on odd ones; for 5 that is outer at 0°, 72°… and inner at 36°, 108°….
        val angle = MathUtils.FloatPi / numVerticesPerRadius
        // Vertex on radius
        val aVec = MathUtils.polar(1f, 2 * angle * i)
        vertices[vi++] = PackedPoints.x(aVec) + 0f
        vertices[vi++] = PackedPoints.y(aVec) + 0f

        // Vertex on inner radius
        val bVec = MathUtils.polar(innerRadiusRatio, angle * (i * 2 + 1))
        vertices[vi++] = PackedPoints.x(bVec) + 0f
        vertices[vi++] = PackedPoints.y(bVec) + 0f
    }
    return ShapeFactory.fromVertices(vertices, r, null, 0F, 0F)
}
/**
 * A missing key passes null to parse; a non-string value fails the cast with ClassCastException,
 * which is not wrapped.
 */
@Throws(NotificationException::class)
fun parseCallState(data: Map<String, Any?>): Int {
    return try {
        ConversationCallState.parse(data["callState"] as String?)
    } catch (e: IllegalArgumentException) {
        throw NotificationException("Received Ralderel notification with unknown call state type. Type: ${data["callState"] as String?}", e)
    }
}
