/*
 * Exposes shared single and computation schedulers, taken from the holder classes when this class
 * is initialized. Reading each holder's field initializes that holder class, which constructs its
 * scheduler. The io and newThread schedulers are only checked and are not stored here. The single
 * field is typed as the general Scheduler, while computation keeps its concrete type.
 */
package app.rx.schedulers;

import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;

import java.util.Objects;

public abstract class SchedulerDefaults {

  public static final io.reactivex.rxjava3.core.Scheduler single;

  public static final io.reactivex.rxjava3.internal.schedulers.ComputationScheduler computation;

  static {
    // Checks io, computation, single and newThread in that order; any failure is converted by
    // ExceptionHelper.wrapOrThrow and thrown, aborting class initialization.
    try {
      Objects.requireNonNull(IoSchedulerHolder.io, "Scheduler Supplier result can't be null");
    } catch (Throwable e) {
      throw io.reactivex.rxjava3.internal.util.ExceptionHelper.wrapOrThrow(e);
    }
    // Held in a local so the final field is assigned only after the null check has passed.
    io.reactivex.rxjava3.internal.schedulers.ComputationScheduler computationScheduler;
    try {
      computationScheduler = ComputationSchedulerHolder.computation;
      Objects.requireNonNull(computationScheduler, "Scheduler Supplier result can't be null");
    } catch (Throwable e) {
      throw io.reactivex.rxjava3.internal.util.ExceptionHelper.wrapOrThrow(e);
    }
    computation = computationScheduler;
    SingleScheduler singleScheduler;
    try {
      singleScheduler = SingleSchedulerHolder.single;
      Objects.requireNonNull(singleScheduler, "Scheduler Supplier result can't be null");
    } catch (Throwable e) {
      throw io.reactivex.rxjava3.internal.util.ExceptionHelper.wrapOrThrow(e);
    }
    // Reached only after both the computation and single schedulers have passed their checks.
    single = singleScheduler;
    // Reading the field makes sure its class is initialized.
    TrampolineScheduler.instance();
    try {
      Objects.requireNonNull(
          NewThreadSchedulerHolder.newThread, "Scheduler Supplier result can't be null");
    } catch (Throwable e) {
      throw io.reactivex.rxjava3.internal.util.ExceptionHelper.wrapOrThrow(e);
    }
  }
}
