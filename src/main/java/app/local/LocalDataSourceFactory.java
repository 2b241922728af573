/*
 * Produces objects for Dagger through its Factory interface, with providerId choosing what get()
 * returns from the wrapped provider. Id 0 builds a new LocalDataSourceImpl from the provided
 * AppDatabase on each call, id 1 returns the provided UserSettingsManager, and any other id
 * returns the provided object cast to LocalDataSourceImpl.
 */
package app.local;

import com.mbm_soft.megotvnew.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import modules.AppModule;
import settings.UserSettingsManager;

public final class LocalDataSourceFactory implements Factory {
    public final int providerId;
    public final Provider provider;

    public LocalDataSourceFactory(AppModule module, Provider provider, int providerId) {
        this.providerId = providerId;
        this.provider = provider;
    }

    /**
     * Fixes providerId at 0, so this form of the factory only ever builds LocalDataSourceImpl
     * instances.
     */
    public LocalDataSourceFactory(Provider provider) {
        this.providerId = 0;
        this.provider = provider;
    }

    @Override
    public Object get() {
        switch (this.providerId) {
            case 0: {
                return new LocalDataSourceImpl((AppDatabase) this.provider.get());
            }
            case 1: {
                UserSettingsManager userSettingsManager = (UserSettingsManager) this.provider.get();
                if (userSettingsManager == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return userSettingsManager;
            }
        }
        // Reached for every id other than 0 and 1. A provided object of another type throws
        // ClassCastException, and null throws NullPointerException, as in case 1.
        LocalDataSourceImpl localDataSourceImpl = (LocalDataSourceImpl) this.provider.get();
        if (localDataSourceImpl == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return localDataSourceImpl;
    }
}
