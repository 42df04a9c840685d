package app.rx.schedulers;

public abstract class ComputationSchedulerHolder {

  /**
   * Built once when this class initializes; SchedulerDefaults reads it during its own
   * initialization.
   */
  public static final io.reactivex.rxjava3.internal.schedulers.e_2 computation =
      new io.reactivex.rxjava3.internal.schedulers.e_2();
}
