/*
 * Wires the numbering graph by hand with Dagger's runtime helpers. Each argument is wrapped in an
 * InstanceFactory, and each built object is wrapped in a DoubleCheck, which creates the object on
 * its first get() and returns that same instance afterwards. Two roots come out: a
 * NumberingServiceImpl served as the NumberingManager, and a SystemNumberingProvider served as the
 * NumberSequence. Both roots are given the one NumberingCounter provider, so counts taken through
 * either go through the same counter. The DoubleCheck wrappers put off building each object until
 * the first numberingManager() or numberSequence() call.
 */
package com.e1c.g5rt.appengine.core.numbering.runtime.component;

import com.e1c.g5.treesql.execution.ITreeSqlExecutor;
import com.e1c.g5rt.appengine.core.accesscontrol.runtime.AccessControlManager;
import com.e1c.g5rt.appengine.core.numbering.common.system.spi.NumberingSystemSpi;
import com.e1c.g5rt.appengine.core.numbering.runtime.NumberSequence;
import com.e1c.g5rt.appengine.core.numbering.runtime.NumberingManager;
import com.e1c.g5rt.appengine.core.numbering.runtime.internal.NextNumberCalculatorFactory;
import com.e1c.g5rt.appengine.core.numbering.runtime.internal.NumberingCounter;
import com.e1c.g5rt.appengine.core.numbering.runtime.internal.NumberingCounterFactory;
import com.e1c.g5rt.appengine.core.numbering.runtime.internal.NumberingServiceFactory;
import com.e1c.g5rt.appengine.core.numbering.runtime.internal.NumberingServiceImpl;
import com.e1c.g5rt.appengine.core.numbering.runtime.internal.SystemNumberingProvider;
import com.e1c.g5rt.appengine.core.numbering.runtime.internal.SystemNumberingProviderFactory;
import com.e1c.g5rt.appengine.core.numbering.runtime.internal.SystemNumberingReaderFactory;
import com.e1c.g5rt.appengine.core.numbering.runtime.internal.SystemNumberingRegistryFactory;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataProvider;
import com.e1c.g5rt.appengine.core.runtime.api.InfoBaseContext;
import com.e1c.g5rt.appengine.core.runtime.api.transaction.TransactionService;
import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import java.util.Set;

import javax.inject.Provider;

/**
 * What the server calls: joins the committed factories as NumberingManagerModule and
 * SequenceBindingModule bind them, each scoped instance held once, so the manager and the
 * sequence share one NumberingCounter.
 */
public final class NumberingComponent {
  /**
   * Memoized root behind numberingManager(); after the first get() it holds the single
   * NumberingServiceImpl.
   */
  private final Provider<NumberingServiceImpl> numberingServiceImplProvider;

  /**
   * Memoized root behind numberSequence(); after the first get() it holds the single
   * SystemNumberingProvider.
   */
  private final Provider<SystemNumberingProvider> systemNumberingProviderProvider;

  /**
   * Every argument is wrapped as a fixed instance; Dagger's InstanceFactory refuses a null one, so
   * null arguments fail here.
   */
  public NumberingComponent(NumberingEspiModule numberingEspiModule, ITreeSqlExecutor executor,
      AccessControlManager accessControl, TransactionService transactionService,
      IRtMetadataProvider metadataProvider, InfoBaseContext infoBase,
      G5ApplicationId applicationId, Set<NumberingSystemSpi> systemSpis) {
    // Built once and passed to both roots below; giving each root its own DoubleCheck would give
    // the manager and the sequence separate counters.
    Provider<NumberingCounter> numberingCounterProvider = DoubleCheck.provider(
        NumberingCounterFactory.create(
            DoubleCheck.provider(NumberingEspiFactory.create(numberingEspiModule)),
            InstanceFactory.create(applicationId)));
    // The next-number calculator gets the SQL executor and access control, and the service also
    // receives the transaction service, metadata provider and infobase context.
    this.numberingServiceImplProvider = DoubleCheck.provider(NumberingServiceFactory.create(
        numberingCounterProvider, InstanceFactory.create(transactionService),
        DoubleCheck.provider(NextNumberCalculatorFactory.create(
            InstanceFactory.create(executor), InstanceFactory.create(accessControl))),
        InstanceFactory.create(metadataProvider), InstanceFactory.create(infoBase)));
    // System spaces pass from the SPI set to a registry, then a reader, then the provider, with
    // each step memoized so the set is read by a single registry.
    this.systemNumberingProviderProvider = DoubleCheck.provider(
        SystemNumberingProviderFactory.create(numberingCounterProvider,
            DoubleCheck.provider(SystemNumberingReaderFactory.create(
                DoubleCheck.provider(SystemNumberingRegistryFactory.create(
                    InstanceFactory.create(systemSpis)))))));
  }

  /**
   * Returns the same instance on every call, building it and its dependencies on the first call.
   */
  public NumberingManager numberingManager() {
    return numberingServiceImplProvider.get();
  }

  /**
   * Like numberingManager(): a single instance that shares the counter with the manager.
   */
  public NumberSequence numberSequence() {
    return systemNumberingProviderProvider.get();
  }
}
