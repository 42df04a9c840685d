/*
 * Helpers that create a RenderNode with a fixed debug name and then size it.
 */
package app.insets;

import android.graphics.RenderNode;

public abstract class EdgeEffectRenderNodes {
    public static RenderNode createRenderNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    /**
     * The left and top are 0, so i becomes the node's width and i2 its height.
     */
    public static void setPosition(RenderNode renderNode, int i, int i2) {
        renderNode.setPosition(0, 0, i, i2);
    }
}
