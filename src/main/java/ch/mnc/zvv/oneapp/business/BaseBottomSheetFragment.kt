/*
 * Common base for the app's bottom sheet dialog fragments, adding nothing yet.
 */
package ch.mnc.zvv.oneapp.business

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheetFragment: BottomSheetDialogFragment()
