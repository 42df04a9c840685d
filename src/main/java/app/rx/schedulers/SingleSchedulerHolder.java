package app.rx.schedulers;

import io.reactivex.rxjava3.internal.schedulers.i_2;

public abstract class SingleSchedulerHolder {

  /**
   * Built once when this class initializes; SchedulerDefaults reads it during its own
   * initialization.
   */
  public static final i_2 single = new i_2();
}
