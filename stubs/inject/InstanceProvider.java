package inject;

import javax.inject.Provider;

/**
 * Stand-in for Dagger's provider type under the app's shrunk name.
 */
public interface InstanceProvider extends Provider<Object> {
}
