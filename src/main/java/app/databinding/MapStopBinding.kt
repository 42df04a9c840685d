/*
 * Binds a row of four buttons and a horizontal scroll view to a MapViewModel2. Whether a stop is
 * selected enables and colours all four buttons, the departures error flag drives the second
 * button's visibility, and the departures loading flag drives the third button's visibility. The
 * view model setter and three LiveData observers each set one bit in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits and updates only the views whose inputs
 * changed, while bit 16 from invalidateAll forces every part to be recomputed.
 */
package app.databinding

import androidx.lifecycle.MutableLiveData as y0_2
import android.content.res.ColorStateList
import android.view.View
import android.widget.Button
import android.widget.HorizontalScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.map.MapViewModel2
import ch.mnc.zvv.oneapp.helpers.CombinedLiveData
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop

/**
 * The 3 passed to ViewDataBinding is the count of local observed fields, matching ids 0, 1 and 2
 * used with updateLiveDataRegistration and onFieldChange.
 */
class MapStopBinding(
        _bindingComponent: DataBindingComponent?,
        _root: View,
        fButton: Button,
        sButton: Button,
        tButton: Button,
        foButton: Button,
        scrollView_: HorizontalScrollView,
        ) : ViewDataBinding(_bindingComponent, _root, 3) {
    @JvmField
    val firstButton: Button = fButton
    @JvmField
    val secondButton: Button = sButton
    @JvmField
    val thirdButton: Button = tButton
    @JvmField
    val fourthButton: Button = foButton
    @JvmField
    val scrollView: HorizontalScrollView = scrollView_
    /**
     * Bits of pending work: 1 error LiveData, 2 selected stop, 4 loading LiveData, 8 view model
     * replaced, 16 full invalidation; every read and write of the field in this class is inside
     * synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = 0

    /**
     * Setting the view model, even to null, marks bit 8, which all three masks in executeBindings
     * contain, so each LiveData is read again and registered from the new model on the next pass.
     */
    var viewModel: MapViewModel2? = null
        set(viewModel) {
            field = viewModel
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 8L
            }
            notifyPropertyChanged(6)
            requestRebind()
        }

    override fun executeBindings() {
        var tmp1 = 0L
        // Flags are copied and cleared in one locked step, so a change arriving while binding runs
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            tmp1 = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        var firstButtonTextColor = 0
        var secondButtonVisibility = 0
        var stopSelected = false
        var secondButtonTextColor = 0
        var fourthButtonTextColor = 0
        var thirdButtonTextColor = 0
        var thirdButtonVisibility = 0

        // Each nested mask is one LiveData bit plus 8 and 16. Example: only the loading LiveData
        // changed, flags 4: 4 and 0x1c is nonzero while 4 and 0x19 and 4 and 0x1a are zero, so
        // only the third button's visibility is touched.
        if (tmp1 and 0x1fL != 0L) {

            if (tmp1 and 0x19L != 0L) {
                val viewModelTrafficError = viewModel?.departuresErrorLive
                // Registering under local id 0 ties later changes of this LiveData to case 0 of
                // onFieldChange.
                updateLiveDataRegistration(0, viewModelTrafficError)

                // A null view model or an unset value unboxes to false, which gives 8 (View.GONE)
                // below.
                val trafficError = safeUnbox(viewModelTrafficError?.value as Boolean?)

                if (tmp1 and 0x19L != 0L) {
                    tmp1 = tmp1 or (if (trafficError) 0x10000L else 0x8000L)
                }

                // the second button is only shown while the flag is set
                secondButtonVisibility = if (!trafficError) 8 else 0
            }

            if (tmp1 and 0x1aL != 0L) {
                val viewModelSelectedStopMerged = viewModel?.selectedStopMerged
                // stopSelected starts true and drops to false when the merged value is null, which
                // also covers a null view model.
                stopSelected = true
                updateLiveDataRegistration(1, viewModelSelectedStopMerged)

                if ((viewModelSelectedStopMerged?.value as Stop?) == null) {
                    stopSelected = false
                }
                if (tmp1 and 0x1aL != 0L) {
                    tmp1 = tmp1 or (if (stopSelected) 20800L else 10400L)
                }

                // A selected stop gives the links colour and enabled buttons; no stop gives
                // darkGrayText and disabled buttons.
                secondButtonTextColor = if (stopSelected) getColorFromResource(secondButton, R.color.links) else getColorFromResource(secondButton, R.color.darkGrayText)

                fourthButtonTextColor = if (stopSelected) getColorFromResource(fourthButton, R.color.links) else getColorFromResource(fourthButton, R.color.darkGrayText)

                thirdButtonTextColor = if (stopSelected) getColorFromResource(thirdButton, R.color.links) else getColorFromResource(thirdButton, R.color.darkGrayText)

                firstButtonTextColor = if (stopSelected) getColorFromResource(firstButton, R.color.links) else getColorFromResource(firstButton, R.color.darkGrayText)
            }

            if (tmp1 and 0x1cL != 0L) {
                val viewModelTrafficLoading = viewModel?.departuresLoadingLive
                updateLiveDataRegistration(2, viewModelTrafficLoading)

                val trafficLoading = safeUnbox(viewModelTrafficLoading?.value as Boolean?)

                if (tmp1 and 0x1cL != 0L) {
                    tmp1 = tmp1 or (if (trafficLoading) 0x400L else 0x200L)
                }

                // The third button keeps 0 (View.VISIBLE) only while loading is true; null or
                // false gives 8 (View.GONE).
                if (!trafficLoading) {
                    thirdButtonVisibility = 8
                }
            }
        }

        // These writes run only when bit 2, 8 or 16 is set, so the default 0 colours and false are
        // never applied on a pass that did not compute them; only the first and fourth buttons
        // also get a drawable tint.
        if (tmp1 and 0x1aL != 0L) {
            this.firstButton.setCompoundDrawableTintList(ColorStateList.valueOf(firstButtonTextColor))
            this.firstButton.setEnabled(stopSelected)
            this.firstButton.setTextColor(firstButtonTextColor)
            this.secondButton.setEnabled(stopSelected)
            this.secondButton.setTextColor(secondButtonTextColor)
            this.thirdButton.setEnabled(stopSelected)
            this.thirdButton.setTextColor(thirdButtonTextColor)
            this.fourthButton.setCompoundDrawableTintList(ColorStateList.valueOf(fourthButtonTextColor))
            this.fourthButton.setEnabled(stopSelected)
            this.fourthButton.setTextColor(fourthButtonTextColor)
        }

        if (tmp1 and 0x19L != 0L) {
            this.secondButton.setVisibility(secondButtonVisibility)
        }

        if (tmp1 and 0x1cL != 0L) {
            this.thirdButton.setVisibility(thirdButtonVisibility)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Assigns 16 rather than ORing it; every mask contains 16, so the next pass recomputes all
     * views and registrations.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * localFieldId is the id given to updateLiveDataRegistration; returning true tells the base
     * class a rebind is needed, and unknown ids return false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelTrafficErrorLive(`object` as y0_2<*>, fieldId)
            1 -> return onChangeViewModelSelectedStopMerged(`object` as CombinedLiveData<*>, fieldId)
            2 -> return onChangeViewModelTrafficLoadingLive(`object` as y0_2<*>, fieldId)
        }
        return false
    }

    /**
     * Only fieldId 0 counts as a change; it sets bit 1 so the next pass reads the error flag
     * again.
     */
    private fun onChangeViewModelTrafficErrorLive(ViewModelTrafficErrorLive: y0_2<*>, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets bit 2, which re-evaluates stopSelected and the colours and enabled state of all four
     * buttons.
     */
    private fun onChangeViewModelSelectedStopMerged(ViewModelSelectedStopMerged: CombinedLiveData<*>, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 2L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets bit 4, which re-evaluates only the third button's visibility.
     */
    private fun onChangeViewModelTrafficLoadingLive(ViewModelTrafficLoadingLive: y0_2<*>, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 4L
                }
                return true
            }
        }
        return false
    }

    /**
     * Only variable id 6 is accepted and it goes through the viewModel setter; a value that is not
     * a MapViewModel2 fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            6 -> viewModel = variable as MapViewModel2?
            else -> variableSet = false
        }
        return variableSet
    }

    companion object {

        val NONE = 0
    }
}
