/*
 * Shows the countries in a RecyclerView whose adapter, b_2, is built on first use with the row
 * layout from the arguments; once the view exists, it launches CountryFlowCollector and
 * LoadCountriesCoroutine with this fragment.
 */
package me.ibrahimsn.lib.internal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.Country
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The country picker: a bottom sheet that lists the countries of its [CountryPickerArguments] (under
 * "bundleArgs") and hands the tapped one to [o].
 */
class CountryPickerFragment : BottomSheetDialogFragment() {

    /** Called with the chosen country before the sheet closes. */
    @JvmField
    var o: ((Country) -> Unit)? = null

    internal val args: CountryPickerArguments by lazy(ArgumentsLoader(this))

    /**
     * The flow starts with an empty list, so it holds a value before any loading finishes.
     */
    internal val countriesFlow = MutableStateFlow(CountriesLoaded(emptyList()))

    @JvmField
    val r: Lazy<b_2> = lazy {
        b_2(args.itemLayout).apply {
            // With no o set, a tap still dismisses the sheet.
            f = { country ->
                o?.invoke(country)
                dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            // Reading r.value here builds the adapter, so the arguments must be in place by
            // onCreateView.
            adapter = r.value
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both jobs run in the view's lifecycle scope, so they are cancelled when the view is
        // destroyed, not when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch { CountryFlowCollector(this@CountryPickerFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { LoadCountriesCoroutine(this@CountryPickerFragment).load() }
    }
}
