/*
 * Creates one shared RxJava single-thread scheduler; SchedulerDefaults stores it as its single
 * field.
 */
package app.rx.schedulers;

import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;

public abstract class SingleSchedulerHolder {

  public static final SingleScheduler single = new SingleScheduler();
}
