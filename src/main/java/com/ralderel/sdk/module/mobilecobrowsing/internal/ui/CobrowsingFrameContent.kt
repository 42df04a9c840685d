package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity

/**
 * The co-browsing frame's compose content: a border of the frame's width and colour along the
 * edges of the screen.
 */
internal class CobrowsingFrameContent(private val frame: CobrowsingFrameView) : (Composer, Int) -> Unit {

    private val content: @Composable () -> Unit = {
        val width = with(LocalDensity.current) { frame.frameWidth.toDp() }
        Box(Modifier.fillMaxSize().border(width, Color(frame.frameColor)))
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as Function2<Composer, Int, Unit>)(composer, changed)
    }
}
