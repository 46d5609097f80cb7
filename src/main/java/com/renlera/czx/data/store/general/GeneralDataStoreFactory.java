/*
 * Supplies the general data-store factory, giving the base factory the app Context and the network
 * store and passing null for its other two constructor slots.
 */
package com.renlera.czx.data.store.general;

import android.content.Context;

import com.renlera.czx.data.store.DataStoreFactoryImpl;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GeneralDataStoreFactory
    extends DataStoreFactoryImpl<IGeneralDataStore> {
  @Inject
  GeneralDataStoreFactory(Context context,
      NetGeneralDataStoreImpl netDataStore) {
    super(context, netDataStore, null, null);
  }
}
