/*
 * Builds SystemNumberingProvider instances for Dagger from a counter provider and a reader
 * provider. get() and createInstance() take one value from each provider per call and pass them to
 * the public constructor. The static create and newInstance let callers build the factory or the
 * provider directly.
 */
package com.e1c.g5rt.appengine.core.numbering.runtime.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SystemNumberingProviderFactory implements Factory<SystemNumberingProvider> {
  private final Provider<NumberingCounter> cacheProvider;

  private final Provider<SystemNumberingReader> systemReaderProvider;

  public SystemNumberingProviderFactory(Provider<NumberingCounter> cacheProvider,
      Provider<SystemNumberingReader> systemReaderProvider) {
    this.cacheProvider = cacheProvider;
    this.systemReaderProvider = systemReaderProvider;
  }

  public SystemNumberingProvider createInstance() {
    // Each call builds a new provider, and the providers are asked again every time.
    return newInstance(cacheProvider.get(), systemReaderProvider.get());
  }

  public static SystemNumberingProviderFactory create(Provider<NumberingCounter> cacheProvider,
      Provider<SystemNumberingReader> systemReaderProvider) {
    return new SystemNumberingProviderFactory(cacheProvider, systemReaderProvider);
  }

  public static SystemNumberingProvider newInstance(NumberingCounter cache,
      SystemNumberingReader systemReader) {
    return new SystemNumberingProvider(cache, systemReader);
  }

  @Override
  public SystemNumberingProvider get() {
    return createInstance();
  }
}
