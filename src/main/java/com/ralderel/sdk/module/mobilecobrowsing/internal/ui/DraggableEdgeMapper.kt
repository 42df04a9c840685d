package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import com.ralderel.sdk.core.internal.ui.dragabble.RelativeWidgetPositionData
import androidx.compose.foundation.shape.RoundedCornerShape
import io.reactivex.rxjava3.functions.Function as Mapper

internal class DraggableEdgeMapper(
    private val mode: Int,
) : Mapper<Any, Any>
{
    companion object
    {
        // Maps the widget position to the indicator's corner shape; corners touching an edge stay square.
        val paddingMapper = DraggableEdgeMapper(
            mode = 0,
        )

        // Maps the widget position to whether the shadow is drawn, which is only the case away from all edges.
        val visibilityMapper = DraggableEdgeMapper(
            mode = 1,
        )
    }

    // Input must be a RelativeWidgetPositionData; any other type throws ClassCastException.
    override fun apply(o: Any): Any
    {
        return when (this.mode)
        {
            0 ->
            {
                o as RelativeWidgetPositionData
                val paddingFactor = 4f
                // Each corner is squared when the widget touches either adjoining edge, e.g.
                // touching only the top gives start 0f, top 0f, end 4f, bottom 4f.
                val start = if (o.atTop || o.atStart) 0f else paddingFactor
                val top = if (o.atTop || o.atEnd) 0f else paddingFactor
                val end = if (o.atBottom || o.atEnd) 0f else paddingFactor
                val bottom = if (o.atBottom || o.atStart) 0f else paddingFactor

                RoundedCornerShape(
                    start,
                    top,
                    end,
                    bottom,
                )
            }
            else ->
            {
                o as RelativeWidgetPositionData;
                // Returns a Boolean, true only when no edge flag is set.
                !(o.atTop || o.atBottom || o.atStart || o.atEnd)
            }
        }
    }
}
