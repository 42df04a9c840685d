/*
 * Area subclass holding an ImageVector and a BlendModeColorFilter, both fixed at construction and
 * never reassigned.
 */
package app.compose;

import androidx.compose.ui.graphics.BlendModeColorFilter;

public final class VectorPathNode extends Area {
    public final androidx.compose.ui.graphics.vector.ImageVector vector;
    public final BlendModeColorFilter brush;

    public VectorPathNode(androidx.compose.ui.graphics.vector.ImageVector vector, BlendModeColorFilter brush) {
        this.vector = vector;
        this.brush = brush;
    }
}
