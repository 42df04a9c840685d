package com.zalririx.sdk;

public final class R {
  private R() {}

  public static final class string {
    public static final int zalririx_sdk_auto_checkout_msg = 2131952419;
    public static final int zalririx_sdk_auto_checkout_warning_msg = 2131952420;
    public static final int zalririx_sdk_notification_message = 2131952421;
    public static final int zalririx_sdk_notification_title = 2131952422;
    private string() {}
  }

  public static final class drawable {
    public static final int zalririx_sdk_ic_notification = 2131231279;
    private drawable() {}
  }
}
