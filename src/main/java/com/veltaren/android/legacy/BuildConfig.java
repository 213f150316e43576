package com.veltaren.android.legacy;

public final class BuildConfig {
  public static final String BASE_URL = "https://www.learning.example/";
}
