package app.taltavan;

/**
 * Written by hand: the Maven build has no Android Gradle plugin to generate it.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "app.taltavan";
    public static final String BASE_APP_NAME = "taltavan";
    /** The backend the app talks to: the stand-in under stubs/ on this machine. */
    public static final String BASE_URL = "http://127.0.0.1:8089/";
}
