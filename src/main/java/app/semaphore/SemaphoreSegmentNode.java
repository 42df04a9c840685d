/*
 * A SuspendGate tagged as a SegmentMarker and built only from an int id.
 */
package app.semaphore;

public final class SemaphoreSegmentNode extends SuspendGate implements SegmentMarker {
  public SemaphoreSegmentNode(int id) {
    super(id);
  }
}
