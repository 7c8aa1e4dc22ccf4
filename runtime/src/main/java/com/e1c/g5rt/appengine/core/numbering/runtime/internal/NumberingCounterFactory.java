package com.e1c.g5rt.appengine.core.numbering.runtime.internal;

import com.e1c.g5rt.appengine.core.numbering.espi.NumberingStorage;
import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NumberingCounterFactory implements Factory<NumberingCounter> {
  private final Provider<NumberingStorage> espiProvider;

  private final Provider<G5ApplicationId> applicationIdProvider;

  public NumberingCounterFactory(Provider<NumberingStorage> espiProvider,
      Provider<G5ApplicationId> applicationIdProvider) {
    this.espiProvider = espiProvider;
    this.applicationIdProvider = applicationIdProvider;
  }

  @Override
  public NumberingCounter get() {
    return newInstance(espiProvider.get(), applicationIdProvider.get());
  }

  public static NumberingCounterFactory create(Provider<NumberingStorage> espiProvider,
      Provider<G5ApplicationId> applicationIdProvider) {
    return new NumberingCounterFactory(espiProvider, applicationIdProvider);
  }

  public static NumberingCounter newInstance(NumberingStorage storage, G5ApplicationId applicationId) {
    return new NumberingCounter(storage, applicationId);
  }
}
