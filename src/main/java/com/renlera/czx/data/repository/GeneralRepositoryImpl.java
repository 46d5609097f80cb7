/*
 * Supplies the general token as a domain model. token() takes the entity Observable from the
 * network data store returned by getNetDataStore() and maps each emitted entity with the token
 * mapper.
 */
package com.renlera.czx.data.repository;

import com.renlera.czx.data.em.general.TokenEntityMapper;
import com.renlera.czx.data.store.general.GeneralDataStoreFactory;
import com.renlera.czx.data.store.general.IGeneralDataStore;
import com.renlera.czx.domain.model.general.TokenModel;
import com.renlera.czx.domain.repository.IGeneralRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class GeneralRepositoryImpl
        extends RepositoryImpl<IGeneralDataStore, GeneralDataStoreFactory>
        implements IGeneralRepository {

    /**
     * Maps a token entity to a TokenModel. It is set once, in the constructor.
     */
    private TokenEntityMapper tokenEntityMapper;

    @Inject
    GeneralRepositoryImpl(GeneralDataStoreFactory dataStoreFactory, TokenEntityMapper tokenEntityMapper) {
        super(dataStoreFactory);
        this.tokenEntityMapper = tokenEntityMapper;
    }

    @Override
    public Observable<TokenModel> token() {
        return getNetDataStore().token().map(tokenEntityMapper::transform);
    }
}
