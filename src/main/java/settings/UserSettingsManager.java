package settings;

/** The app's user settings; only its type is used here. */
public final class UserSettingsManager {
}
