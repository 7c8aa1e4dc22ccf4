/*
 * Builds SystemNumberingReader instances for Dagger from a registry provider. get() and
 * createInstance() ask the provider on each call and pass its value to the package-private
 * constructor. The static newInstance, in the same package, gives direct access to that
 * constructor.
 */
package com.e1c.g5rt.appengine.core.numbering.runtime.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SystemNumberingReaderFactory implements Factory<SystemNumberingReader> {
  private final Provider<SystemNumberingRegistry> registryProvider;

  public SystemNumberingReaderFactory(Provider<SystemNumberingRegistry> registryProvider) {
    this.registryProvider = registryProvider;
  }

  public SystemNumberingReader createInstance() {
    return newInstance(registryProvider.get());
  }

  public static SystemNumberingReaderFactory create(
      Provider<SystemNumberingRegistry> registryProvider) {
    return new SystemNumberingReaderFactory(registryProvider);
  }

  public static SystemNumberingReader newInstance(SystemNumberingRegistry registry) {
    return new SystemNumberingReader(registry);
  }

  @Override
  public SystemNumberingReader get() {
    return createInstance();
  }
}
