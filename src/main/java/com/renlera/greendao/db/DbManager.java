/*
 * Keeps one DaoSession in a static field. getDaoSession opens region.db and builds the session on
 * first use. It builds a new one whenever it is given a context whose application context is not
 * the stored one. The private OpenHelper creates the tables when the database file is new.
 */
package com.renlera.greendao.db;

import android.content.Context;

import com.renlera.greendao.dao.CityDao;
import com.renlera.greendao.dao.DaoSession;
import com.renlera.greendao.dao.DistrictDao;
import com.renlera.greendao.dao.ProvinceDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the region database once and keeps the session for the life of the application.
 */
public class DbManager {

    private static final String DB_NAME = "region.db";
    private static final int SCHEMA_VERSION = 1;

    private static DaoSession daoSession;
    private static Context application;

    public static DaoSession getDaoSession(Context context) {
        // The comparison is by reference, so callers in the same application get the cached
        // session, and only a different application object triggers a new connection.
        if (daoSession == null || application != context.getApplicationContext()) {
            application = context.getApplicationContext();
            // Opening a file that is new runs OpenHelper.onCreate, so the tables exist before the
            // DAO configs read them.
            Database db = new OpenHelper(application, DB_NAME).getWritableDb();
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap = new HashMap<>();
            daoConfigMap.put(CityDao.class, new DaoConfig(db, CityDao.class));
            daoConfigMap.put(DistrictDao.class, new DaoConfig(db, DistrictDao.class));
            daoConfigMap.put(ProvinceDao.class, new DaoConfig(db, ProvinceDao.class));
            // The Session identity scope caches loaded entities by key, so loading the same row
            // twice through this session returns the same object.
            daoSession = new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
        }
        return daoSession;
    }

    /**
     * Creates the three tables when the database file is new.
     */
    private static class OpenHelper extends DatabaseOpenHelper {

        OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate runs only for a new file, where no table exists yet, so the IF NOT EXISTS
            // clause is not needed.
            ProvinceDao.createTable(db, false);
            CityDao.createTable(db, false);
            DistrictDao.createTable(db, false);
        }
    }
}
