/*
 * Builds one database session that holds a data access object for each of eighteen local entity
 * tables and hands them out to the rest of the app. The constructor copies each shared per-DAO
 * configuration and attaches an identity cache of the requested kind to the copy. It then builds
 * the DAO on that copy and registers each DAO under its entity class with the base session. All
 * DAOs share this session and its database, so the session is the one place to fetch them and to
 * drop their caches through clear(). A config must have its identity scope before its DAO is
 * created, because the DAO reads the scope when it is constructed.
 */
package com.jalmeria.shoes2.greendao.gen;

import com.jalmeria.shoes2.A25175Bean.Employee.ELocalProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ELocalProductBean2;
import com.jalmeria.shoes2.A25175Bean.Employee.EOrderProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EPlanProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EPlanProductBean2;
import com.jalmeria.shoes2.A25175Bean.Employee.EStockInProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EStockOutProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EStockTransferBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ScanInBean;
import com.jalmeria.shoes2.A25175Bean.LocalIconBean;
import com.jalmeria.shoes2.A25175Bean.LocalIconBean2;
import com.jalmeria.shoes2.A25175Bean.LocalPermissionBean;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean2;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean3;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean4;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean5;
import com.jalmeria.shoes2.A25175Bean.Product.EPlanDetailBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * One config per entity table, each a private copy taken in the constructor. Each holds table
     * metadata plus this session's identity scope, which clear() empties. Being final, each is set
     * once and lives as long as the session.
     */
    private final DaoConfig eLocalProductBeanDaoConfig;
    private final DaoConfig eLocalProductBean2DaoConfig;
    private final DaoConfig eOrderProductBeanDaoConfig;
    private final DaoConfig ePlanProductBeanDaoConfig;
    private final DaoConfig ePlanProductBean2DaoConfig;
    private final DaoConfig eStockInProductBeanDaoConfig;
    private final DaoConfig eStockOutProductBeanDaoConfig;
    private final DaoConfig eStockTransferBeanDaoConfig;
    private final DaoConfig scanInBeanDaoConfig;
    private final DaoConfig localIconBeanDaoConfig;
    private final DaoConfig localIconBean2DaoConfig;
    private final DaoConfig localPermissionBeanDaoConfig;
    private final DaoConfig localMPBeanDaoConfig;
    private final DaoConfig localMPBean2DaoConfig;
    private final DaoConfig localMPBean3DaoConfig;
    private final DaoConfig localMPBean4DaoConfig;
    private final DaoConfig localMPBean5DaoConfig;
    private final DaoConfig ePlanDetailBeanDaoConfig;

    /**
     * DAOs built on the matching configs above and tied back to this session. The getters return
     * these same instances for the whole life of the session, so callers may keep a reference
     * instead of fetching it again.
     */
    private final ELocalProductBeanDao eLocalProductBeanDao;
    private final ELocalProductBean2Dao eLocalProductBean2Dao;
    private final EOrderProductBeanDao eOrderProductBeanDao;
    private final EPlanProductBeanDao ePlanProductBeanDao;
    private final EPlanProductBean2Dao ePlanProductBean2Dao;
    private final EStockInProductBeanDao eStockInProductBeanDao;
    private final EStockOutProductBeanDao eStockOutProductBeanDao;
    private final EStockTransferBeanDao eStockTransferBeanDao;
    private final ScanInBeanDao scanInBeanDao;
    private final LocalIconBeanDao localIconBeanDao;
    private final LocalIconBean2Dao localIconBean2Dao;
    private final LocalPermissionBeanDao localPermissionBeanDao;
    private final LocalMPBeanDao localMPBeanDao;
    private final LocalMPBean2Dao localMPBean2Dao;
    private final LocalMPBean3Dao localMPBean3Dao;
    private final LocalMPBean4Dao localMPBean4Dao;
    private final LocalMPBean5Dao localMPBean5Dao;
    private final EPlanDetailBeanDao ePlanDetailBeanDao;

    /**
     * db is the open database all DAOs will use, and type chooses whether loaded entities are
     * cached per key (Session) or not cached at all (None). daoConfigMap must hold an entry for
     * every one of the eighteen DAO classes below. A missing entry makes get return null, the
     * clone call then throws a NullPointerException, and no session is built.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db and the entity-to-DAO registry that the registerDao calls
        // below fill.
        super(db);

        // Cloning gives this session its own config, so the identity scope created next is not
        // shared with other sessions made from the same map. Without the copy, two sessions would
        // see each other's cached entities. Each following pair repeats this step for one table.
        eLocalProductBeanDaoConfig = daoConfigMap.get(ELocalProductBeanDao.class).clone();
        eLocalProductBeanDaoConfig.initIdentityScope(type);

        eLocalProductBean2DaoConfig = daoConfigMap.get(ELocalProductBean2Dao.class).clone();
        eLocalProductBean2DaoConfig.initIdentityScope(type);

        eOrderProductBeanDaoConfig = daoConfigMap.get(EOrderProductBeanDao.class).clone();
        eOrderProductBeanDaoConfig.initIdentityScope(type);

        ePlanProductBeanDaoConfig = daoConfigMap.get(EPlanProductBeanDao.class).clone();
        ePlanProductBeanDaoConfig.initIdentityScope(type);

        ePlanProductBean2DaoConfig = daoConfigMap.get(EPlanProductBean2Dao.class).clone();
        ePlanProductBean2DaoConfig.initIdentityScope(type);

        eStockInProductBeanDaoConfig = daoConfigMap.get(EStockInProductBeanDao.class).clone();
        eStockInProductBeanDaoConfig.initIdentityScope(type);

        eStockOutProductBeanDaoConfig = daoConfigMap.get(EStockOutProductBeanDao.class).clone();
        eStockOutProductBeanDaoConfig.initIdentityScope(type);

        eStockTransferBeanDaoConfig = daoConfigMap.get(EStockTransferBeanDao.class).clone();
        eStockTransferBeanDaoConfig.initIdentityScope(type);

        scanInBeanDaoConfig = daoConfigMap.get(ScanInBeanDao.class).clone();
        scanInBeanDaoConfig.initIdentityScope(type);

        localIconBeanDaoConfig = daoConfigMap.get(LocalIconBeanDao.class).clone();
        localIconBeanDaoConfig.initIdentityScope(type);

        localIconBean2DaoConfig = daoConfigMap.get(LocalIconBean2Dao.class).clone();
        localIconBean2DaoConfig.initIdentityScope(type);

        localPermissionBeanDaoConfig = daoConfigMap.get(LocalPermissionBeanDao.class).clone();
        localPermissionBeanDaoConfig.initIdentityScope(type);

        localMPBeanDaoConfig = daoConfigMap.get(LocalMPBeanDao.class).clone();
        localMPBeanDaoConfig.initIdentityScope(type);

        localMPBean2DaoConfig = daoConfigMap.get(LocalMPBean2Dao.class).clone();
        localMPBean2DaoConfig.initIdentityScope(type);

        localMPBean3DaoConfig = daoConfigMap.get(LocalMPBean3Dao.class).clone();
        localMPBean3DaoConfig.initIdentityScope(type);

        localMPBean4DaoConfig = daoConfigMap.get(LocalMPBean4Dao.class).clone();
        localMPBean4DaoConfig.initIdentityScope(type);

        localMPBean5DaoConfig = daoConfigMap.get(LocalMPBean5Dao.class).clone();
        localMPBean5DaoConfig.initIdentityScope(type);

        ePlanDetailBeanDaoConfig = daoConfigMap.get(EPlanDetailBeanDao.class).clone();
        ePlanDetailBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after all scopes exist, since a DAO takes its config's identity
        // scope when constructed; creating one earlier would leave it without the cache. Passing
        // this lets each DAO reach the session that owns it.
        eLocalProductBeanDao = new ELocalProductBeanDao(eLocalProductBeanDaoConfig, this);
        eLocalProductBean2Dao = new ELocalProductBean2Dao(eLocalProductBean2DaoConfig, this);
        eOrderProductBeanDao = new EOrderProductBeanDao(eOrderProductBeanDaoConfig, this);
        ePlanProductBeanDao = new EPlanProductBeanDao(ePlanProductBeanDaoConfig, this);
        ePlanProductBean2Dao = new EPlanProductBean2Dao(ePlanProductBean2DaoConfig, this);
        eStockInProductBeanDao = new EStockInProductBeanDao(eStockInProductBeanDaoConfig, this);
        eStockOutProductBeanDao = new EStockOutProductBeanDao(eStockOutProductBeanDaoConfig, this);
        eStockTransferBeanDao = new EStockTransferBeanDao(eStockTransferBeanDaoConfig, this);
        scanInBeanDao = new ScanInBeanDao(scanInBeanDaoConfig, this);
        localIconBeanDao = new LocalIconBeanDao(localIconBeanDaoConfig, this);
        localIconBean2Dao = new LocalIconBean2Dao(localIconBean2DaoConfig, this);
        localPermissionBeanDao = new LocalPermissionBeanDao(localPermissionBeanDaoConfig, this);
        localMPBeanDao = new LocalMPBeanDao(localMPBeanDaoConfig, this);
        localMPBean2Dao = new LocalMPBean2Dao(localMPBean2DaoConfig, this);
        localMPBean3Dao = new LocalMPBean3Dao(localMPBean3DaoConfig, this);
        localMPBean4Dao = new LocalMPBean4Dao(localMPBean4DaoConfig, this);
        localMPBean5Dao = new LocalMPBean5Dao(localMPBean5DaoConfig, this);
        ePlanDetailBeanDao = new EPlanDetailBeanDao(ePlanDetailBeanDaoConfig, this);

        // Mapping each entity class to its DAO lets the base session's generic calls, such as
        // insert or load given an entity or its class, find the right table. An entity class left
        // out of this list cannot be handled through those calls.
        registerDao(ELocalProductBean.class, eLocalProductBeanDao);
        registerDao(ELocalProductBean2.class, eLocalProductBean2Dao);
        registerDao(EOrderProductBean.class, eOrderProductBeanDao);
        registerDao(EPlanProductBean.class, ePlanProductBeanDao);
        registerDao(EPlanProductBean2.class, ePlanProductBean2Dao);
        registerDao(EStockInProductBean.class, eStockInProductBeanDao);
        registerDao(EStockOutProductBean.class, eStockOutProductBeanDao);
        registerDao(EStockTransferBean.class, eStockTransferBeanDao);
        registerDao(ScanInBean.class, scanInBeanDao);
        registerDao(LocalIconBean.class, localIconBeanDao);
        registerDao(LocalIconBean2.class, localIconBean2Dao);
        registerDao(LocalPermissionBean.class, localPermissionBeanDao);
        registerDao(LocalMPBean.class, localMPBeanDao);
        registerDao(LocalMPBean2.class, localMPBean2Dao);
        registerDao(LocalMPBean3.class, localMPBean3Dao);
        registerDao(LocalMPBean4.class, localMPBean4Dao);
        registerDao(LocalMPBean5.class, localMPBean5Dao);
        registerDao(EPlanDetailBean.class, ePlanDetailBeanDao);
    }
    
    /**
     * Empties the identity cache of every table. Example with Session scope: loading key 5 through
     * getEPlanDetailBeanDao() twice gives the same object. After clear(), the next load reads the
     * row again and returns a new object, while the old one a caller still holds is left as it
     * was. Rows in the database are not touched.
     */
    public void clear() {
        eLocalProductBeanDaoConfig.clearIdentityScope();
        eLocalProductBean2DaoConfig.clearIdentityScope();
        eOrderProductBeanDaoConfig.clearIdentityScope();
        ePlanProductBeanDaoConfig.clearIdentityScope();
        ePlanProductBean2DaoConfig.clearIdentityScope();
        eStockInProductBeanDaoConfig.clearIdentityScope();
        eStockOutProductBeanDaoConfig.clearIdentityScope();
        eStockTransferBeanDaoConfig.clearIdentityScope();
        scanInBeanDaoConfig.clearIdentityScope();
        localIconBeanDaoConfig.clearIdentityScope();
        localIconBean2DaoConfig.clearIdentityScope();
        localPermissionBeanDaoConfig.clearIdentityScope();
        localMPBeanDaoConfig.clearIdentityScope();
        localMPBean2DaoConfig.clearIdentityScope();
        localMPBean3DaoConfig.clearIdentityScope();
        localMPBean4DaoConfig.clearIdentityScope();
        localMPBean5DaoConfig.clearIdentityScope();
        ePlanDetailBeanDaoConfig.clearIdentityScope();
    }

    /**
     * The getters below return the DAO built in the constructor for their table. None of them
     * creates anything, so repeated calls give the same object.
     */
    public ELocalProductBean2Dao getELocalProductBean2Dao() {
        return eLocalProductBean2Dao;
    }

    public ELocalProductBeanDao getELocalProductBeanDao() {
        return eLocalProductBeanDao;
    }

    public EOrderProductBeanDao getEOrderProductBeanDao() {
        return eOrderProductBeanDao;
    }

    public EPlanDetailBeanDao getEPlanDetailBeanDao() {
        return ePlanDetailBeanDao;
    }

    public EPlanProductBean2Dao getEPlanProductBean2Dao() {
        return ePlanProductBean2Dao;
    }

    public EPlanProductBeanDao getEPlanProductBeanDao() {
        return ePlanProductBeanDao;
    }

    public EStockInProductBeanDao getEStockInProductBeanDao() {
        return eStockInProductBeanDao;
    }

    public EStockOutProductBeanDao getEStockOutProductBeanDao() {
        return eStockOutProductBeanDao;
    }

    public EStockTransferBeanDao getEStockTransferBeanDao() {
        return eStockTransferBeanDao;
    }

    public LocalIconBean2Dao getLocalIconBean2Dao() {
        return localIconBean2Dao;
    }

    public LocalIconBeanDao getLocalIconBeanDao() {
        return localIconBeanDao;
    }

    public LocalMPBean2Dao getLocalMPBean2Dao() {
        return localMPBean2Dao;
    }

    public LocalMPBean3Dao getLocalMPBean3Dao() {
        return localMPBean3Dao;
    }

    public LocalMPBean4Dao getLocalMPBean4Dao() {
        return localMPBean4Dao;
    }

    public LocalMPBean5Dao getLocalMPBean5Dao() {
        return localMPBean5Dao;
    }

    public LocalMPBeanDao getLocalMPBeanDao() {
        return localMPBeanDao;
    }

    public LocalPermissionBeanDao getLocalPermissionBeanDao() {
        return localPermissionBeanDao;
    }

    /**
     * Returns the DAO registered under ScanInBean in the constructor, sharing this session's
     * database and identity scope setting.
     */
    public ScanInBeanDao getScanInBeanDao() {
        return scanInBeanDao;
    }

}
