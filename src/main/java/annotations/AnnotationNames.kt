/*
 * Builds ClassIds for six annotation names in their listed order, kept in a LinkedHashSet, plus a
 * separate ClassId for the repeatable annotation.
 */
package annotations

import constants.AnnotationFqNames
import name.ClassId

object AnnotationNames {
    /**
     * Each fq name is split into its parent package and its short name.
     */
    @JvmField
    val annotationClassIds: LinkedHashSet<ClassId> =
        listOf(
            AnnotationFqNames.TARGET,
            AnnotationFqNames.RETENTION,
            AnnotationFqNames.MUST_BE_DOCUMENTED,
            AnnotationFqNames.DEPRECATED,
            AnnotationFqNames.DEPRECATED_SINCE_KOTLIN,
            AnnotationFqNames.EXPERIMENTAL
        ).mapTo(LinkedHashSet()) { ClassId(it.parent(), it.shortName()) }

    @JvmField
    val repeatableAnnotation = with(AnnotationFqNames.REPEATABLE_ANNOTATION) {
        ClassId(parent(), shortName())
    }
}
