package app.rx.schedulers;

import io.reactivex.rxjava3.internal.schedulers.q_2;

public abstract class IoSchedulerHolder {

  /**
   * Built once when this class initializes; SchedulerDefaults only null-checks it.
   */
  public static final q_2 io = new q_2();
}
