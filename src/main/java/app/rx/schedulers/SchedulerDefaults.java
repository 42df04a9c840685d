package app.rx.schedulers;

import io.reactivex.rxjava3.internal.schedulers.i_2;
import io.reactivex.rxjava3.internal.schedulers.r_2;

import java.util.Objects;

public abstract class SchedulerDefaults {

  public static final ja.i_2 single;

  public static final io.reactivex.rxjava3.internal.schedulers.e_2 computation;

  static {
    // Checks io, computation, single and newThread in that order; any failure is converted by
    // d_2.b and thrown, aborting class initialization.
    try {
      Objects.requireNonNull(IoSchedulerHolder.io, "Scheduler Supplier result can't be null");
    } catch (Throwable e) {
      throw io.reactivex.rxjava3.internal.util.d_2.b(e);
    }
    io.reactivex.rxjava3.internal.schedulers.e_2 computationScheduler;
    try {
      computationScheduler = ComputationSchedulerHolder.computation;
      Objects.requireNonNull(computationScheduler, "Scheduler Supplier result can't be null");
    } catch (Throwable e) {
      throw io.reactivex.rxjava3.internal.util.d_2.b(e);
    }
    computation = computationScheduler;
    i_2 singleScheduler;
    try {
      singleScheduler = SingleSchedulerHolder.single;
      Objects.requireNonNull(singleScheduler, "Scheduler Supplier result can't be null");
    } catch (Throwable e) {
      throw io.reactivex.rxjava3.internal.util.d_2.b(e);
    }
    single = singleScheduler;
    // Reading the field makes sure its class is initialized.
    int ignored = r_2.a;
    try {
      // Like io, newThread is only checked here and never stored.
      Objects.requireNonNull(
          NewThreadSchedulerHolder.newThread, "Scheduler Supplier result can't be null");
    } catch (Throwable e) {
      throw io.reactivex.rxjava3.internal.util.d_2.b(e);
    }
  }
}
