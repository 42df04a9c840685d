/*
 * Data-class key combining a Resources.Theme with an integer id, so equal pairs match.
 */
package image

import android.content.res.Resources

data class Key(val theme: Resources.Theme, val id: Int)
