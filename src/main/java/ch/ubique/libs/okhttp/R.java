package ch.ubique.libs.okhttp;

public final class R {
  private R() {}
}
