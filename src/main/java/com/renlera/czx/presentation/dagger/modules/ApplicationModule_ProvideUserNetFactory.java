/*
 * Dagger factory for the IArticleNet binding. Its get() takes an ArticleRetrofitNetImpl from its
 * provider and returns it through ApplicationModule.provideUserNet.
 */
package com.renlera.czx.presentation.dagger.modules;

import com.renlera.czx.data.net.api.service.ArticleRetrofitNetImpl;
import com.renlera.czx.data.net.ins.IArticleNet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUserNetFactory implements Factory<IArticleNet> {
  private final ApplicationModule module;

  private final Provider<ArticleRetrofitNetImpl> netProvider;

  public ApplicationModule_ProvideUserNetFactory(
      ApplicationModule module, Provider<ArticleRetrofitNetImpl> netProvider) {
    this.module = module;
    this.netProvider = netProvider;
  }

  @Override
  public IArticleNet get() {
    // checkNotNull throws a NullPointerException with this message if provideUserNet returns null,
    // since the binding is not @Nullable.
    return Preconditions.checkNotNull(
        module.provideUserNet(netProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create wraps the module and provider in a new factory.
   */
  public static Factory<IArticleNet> create(
      ApplicationModule module, Provider<ArticleRetrofitNetImpl> netProvider) {
    return new ApplicationModule_ProvideUserNetFactory(module, netProvider);
  }
}
