package com.evririo.dailykannadanewshunt;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
