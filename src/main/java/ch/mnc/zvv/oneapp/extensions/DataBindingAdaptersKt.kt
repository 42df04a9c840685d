/*
 * Data binding adapters that apply layout attributes to views. Some build child views, from a note
 * list or from an observable list inflated one item at a time. Others set colours, typefaces,
 * images, tints and constraint bias, or pass list data to a RecyclerView adapter. The SeekBar and
 * ComposeView adapters attach only when the view tree has a lifecycle owner; otherwise they skip
 * silently, so they must run once the view sits under a lifecycle-owning hierarchy.
 */
@file:JvmName("DataBindingAdaptersKt")

package ch.mnc.zvv.oneapp.extensions

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.MutableLiveData as y0_2
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.helpers.CombinedLiveData
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.AttributesNotes
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import app.ui.support.UiHelpers.dpToPx
import app.ui.support.UiHelpers

/**
 * Builds one child per note, in list order: Text notes become bold 14sp labels and Image notes
 * become 16dp-high icons. Every child gets the same end margin and the same dark gray colour.
 */
@BindingAdapter("app:childViews")
fun addAttributeNotes(viewGroup: ViewGroup, message: List<AttributesNotes>?) {
    // Clear the existing views to avoid duplication if the method is called multiple times
    viewGroup.removeAllViews()
    if (message.isNullOrEmpty()) {
        // Hide the container when message is null or empty
        viewGroup.visibility = View.GONE
        return
    }
    viewGroup.visibility = View.VISIBLE
    val padding = dpToPx(6)
    val colorSecondary = viewGroup.context.getColor(R.color.darkGrayText)
    for (item in message) {
        when (item) {
            is AttributesNotes.Text -> {
                val textView = TextView(viewGroup.context).apply {
                    text = item.key
                    textSize = 14f
                    setTextColor(colorSecondary)
                    // Passing the view's current typeface keeps its family and only changes the
                    // style to bold.
                    setTypeface(typeface, Typeface.BOLD)
                    layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginEnd = padding
                    }
                }
                viewGroup.addView(textView)
            }

            is AttributesNotes.Image -> {
                val imageView = ImageView(viewGroup.context).apply {
                    setImageResource(item.iconId)
                    // SRC_IN keeps the icon's shape but replaces its colours with colorSecondary,
                    // so icons match the text colour.
                    setColorFilter(colorSecondary, PorterDuff.Mode.SRC_IN)
                    layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(16)
                    ).apply {
                        marginEnd = padding
                    }
                }
                viewGroup.addView(imageView)
            }
        }
    }
}

@BindingAdapter("app:bgColor")
fun setBackgroundColor(view: View, integer: Int?) {
    // A null colour leaves the existing background unchanged rather than clearing it.
    if (integer != null) {
        view.setBackgroundColor(integer)
    }

}

@BindingAdapter("app:boldText")
fun setBoldText(view: TextView, bold: Boolean) {
    // Building from the current typeface keeps its family. Because false sets NORMAL, it also
    // drops any italic style.
    val typeface = view.typeface
    val style = if (bold) Typeface.BOLD else Typeface.NORMAL
    view.setTypeface(Typeface.create(typeface, style))
}

/**
 * The resource id is the first parameter and the view the second. An id of 0 clears the
 * description; any other id is resolved through the application context, not the view's context.
 */
@BindingAdapter("contentDescriptionId")
fun setContentDescriptionRes(@StringRes stringRes: Int, view: View) {
    view.contentDescription = if (stringRes == 0) null else UiHelpers.requireAppContext().getString(stringRes)
}

@BindingAdapter("app:childItems", "app:layoutId")
fun observeChildViews(viewGroup: ViewGroup, items: MyObservableArrayList<*>?, layoutId: Int) {
    // Rebuilds every child from the list on each call. Each item gets its own binding, attached to
    // viewGroup and given the tree's lifecycle owner, so LiveData inside the item keeps updating.
    fun inflateItems() {
        UiHelpers.enableLayoutTransitions(viewGroup)
        // The delayed transition starts before the views are removed, so the swap from old
        // children to new ones is animated.
        androidx.transition.TransitionManager.beginDelayedTransition(viewGroup, null)
        viewGroup.removeAllViews()
        if (null != items) {
            for (item in items) {
                val binding = androidx.databinding.DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(
                    UiHelpers.getLayoutInflater(viewGroup),
                    layoutId,
                    viewGroup,
                    true
                )
                // 6 is the binding variable id of the item; the item's LiveData (a line chip's selection) is
                // observed for the screen that shows it
                binding.lifecycleOwner = viewGroup.findViewTreeLifecycleOwner()
                binding.w(6, item)
                binding.executePendingBindings()
            }
        }
    }

    inflateItems()
    // The list is shown once now. The same local function is then registered, so each later change
    // the list reports rebuilds all children; a null list leaves the container empty.
    items?.setObservationCallback(::inflateItems)
}

