package androidx.glance.appwidget.protobuf

import androidx.compose.runtime.Composer
import androidx.compose.ui.semantics.Role
import app.ui.support.UiHelpers
import kotlin.Any   // not the widget library's protobuf Any of this package

/** The app's string and composer helpers that R8 outlined into this class. */
object m0_2 {

    /** The app's string of the given resource; message names the call for a null check. */
    @JvmStatic
    fun i(resId: Int, message: String): String = checkNotNull(UiHelpers.requireAppContext().getString(resId)) { message }

    @JvmStatic
    fun p(first: String?, second: Any?, third: String?, fourth: Any?): String = first + second + third + fourth

    @JvmStatic
    fun t(first: String?, second: Any?, third: String?, fourth: Any?, fifth: String?): String = first + second + third + fourth + fifth

    /**
     * Closes the current group (the replace group, or the node when [endNode]) and opens the replace
     * group [key], giving the value remembered there (Composer.Empty on the first composition).
     */
    @JvmStatic
    fun g(composer: Composer, endNode: Boolean, key: Int): Any? {
        if (endNode) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    /**
     * The semantics role of the given kind (0 button, 1 checkbox, 2 switch, 3 radio button, 4 tab,
     * 5 image, 6 dropdown list), opening the replace group [key] whose remembered value the caller reads next.
     */
    @JvmStatic
    fun d(kind: Int, composer: Composer, key: Int): Role {
        val role = when (kind) {
            1 -> Role.Checkbox
            2 -> Role.Switch
            3 -> Role.RadioButton
            4 -> Role.Tab
            5 -> Role.Image
            6 -> Role.DropdownList
            else -> Role.Button
        }
        composer.startReplaceGroup(key)
        return role
    }
}
