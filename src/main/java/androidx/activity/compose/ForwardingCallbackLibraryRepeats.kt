package androidx.activity.compose

import android.graphics.Canvas
import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import java.lang.reflect.Constructor

/**
 * The library lambdas that R8 merged into ForwardingCallback (androidx.activity.compose), as they stood: copies of
 * gson, datatransport and material code. ForwardingCallback keeps the program's callbacks; these libraries create
 * their own lambdas. Left out of the build as a repeat of library code (left-out.txt).
 */
internal abstract class ForwardingCallbackLibraryRepeats(val target: Any, val type: Int) : SynchronizationGuard.CriticalSection<Any?>,
    AccessibilityViewCommand, MaterialShapeDrawable.OnCornerSizeChangeListener, CanvasCompat.CanvasOperation,
    ObjectConstructor<Any?> {
    override fun construct(): Any? {
        // Type 28 expects a Constructor target; every other type expects a Class, which is passed
        // to allocateInstance.
        return when (type) {
            28 -> ConstructorConstructor.invokeConstructor(target as Constructor<*>)
            else -> ConstructorConstructor.allocateInstance(target as Class<*>)
        }
    }

    override fun execute(): Any? {
        // The value computed here is what runs inside the synchronization guard's critical section
        // and what it returns.
        return when (type) {
            20 -> (target as EventStore).cleanUp()
            21 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            22 -> Uploader.uploadPending(target as Uploader)
            else -> WorkInitializer.scheduleContexts(target as WorkInitializer)
        }
    }

    override fun onCornerSizeChange(cornerSize: Float) {
        MaterialButton.applyCornerSize(target as MaterialButton, cornerSize)
    }

    override fun perform(view: View, arguments: CommandArguments?): Boolean {
        return BottomSheetDragHandleView.performStateToggle(target as BottomSheetDragHandleView, view)
    }

    override fun run(canvas: Canvas) {
        // Type 26 clips the canvas to the mask; every other type draws the NavigationView shape.
        when (type) {
            26 -> MaskableFrameLayout.clipToMask(target as MaskableFrameLayout, canvas)
            else -> NavigationView.drawShape(target as NavigationView, canvas)
        }
    }
}