@BindingAdapter("src")
fun setImageResourceId(imageView: ImageView, @DrawableRes resId: Int) {
    imageView.setImageResource(resId)
}

@BindingAdapter("app:layout_constraintHorizontal_bias")
fun setConstraintBias(view: View, bias: Double) {
    // The cast throws if the parent is not a ConstraintLayout. Only the horizontal bias changes:
    // 0.25 places the view a quarter of the way from its start constraint, and 0.5 centres it.
    val layout = view.parent as ConstraintLayout
    val constraintSet = androidx.constraintlayout.widget.ConstraintSet()
    constraintSet.clone(layout)
    constraintSet.getConstraint(view.id).layout.horizontalBias = bias.toFloat()
    constraintSet.applyTo(layout)
}

@BindingAdapter("app:setRecyclerData")
@JvmName("setRecyclerData")
fun <T> setRecyclerViewProperties(recyclerView: RecyclerView, data: List<T>?) {
    // Only a BindingRecyclerAdapter is fed; any other adapter, or none, is left alone. A null list
    // becomes empty, and a new ArrayList copy is passed on every call.
    if (recyclerView.adapter is BindingRecyclerAdapter<*>) {
        @Suppress("UNCHECKED_CAST")
        (recyclerView.adapter as BindingRecyclerAdapter<T>).setItems(
            ArrayList(data.orEmpty())
        )
    }
}

@BindingAdapter("app:setImageTint")
fun setImageTint(imageView: ImageView, color: Int) {
    // One colour is used for every state, replacing any tint the image had.
    imageView.imageTintList = ColorStateList.valueOf(color)
}

@BindingAdapter("app:onSeekBarProgressChanged")
fun bindSeekBarProgress(seekBar: SeekBar, mutableLiveData: y0_2<Int>?) {
    // Nothing is bound unless there is LiveData and the seek bar has a lifecycle owner.
    mutableLiveData?.also { liveData ->
        seekBar.findViewTreeLifecycleOwner()?.also { owner ->
            liveData.observe(owner) {
                seekBar.progress = it
            }
            // The LiveData drives the bar's progress, and SliderProgressListener receives the
            // bar's change events together with the same LiveData.
            seekBar.setOnSeekBarChangeListener(SliderProgressListener(liveData))
        }
    }
}

@BindingAdapter("app:onLiveDataSetTo")
fun bindComposeView(composeView: ComposeView, combinedLiveData: CombinedLiveData<@Composable () -> Unit>?) {
    // Each composable the combined LiveData emits replaces the whole content of the ComposeView.
    composeView.findViewTreeLifecycleOwner()?.also { owner ->
        combinedLiveData?.also { liveData ->
            liveData.observe(owner) { content ->
                composeView.setContent {
                    content()
                }
            }
        }
    }
}

/**
 * Shows a plain list's items in viewGroup: layoutId is inflated once for each item, which is bound
 * as variable 6 (as observeChildViews does for observable lists). Views of an earlier list are removed.
 */
fun inflateItems(viewGroup: ViewGroup, items: List<*>?, layoutId: Int) {
    // Unlike observeChildViews, no lifecycle owner is set on the bindings, no transition runs, and
    // later list changes are not observed.
    viewGroup.removeAllViews()
    for (item in items.orEmpty()) {
        val binding = androidx.databinding.DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(
            UiHelpers.getLayoutInflater(viewGroup),
            layoutId,
            viewGroup,
            true
        )
        binding.w(6, item)
        binding.executePendingBindings()
    }
}

/** The same as inflateItems, under the name the line subscription page's binding calls. */
fun setItems(viewGroup: ViewGroup, items: List<*>?, layoutId: Int) = inflateItems(viewGroup, items, layoutId)
