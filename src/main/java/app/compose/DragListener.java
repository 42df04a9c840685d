package app.compose;

/**
 * Marks the start of a drag of a chat overlay; a new one travels with each DragStartEvent.
 */
public class DragListener {
}
