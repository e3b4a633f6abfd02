package ir.melsarex.noor;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "ir.melsarex.noor";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 86;

  public static final String VERSION_NAME = "9.4";
}
