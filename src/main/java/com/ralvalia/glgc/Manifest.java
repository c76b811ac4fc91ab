/*
 * Declares the app's custom push-message permission name as a constant.
 */
package com.ralvalia.glgc;

public final class Manifest { 
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.ralvalia.glgc.permission.JPUSH_MESSAGE";
  }
}
