/*
 * Creates one shared RxJava new-thread scheduler, which SchedulerDefaults checks for null.
 */
package app.rx.schedulers;

import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;

public abstract class NewThreadSchedulerHolder {

  public static final NewThreadScheduler newThread = new NewThreadScheduler();
}
