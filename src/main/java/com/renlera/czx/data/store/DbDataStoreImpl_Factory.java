/*
 * Dagger factory that builds a DbDataStoreImpl for any IDb type T, taking one database object from
 * its provider each time get() is called.
 */
package com.renlera.czx.data.store;

import com.renlera.czx.data.db.IDb;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DbDataStoreImpl_Factory<T extends IDb> implements Factory<DbDataStoreImpl<T>> {
  private final Provider<T> dbProvider;

  public DbDataStoreImpl_Factory(Provider<T> dbProvider) {  
    this.dbProvider = dbProvider;
  }

  @Override
  public DbDataStoreImpl<T> get() {  
    // Nothing is cached here, so each get() constructs a new store.
    return new DbDataStoreImpl<T>(dbProvider.get());
  }

  public static <T extends IDb> Factory<DbDataStoreImpl<T>> create(Provider<T> dbProvider) {    
    return new DbDataStoreImpl_Factory<T>(dbProvider);
  }
}
