/*
 * Gives one shared access point to the greenDAO table of ELocalProductBean rows, passing each call
 * straight to the generated DAO. The keyed and flagged queries first detach the DAO's cached
 * entities so rows are read fresh from the database, while loadAll, insert, update and the id
 * delete skip that step. Rows are matched by id, by the isCheck flag, or by pid and spid with or
 * without price. The application's DaoSession must already exist when getInstance is first called,
 * because the DAO is fetched while the single instance is built.
 */
package com.jalmeria.shoes2.cart;

import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.Employee.ELocalProductBean;
import com.jalmeria.shoes2.greendao.gen.DaoSession;
import com.jalmeria.shoes2.greendao.gen.ELocalProductBeanDao;

import java.util.ArrayList;
import java.util.List;

public class ELocalProductStore {
    private static volatile ELocalProductStore instance = null;
    /**
     * Resolved once, when the single instance is constructed; every method below works through
     * this DAO.
     */
    ELocalProductBeanDao dao = A25175AppApplication.getInstance().getDaoSession().getELocalProductBeanDao();
    DaoSession session = A25175AppApplication.getInstance().getDaoSession();

    private ELocalProductStore() {
    }

    /**
     * Double-checked locking: the volatile field plus the second null check inside the lock make
     * concurrent first callers share one instance.
     */
    public static ELocalProductStore getInstance() {
        if (instance == null) {
            synchronized (ELocalProductStore.class) {
                if (instance == null) {
                    instance = new ELocalProductStore();
                }
            }
        }
        return instance;
    }

    /**
     * 添加 一个 ELocalProductBean 到数据库
     */
    public void addBean(ELocalProductBean bean) {
        // Nothing here checks existsByKeys first, so callers that want one row per pid, spid and
        // price must check before adding.
        dao.insert(bean);
    }


    /**
     * 删除 单个 ELocalProductBean 根据pid spid
     */
    public void deleteByKeys(String pid, String spid) {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        // This ignores price. Every row with the pid/spid pair is removed, whatever its price;
        // with none, nothing is deleted.
        List<ELocalProductBean> list = dao.queryBuilder().where(ELocalProductBeanDao.Properties.pid.eq(pid)).where(ELocalProductBeanDao.Properties.spid.eq(spid)).build().list();
        // Each row is deleted by its own call, so if one delete throws, rows removed before it
        // stay removed.
        for (ELocalProductBean bean : list) {
            dao.delete(bean);
        }
    }

    /**
     * 清空 ELocalProductBean
     */
    public void clearAll() {
        dao.deleteAll();
    }

    /**
     * 删除 勾选的 ELocalProductBean
     */
    public void deleteFlagged() {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        // All rows whose isCheck is true are removed one by one; with none, nothing is deleted.
        List<ELocalProductBean> list = dao.queryBuilder().where(ELocalProductBeanDao.Properties.isCheck.eq(true)).build().list();
        for (ELocalProductBean bean : list) {
            dao.delete(bean);
        }
    }


    /**
     * 删除 单个 ELocalProductBean 根据id
     */
    public void deleteById(long id) {
        // Deletes by primary key; an id with no row removes nothing.
        dao.deleteByKey(id);
    }

    /**
     * 获取全部 ELocalProductBean  从数据库
     */
    public List<ELocalProductBean> loadAll() {
        // No detach happens here, so rows the DAO already holds come back as those same in-memory
        // objects.
        List<ELocalProductBean> list = dao.queryBuilder().list();
        return list == null ? new ArrayList<ELocalProductBean>() : list;
    }

    /**
     * 通过pid spid price 查找数据库 ELocalProductBean
     *
     * @return 找不到时返回 null
     */
    public ELocalProductBean findByKeys(String pid, String spid, String price) {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        // unique() gives null when nothing matches and throws if several rows share this pid, spid
        // and price, so callers rely on that triple being distinct.
        ELocalProductBean bean = dao.queryBuilder().where(ELocalProductBeanDao.Properties.pid.eq(pid)).where(ELocalProductBeanDao.Properties.spid.eq(spid)).where(ELocalProductBeanDao.Properties.price.eq(price)).build().unique();
        return bean == null ? null : bean;
    }

    /**
     * 获取 勾选的 ELocalProductBean  从数据库
     */
    public List<ELocalProductBean> loadFlagged() {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        List<ELocalProductBean> list = dao.queryBuilder().where(ELocalProductBeanDao.Properties.isCheck.eq(true)).build().list();
        return list == null ? new ArrayList<ELocalProductBean>() : list;
    }

    /**
     * 查询 ELocalProductBean 根据pid spid price 存在 true 不存在 false
     */
    public boolean existsByKeys(String pid, String spid, String price) {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        ELocalProductBean bean = dao.queryBuilder().where(ELocalProductBeanDao.Properties.pid.eq(pid)).where(ELocalProductBeanDao.Properties.spid.eq(spid)).where(ELocalProductBeanDao.Properties.price.eq(price)).build().unique();
        // Same query as findByKeys, so it is true for exactly one match and throws on several.
        return bean == null ? false : true;
    }

    /**
     * 更新 ELocalProductBean
     */
    public void updateBean(ELocalProductBean bean) {
        // The bean must carry the id of an existing row; update writes its fields over that row.
        dao.update(bean);
    }
}
