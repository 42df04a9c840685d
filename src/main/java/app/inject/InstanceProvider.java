package app.inject;

/**
 * Supplies an instance of T; it stands wherever a javax.inject.Provider is expected.
 */
public interface InstanceProvider<T> extends javax.inject.Provider<T> {
  @Override
  T get();
}
