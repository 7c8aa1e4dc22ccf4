/*
 * Builds SystemNumberingRegistry instances for Dagger from a provider of the set of
 * NumberingSystemSpi. get() and createInstance() fetch the set on each call and pass it to the
 * package-private constructor. The static newInstance, in the same package, gives direct access to
 * that constructor.
 */
package com.e1c.g5rt.appengine.core.numbering.runtime.internal;

import com.e1c.g5rt.appengine.core.numbering.common.system.spi.NumberingSystemSpi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class SystemNumberingRegistryFactory implements Factory<SystemNumberingRegistry> {
  private final Provider<Set<NumberingSystemSpi>> setProvider;

  public SystemNumberingRegistryFactory(Provider<Set<NumberingSystemSpi>> setProvider) {
    this.setProvider = setProvider;
  }

  public SystemNumberingRegistry createInstance() {
    // Each call builds a new registry, so the id checks run again over the set.
    return newInstance(setProvider.get());
  }

  public static SystemNumberingRegistryFactory create(
      Provider<Set<NumberingSystemSpi>> setProvider) {
    return new SystemNumberingRegistryFactory(setProvider);
  }

  public static SystemNumberingRegistry newInstance(Set<NumberingSystemSpi> spis) {
    return new SystemNumberingRegistry(spis);
  }

  @Override
  public SystemNumberingRegistry get() {
    return createInstance();
  }
}
