/*
 * Text view that draws outlined text by painting it twice on each draw: first stroked in the
 * background colour, then filled in the stored text colour on top.
 */
package ch.mnc.zvv.oneapp.helpers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ch.mnc.zvv.oneapp.integration.R

class TextViewOutline(context: Context, attributeSet: AttributeSet?) : AppCompatTextView(context, attributeSet, 0) {
    private val strokeWidth: Float

    private val outlineTextColor: Int = context.getColor(R.color.background)

    /**
     * Fill colour for the second pass, kept separately because onDraw and onMeasure switch the
     * real colour to the outline colour.
     */
    private var textColor = context.getColor(R.color.textColor)

    init {
        // set the outline width
        val scale = context.resources.displayMetrics.densityDpi
        // Integer division truncates before the conversion to float, so 420 dpi gives 3*420/160 =
        // 7 px.
        strokeWidth = (3 * scale / 160).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        clipToOutline = false

        super.setTextColor(outlineTextColor)
        super.onDraw(canvas)

        paint.style = Paint.Style.FILL
        paint.strokeWidth = 0f

        super.setTextColor(textColor)
        setShadowLayer(0.0f, 0f, 0f, 0)
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measures with the same stroke paint that the first draw pass uses.
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        clipToOutline = false

        super.setTextColor(outlineTextColor)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Pads the text with one space on each side.
        super.setText(" $text ", type)
    }

    // store text color
    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        textColor = color
    }
}
