package com.ralvalia.glgc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
