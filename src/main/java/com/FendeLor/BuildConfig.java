package com.FendeLor;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
