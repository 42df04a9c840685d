/*
 * Reads the picker's arguments from the fragment's bundle under the "bundleArgs" key, and throws
 * when they are absent.
 */
package me.ibrahimsn.lib.internal.ui

internal class ArgumentsLoader(
    private val fragment: CountryPickerFragment
) : () -> CountryPickerArguments {
    override fun invoke(): CountryPickerArguments {
        return fragment.requireArguments().getParcelable("bundleArgs")
            ?: throw IllegalArgumentException("Required value was null.")
    }
}
