/*
 * Builds one database session that owns a DAO for pay_details and one for SaveOrder, both working
 * on the same Database. The constructor copies each DAO's config, gives the copy its own identity
 * scope, builds the DAO on it and registers it under its entity class. clear() later empties those
 * same scopes, and the two getters hand out the DAOs.
 */
package com.lorrelin.mylibrary.dao.db;

import com.lorrelin.mylibrary.bean.SaveOrder;
import com.lorrelin.mylibrary.bean.pay_details;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the DAOs for pay_details and SaveOrder.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig pay_detailsDaoConfig;
    private final DaoConfig saveOrderDaoConfig;

    private final pay_detailsDao pay_detailsDao;
    private final SaveOrderDao saveOrderDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold a config for each DAO class, or get returns null and clone throws;
        // cloning keeps this session's identity cache apart from other sessions.
        pay_detailsDaoConfig = daoConfigMap.get(pay_detailsDao.class).clone();
        pay_detailsDaoConfig.initIdentityScope(type);

        saveOrderDaoConfig = daoConfigMap.get(SaveOrderDao.class).clone();
        saveOrderDaoConfig.initIdentityScope(type);

        pay_detailsDao = new pay_detailsDao(pay_detailsDaoConfig, this);
        saveOrderDao = new SaveOrderDao(saveOrderDaoConfig, this);

        registerDao(pay_details.class, pay_detailsDao);
        registerDao(SaveOrder.class, saveOrderDao);
    }
    
    /**
     * Empties both identity caches, so later loads build fresh objects instead of returning
     * previously cached instances.
     */
    public void clear() {
        pay_detailsDaoConfig.clearIdentityScope();
        saveOrderDaoConfig.clearIdentityScope();
    }

    public pay_detailsDao getPay_detailsDao() {
        return pay_detailsDao;
    }

    public SaveOrderDao getSaveOrderDao() {
        return saveOrderDao;
    }

}
