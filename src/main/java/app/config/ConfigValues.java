/*
 * Singleton wrapper that returns the integer from ConfigProvider.configValue() on each call, with
 * no caching.
 */
package app.config;

import app.dispatch.ConfigProvider;

public final class ConfigValues {
    public static final ConfigValues shared = new ConfigValues();

    /** Chama {@link ConfigProvider#configValue()}. */
    public final int getConfigValue() {
        return ConfigProvider.configValue();
    }
}
