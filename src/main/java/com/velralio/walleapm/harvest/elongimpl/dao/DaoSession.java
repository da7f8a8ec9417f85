/*
 * Gives per-session access to the two DAOs. The constructor copies each DAO's config from the
 * master's map and gives the copy an identity scope of the requested type. It then builds the DAO
 * on that copy and registers it under its entity class; clear empties both caches.
 */
package com.velralio.walleapm.harvest.elongimpl.dao;

import android.database.sqlite.SQLiteDatabase;

import com.velralio.walleapm.harvest.elongimpl.bean.ConnectionInfo;
import com.velralio.walleapm.harvest.elongimpl.bean.ElongNetMesInfo;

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

    private final DaoConfig connectionInfoDaoConfig;
    private final DaoConfig elongNetMesInfoDaoConfig;

    private final ConnectionInfoDao connectionInfoDao;
    private final ElongNetMesInfoDao elongNetMesInfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope on this session's copy, so two sessions from one master
        // do not share cached entities.
        connectionInfoDaoConfig = daoConfigMap.get(ConnectionInfoDao.class).clone();
        connectionInfoDaoConfig.initIdentityScope(type);

        elongNetMesInfoDaoConfig = daoConfigMap.get(ElongNetMesInfoDao.class).clone();
        elongNetMesInfoDaoConfig.initIdentityScope(type);

        connectionInfoDao = new ConnectionInfoDao(connectionInfoDaoConfig, this);
        elongNetMesInfoDao = new ElongNetMesInfoDao(elongNetMesInfoDaoConfig, this);

        // Registration maps each entity class to its DAO, so the base session's generic entity
        // calls find the right DAO.
        registerDao(ConnectionInfo.class, connectionInfoDao);
        registerDao(ElongNetMesInfo.class, elongNetMesInfoDao);
    }
    
    /**
     * After clear, the next load of a row builds a new entity object instead of returning a cached
     * one.
     */
    public void clear() {
        connectionInfoDaoConfig.getIdentityScope().clear();
        elongNetMesInfoDaoConfig.getIdentityScope().clear();
    }

    public ConnectionInfoDao getConnectionInfoDao() {
        return connectionInfoDao;
    }

    public ElongNetMesInfoDao getElongNetMesInfoDao() {
        return elongNetMesInfoDao;
    }

}
