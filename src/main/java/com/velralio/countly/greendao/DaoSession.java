/*
 * Gives one session its own DAO configs and DAOs for both tables. Each config is cloned from the
 * master's map and gets its own identity scope, so entities cached in one session are not shared
 * with another. clear empties only these caches and leaves the rows alone.
 */
package com.velralio.countly.greendao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig tBEventsDaoConfig;
    private final DaoConfig tBConnectionDaoConfig;

    private final TBEventsDao tBEventsDao;
    private final TBConnectionDao tBConnectionDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope puts the scope on this session's copy instead of the
        // master's shared config.
        tBEventsDaoConfig = daoConfigMap.get(TBEventsDao.class).clone();
        tBEventsDaoConfig.initIdentityScope(type);

        tBConnectionDaoConfig = daoConfigMap.get(TBConnectionDao.class).clone();
        tBConnectionDaoConfig.initIdentityScope(type);

        tBEventsDao = new TBEventsDao(tBEventsDaoConfig, this);
        tBConnectionDao = new TBConnectionDao(tBConnectionDaoConfig, this);

        // Registering by entity class lets the session's generic insert and load methods find the
        // right DAO.
        registerDao(TBEvents.class, tBEventsDao);
        registerDao(TBConnection.class, tBConnectionDao);
    }
    
    public void clear() {
        tBEventsDaoConfig.getIdentityScope().clear();
        tBConnectionDaoConfig.getIdentityScope().clear();
    }

    public TBEventsDao getTBEventsDao() {
        return tBEventsDao;
    }

    public TBConnectionDao getTBConnectionDao() {
        return tBConnectionDao;
    }

}
