/*
 * A segment of semaphore cells: slots holds SEGMENT_SIZE atomic references, and clearSlot marks a
 * cell CANCELLED_STATE before calling onSlotCleaned from SegmentBase.
 */
package app.semaphore;

import app.concurrent.SegmentBase;
import app.context.ExecutionContext;

import ch.mnc.zvv.oneapp.helpers.IntListPreference;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends SegmentBase {
  /**
   * Sized from the same constant that getSegmentSize returns, so valid indexes run from 0 to
   * SEGMENT_SIZE - 1; any other index throws IndexOutOfBoundsException.
   */
  public final AtomicReferenceArray slots = new AtomicReferenceArray(SemaphoreState.SEGMENT_SIZE);

  public SemaphoreSegment(long id, SemaphoreSegment previous, int pointers) {
    super(id, previous, pointers);
  }

  @Override
  public final int getSegmentSize() {
    return SemaphoreState.SEGMENT_SIZE;
  }

  @Override
  public final void clearSlot(int index, ExecutionContext context) {
    IntListPreference cancelled = SemaphoreState.CANCELLED_STATE;
    // The marker is stored before onSlotCleaned is called.
    this.slots.set(index, cancelled);
    this.onSlotCleaned();
  }

  @Override
  public final String toString() {
    // Example output: SemaphoreSegment[id=3, hashCode=12345].
    return "SemaphoreSegment[id=" + id + ", hashCode=" + this.hashCode() + ']';
  }
}
