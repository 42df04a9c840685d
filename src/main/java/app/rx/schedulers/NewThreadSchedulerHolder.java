package app.rx.schedulers;

import io.reactivex.rxjava3.internal.schedulers.j_2;

public abstract class NewThreadSchedulerHolder {

  /**
   * Built once when this class initializes; SchedulerDefaults only null-checks it.
   */
  public static final j_2 newThread = new j_2();
}
