package factories;

import javax.inject.Provider;

/**
 * Stand-in for Dagger's factory type under the app's shrunk name.
 */
public interface ProviderFactory extends Provider<Object> {
}
