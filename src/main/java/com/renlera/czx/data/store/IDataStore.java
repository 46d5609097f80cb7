/*
 * Empty marker interface: IArticleDataStore extends it, and DataStoreFactoryImpl_Factory bounds
 * its type parameter by it.
 */
package com.renlera.czx.data.store;

public interface IDataStore {
}
