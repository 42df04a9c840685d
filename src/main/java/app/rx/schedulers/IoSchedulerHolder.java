/*
 * Creates one shared RxJava IO scheduler, which SchedulerDefaults checks for null.
 */
package app.rx.schedulers;

import io.reactivex.rxjava3.internal.schedulers.IoScheduler;

public abstract class IoSchedulerHolder {

  public static final IoScheduler io = new IoScheduler();
}
