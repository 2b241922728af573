package modules;

/** The app's dependency module; only its type is used here. */
public final class AppModule {
}
