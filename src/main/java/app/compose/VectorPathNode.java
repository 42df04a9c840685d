package app.compose;

import androidx.compose.ui.graphics.n_2;

/**
 * Both fields are final, so the node keeps the vector and brush it was given.
 */
public final class VectorPathNode extends Area {
    public final androidx.compose.ui.graphics.vector.g vector;
    public final n_2 brush;

    public VectorPathNode(androidx.compose.ui.graphics.vector.g vector, n_2 brush) {
        this.vector = vector;
        this.brush = brush;
    }
}
