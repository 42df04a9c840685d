/*
 * Forwards every Slider value change, whether from the user or from code, to a data-binding
 * inverse listener.
 */
package ch.mnc.zvv.oneapp.extensions

import androidx.databinding.InverseBindingListener as h_2
import com.google.android.material.slider.Slider

class SliderChangeListener(val viewModel: h_2) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        viewModel.onChange()
    }
}
