/*
 * Builds NumberingServiceImpl instances for Dagger from five providers: the counter, transaction
 * service, number calculator, metadata provider and info base context. get() and createInstance()
 * take one value from each provider on every call and pass them to the constructor in that fixed
 * order. The static create and newInstance let callers build the factory or the service directly,
 * without holding a factory instance.
 */
package com.e1c.g5rt.appengine.core.numbering.runtime.internal;

import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataProvider;
import com.e1c.g5rt.appengine.core.runtime.api.InfoBaseContext;
import com.e1c.g5rt.appengine.core.runtime.api.transaction.TransactionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NumberingServiceFactory implements Factory<NumberingServiceImpl> {
  private final Provider<NumberingCounter> cacheProvider;

  private final Provider<TransactionService> transactionProvider;

  private final Provider<NextNumberCalculator> sourceProvider;

  private final Provider<IRtMetadataProvider> metadataProvider;

  private final Provider<InfoBaseContext> infoBaseProvider;

  public NumberingServiceFactory(Provider<NumberingCounter> cacheProvider,
      Provider<TransactionService> transactionProvider, Provider<NextNumberCalculator> sourceProvider,
      Provider<IRtMetadataProvider> metadataProvider, Provider<InfoBaseContext> infoBaseProvider) {
    this.cacheProvider = cacheProvider;
    this.transactionProvider = transactionProvider;
    this.sourceProvider = sourceProvider;
    this.metadataProvider = metadataProvider;
    this.infoBaseProvider = infoBaseProvider;
  }

  public NumberingServiceImpl createInstance() {
    // Every call asks each provider again, so whether two services share a dependency depends on
    // how that provider is scoped.
    return newInstance(cacheProvider.get(), transactionProvider.get(), sourceProvider.get(), metadataProvider.get(), infoBaseProvider.get());
  }

  public static NumberingServiceFactory create(Provider<NumberingCounter> cacheProvider,
      Provider<TransactionService> transactionProvider, Provider<NextNumberCalculator> sourceProvider,
      Provider<IRtMetadataProvider> metadataProvider, Provider<InfoBaseContext> infoBaseProvider) {
    return new NumberingServiceFactory(cacheProvider, transactionProvider, sourceProvider, metadataProvider, infoBaseProvider);
  }

  public static NumberingServiceImpl newInstance(NumberingCounter cache, TransactionService transactionManager,
      NextNumberCalculator source, IRtMetadataProvider metadataProvider, InfoBaseContext infoBase) {
    return new NumberingServiceImpl(cache, transactionManager, source, metadataProvider, infoBase);
  }

  @Override
  public NumberingServiceImpl get() {
    // Each call builds a new service, and each new service registers its own transaction listener
    // in its constructor.
    return createInstance();
  }
}
