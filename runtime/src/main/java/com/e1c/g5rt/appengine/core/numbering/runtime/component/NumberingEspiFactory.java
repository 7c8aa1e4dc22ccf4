package com.e1c.g5rt.appengine.core.numbering.runtime.component;

import com.e1c.g5rt.appengine.core.numbering.espi.NumberingStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NumberingEspiFactory implements Factory<NumberingStorage> {
  private final NumberingEspiModule module;

  public NumberingEspiFactory(NumberingEspiModule module) {
    this.module = module;
  }

  @Override
  public NumberingStorage get() {
    return provideEspi(module);
  }

  public static NumberingEspiFactory create(NumberingEspiModule module) {
    return new NumberingEspiFactory(module);
  }

  public static NumberingStorage provideEspi(NumberingEspiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEspi());
  }
}
