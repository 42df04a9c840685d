/*
 * Abstract holder whose static field keeps one ComponentFactory, built when the class first loads.
 */
package com.zalririx.sdk.internal;

public abstract class Defaults {
  public static final ComponentFactory instance = new ComponentFactory();
}
