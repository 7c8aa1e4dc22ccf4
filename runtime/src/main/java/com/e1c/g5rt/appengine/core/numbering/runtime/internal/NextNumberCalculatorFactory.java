package com.e1c.g5rt.appengine.core.numbering.runtime.internal;

import com.e1c.g5.treesql.execution.ITreeSqlExecutor;
import com.e1c.g5rt.appengine.core.accesscontrol.runtime.AccessControlManager;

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
public final class NextNumberCalculatorFactory implements Factory<NextNumberCalculator> {
  private final Provider<ITreeSqlExecutor> executorProvider;

  private final Provider<AccessControlManager> accessControlProvider;

  public NextNumberCalculatorFactory(Provider<ITreeSqlExecutor> executorProvider,
      Provider<AccessControlManager> accessControlProvider) {
    this.executorProvider = executorProvider;
    this.accessControlProvider = accessControlProvider;
  }

  @Override
  public NextNumberCalculator get() {
    return newInstance(executorProvider.get(), accessControlProvider.get());
  }

  public static NextNumberCalculatorFactory create(Provider<ITreeSqlExecutor> executorProvider,
      Provider<AccessControlManager> accessControlProvider) {
    return new NextNumberCalculatorFactory(executorProvider, accessControlProvider);
  }

  public static NextNumberCalculator newInstance(ITreeSqlExecutor executor, AccessControlManager accessControl) {
    return new NextNumberCalculator(executor, accessControl);
  }
}
