/*
 * Collects named argument values into the arguments map through its callback methods and builds
 * one entry from them in b. When b runs, that entry is added to the pending list unless module.w
 * rejects it. Nested values are handled by objects from loader that receive this collector. The
 * fields are all untyped and are cast on each use.
 */
package com.ralderel.sdk.core.internal.camera

import bd.r_2
import bd.t
import metadata.p_2
import metadata.q_2
import yb.m0_2

internal class AnnotationArgumentCollector : p_2 {
    /**
     * Every field must be assigned before any callback runs; a null or wrongly typed value makes
     * the cast in that callback throw.
     */
    var loader: Any? = null
    var arguments: Any? = null
    var module: Any? = null
    var typeDescriptor: Any? = null
    var annotationClassId: Any? = null
    var pending: Any? = null
    var retention: Any? = null

    override fun A(name: xc.e_2, enumClassId: xc.b_2, enumEntryName: xc.e_2) {
        val value = bd.i_2(enumClassId, enumEntryName)
        (arguments as HashMap<Any?, Any?>)[name] = value
    }

    override fun b() {
        val module = this.module as o9.i_2
        val annotationClassId = this.annotationClassId as xc.b_2
        val argumentMap = arguments as HashMap<Any?, Any?>
        // If the class id equals ub.a_2.b, the value nested in its "value" argument, which must be
        // a t wrapping an r_2, is also checked with module.w.
        val isSpecialAnnotation = annotationClassId == ub.a_2.b
        var isIgnore = false
        if (isSpecialAnnotation) {
            val parameterName = xc.e_2.e("value")
            val argument = argumentMap[parameterName]
            val value = argument as? t
            val annotationValue = value?.a as? r_2
            if (annotationValue != null) {
                isIgnore = module.w(annotationValue.a.a)
            }
        }
        // Skip ignored annotation
        if (isIgnore || module.w(annotationClassId)) {
            return
        }
        // Built from typeDescriptor.h(), the arguments map and retention, so b must run after
        // every argument has been stored.
        val annotation = zb.c_2((typeDescriptor as yb.e_2).h(), argumentMap, retention as m0_2)
        (pending as MutableList<Any>).add(annotation)
    }

    override fun e(name: xc.e_2, classLiteralProtoId: bd.f_2) {
        val value = t(r_2(classLiteralProtoId))
        (arguments as HashMap<Any?, Any?>)[name] = value
    }

    override fun j(name: xc.e_2): q_2 {
        return r5.e_2(loader as o9.i_2, name, this)
    }

    override fun k(classId: xc.b_2, name: xc.e_2): p_2 {
        val result = ArrayList<Any>()
        // The nested visitor fills result, which coil.b_2 receives together with this collector
        // and the argument name.
        val visitor = (loader as o9.i_2).x(classId, m0_2.R, result)
        return coil.b_2(visitor, this, name, result)
    }

    override fun z(name: xc.e_2?, value: Any?) {
        val normalized = o9.i_2.b(loader as o9.i_2, name, value)
        (arguments as HashMap<Any?, Any?>)[name] = normalized
    }
}
