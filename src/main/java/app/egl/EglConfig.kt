/*
 * Wraps one EGLConfig in a data class so instances compare and copy by value.
 */
package app.egl

import android.opengl.EGLConfig

data class EglConfig(
    val native: EGLConfig
)
