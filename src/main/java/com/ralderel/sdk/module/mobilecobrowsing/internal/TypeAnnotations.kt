/*
 * Flattens a tree built from a type and its qualifiers, and computes nullability results for types
 * and type parameters. collectAnnotations resolves qualifiers from the container context set by
 * the five-argument constructor, builds a root from them, and hands it to collectAll, which walks
 * children depth first. computeFlexibility relies on nullabilityOf to decide which upper bounds to
 * use. classDescriptor stands apart and returns a descriptor only for yb.e_2 classifiers.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal

import androidx.compose.runtime.g1_2

import java.util.ArrayList

import lc.f0_2

import nd.u0_2
import nd.v_2
import nd.z_2

import yb.q0

class TypeAnnotations() {

    @JvmField
    var owner: Any? = null

    @JvmField
    var primaryFlag: Boolean = false

    @JvmField
    var containerContext: Any? = null

    @JvmField
    var qualifierType: Any? = null

    @JvmField
    var secondaryFlag: Boolean = false

    constructor(
        owner: zb.a_2?,
        primaryFlag: Boolean,
        containerContext: r5.e_2,
        qualifierType: hc.a_2?,
        secondaryFlag: Boolean
    ) : this() {
        this.owner = owner
        this.primaryFlag = primaryFlag
        this.containerContext = containerContext
        this.qualifierType = qualifierType
        this.secondaryFlag = secondaryFlag
    }

    /**
     * containerContext must come from the five-argument constructor; with the no-argument one it
     * is null and the cast throws. The result always starts with the root.
     */
    fun collectAnnotations(type: qd.d_2): ArrayList<Any?> {
        val context = containerContext as r5.e_2
        val defaultQualifiers = (context.d as va.i_2).value as hc.v_2
        val resolver = (context.b as kc.a_2).q
        val qualifiers = resolver.b(defaultQualifiers, (type as v_2).annotations)
        val root = pc.a_2(type, qualifiers, null)
        val children = g1_2(this, 27)
        val result = ArrayList<Any?>(1)
        collectAll(root, result, children)
        return result
    }

    companion object {

        // Adds the element and, depth first, everything the children function yields for it
        @JvmStatic
        fun collectAll(element: Any?, result: ArrayList<Any?>, children: g1_2) {
            // Each element is added before its children, so a root with children A and B, where A
            // has child C, yields root, A, C, B. A null from the children function marks a leaf.
            result.add(element)
            val nested = children.invoke(element) as Iterable<*>?
            if (nested != null) {
                for (child in nested) {
                    collectAll(child, result, children)
                }
            }
        }

        @JvmStatic
        fun computeFlexibility(parameter: q0): pc.h_2? {
            if (parameter is f0_2) {
                val upperBounds = parameter.upperBounds
                if (!upperBounds.isEmpty() && !upperBounds.all { od.g.B(it as qd.d_2) }) {
                    val bounds: List<*> = if (upperBounds.any { nullabilityOf(it as qd.d_2) != null }) {
                        upperBounds
                    } else if (upperBounds.any { nd.c_2.f(it as v_2) != null }) {
                        upperBounds.mapNotNull { nd.c_2.f(it as v_2) }
                    } else {
                        return null
                    }

                    // NULLABLE requires every chosen bound to pass od.g.H; a single failure gives
                    // NOT_NULL.
                    val nullability = if (bounds.all { od.g.H(it as qd.d_2) }) {
                        pc.g.NULLABLE
                    } else {
                        pc.g.NOT_NULL
                    }
                    return pc.h_2(nullability, bounds !== upperBounds)
                }
            }
            return null
        }

        @JvmStatic
        fun classDescriptor(type: z_2): xc.d_2? {
            // the shared type constant is read but its value is not used
            u0_2.a
            val classifier = type.s0().f()
            // Only yb.e_2 classifiers produce a descriptor; any other classifier, or none, gives
            // null.
            val classDescriptor = if (classifier is yb.e_2) classifier else null
            if (classDescriptor != null) {
                return zc.d_2.g(classDescriptor)
            }
            return null
        }

        @JvmStatic
        fun nullabilityOf(type: qd.d_2): pc.g? {
            // Order matters. A primary that passes od.g.F gives NULLABLE before the secondary is
            // checked; a secondary that fails it gives NOT_NULL, and otherwise the result is null.
            // When od.g.g returns null, both steps fall back to od.g.h, whose result must not be
            // null.
            val primary = od.g.g(type)?.let { od.g.N(it) } ?: od.g.h(type)!!
            if (od.g.F(primary)) {
                return pc.g.NULLABLE
            }
            val secondary = od.g.g(type)?.let { od.g.X(it) } ?: od.g.h(type)!!
            if (!od.g.F(secondary)) {
                return pc.g.NOT_NULL
            }
            return null
        }
    }
}
