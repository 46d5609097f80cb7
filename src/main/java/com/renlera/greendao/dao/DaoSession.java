/*
 * Holds one DAO for each region entity on a database connection. For each DAO, the constructor
 * copies its config from the map, gives the copy an identity scope of the requested type, builds
 * the DAO on it and registers it under its entity class. The getters return those same instances
 * for the life of the session.
 */
package com.renlera.greendao.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.renlera.greendao.entity.City;
import com.renlera.greendao.entity.District;
import com.renlera.greendao.entity.Province;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cityDaoConfig;
    private final DaoConfig districtDaoConfig;
    private final DaoConfig provinceDaoConfig;

    private final CityDao cityDao;
    private final DistrictDao districtDao;
    private final ProvinceDao provinceDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope in this session's own copy, so two sessions built from
        // the same map do not share cached entities. The map must hold an entry for each of the
        // three DAO classes, or get returns null and clone throws.
        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        districtDaoConfig = daoConfigMap.get(DistrictDao.class).clone();
        districtDaoConfig.initIdentityScope(type);

        provinceDaoConfig = daoConfigMap.get(ProvinceDao.class).clone();
        provinceDaoConfig.initIdentityScope(type);

        cityDao = new CityDao(cityDaoConfig, this);
        districtDao = new DistrictDao(districtDaoConfig, this);
        provinceDao = new ProvinceDao(provinceDaoConfig, this);

        // Registration lets the session's generic methods find the right DAO from an entity's
        // class.
        registerDao(City.class, cityDao);
        registerDao(District.class, districtDao);
        registerDao(Province.class, provinceDao);
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public DistrictDao getDistrictDao() {
        return districtDao;
    }

    public ProvinceDao getProvinceDao() {
        return provinceDao;
    }

}
