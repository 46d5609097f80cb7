/*
 * Singleton-scoped DataStoreFactoryImpl specialized to IArticleDataStore, built with only the
 * network-backed article store.
 */
package com.renlera.czx.data.store.article;

import android.content.Context;

import com.renlera.czx.data.store.DataStoreFactoryImpl;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
* Factory that creates different implementations of {@link IArticleDataStore}.
*/
@Singleton
public class ArticleDataStoreFactory extends DataStoreFactoryImpl<IArticleDataStore> {


    @Inject
    ArticleDataStoreFactory(
            Context context,
            NetArticleDataStoreImpl articleDataStore) {
        // The two trailing arguments are null, so only the context and the NetArticleDataStoreImpl
        // reach the superclass.
        super(
                context,
                articleDataStore,
                null,
                null);
    }
}
