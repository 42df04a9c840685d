/*
 * Creates one shared RxJava computation scheduler when this class initializes; SchedulerDefaults
 * reads it.
 */
package app.rx.schedulers;

public abstract class ComputationSchedulerHolder {

  public static final io.reactivex.rxjava3.internal.schedulers.ComputationScheduler computation =
      new io.reactivex.rxjava3.internal.schedulers.ComputationScheduler();
}
