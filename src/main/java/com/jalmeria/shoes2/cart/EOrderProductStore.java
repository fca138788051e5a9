/*
 * Gives one shared access point to the greenDAO table of EOrderProductBean rows, each method
 * passing straight through to the generated DAO. Lookups by pid, spid and price and by the isCheck
 * flag detach cached entities first so they read current rows, while loadAll and the write methods
 * do not. The DAO is taken from the application's DaoSession when the single instance is built, so
 * that session must exist before getInstance is first called.
 */
package com.jalmeria.shoes2.cart;

import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.Employee.EOrderProductBean;
import com.jalmeria.shoes2.greendao.gen.DaoSession;
import com.jalmeria.shoes2.greendao.gen.EOrderProductBeanDao;

import java.util.ArrayList;
import java.util.List;

public class EOrderProductStore {
    private static volatile EOrderProductStore instance = null;
    /**
     * Fetched once at construction and used by every method below.
     */
    EOrderProductBeanDao dao = A25175AppApplication.getInstance().getDaoSession().getEOrderProductBeanDao();
    DaoSession session = A25175AppApplication.getInstance().getDaoSession();

    private EOrderProductStore() {
    }

    /**
     * The volatile field and the null check repeated under the class lock ensure only one instance
     * is created, even with concurrent first calls.
     */
    public static EOrderProductStore getInstance() {
        if (instance == null) {
            synchronized (EOrderProductStore.class) {
                if (instance == null) {
                    instance = new EOrderProductStore();
                }
            }
        }
        return instance;
    }

    /**
     * 添加 一个 EOrderProductBean 到数据库
     */
    public void addBean(EOrderProductBean bean) {
        dao.insert(bean);
    }


    /**
     * 清空 EOrderProductBean
     */
    public void clearAll() {
        dao.deleteAll();
    }

    /**
     * 删除 勾选的 EOrderProductBean
     */
    public void deleteFlagged() {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        // Every row with isCheck true is deleted, each by a separate call; an exception partway
        // leaves earlier deletions in place.
        List<EOrderProductBean> list = dao.queryBuilder().where(EOrderProductBeanDao.Properties.isCheck.eq(true)).build().list();
        for (EOrderProductBean bean : list) {
            dao.delete(bean);
        }
    }


    /**
     * 删除 单个 EOrderProductBean 根据id
     */
    public void deleteById(long id) {
        // An id that matches no row deletes nothing.
        dao.deleteByKey(id);
    }

    /**
     * 获取全部 EOrderProductBean  从数据库
     */
    public List<EOrderProductBean> loadAll() {
        // Without a detach, entities the DAO already caches are returned as those same objects
        // rather than re-read.
        List<EOrderProductBean> list = dao.queryBuilder().list();
        return list == null ? new ArrayList<EOrderProductBean>() : list;
    }

    /**
     * 通过pid spid price 查找数据库 EOrderProductBean
     *
     * @return 找不到时返回 null
     */
    public EOrderProductBean findByKeys(String pid, String spid, String price) {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        // unique() returns null for no match and throws when more than one row has this pid, spid
        // and price.
        EOrderProductBean bean = dao.queryBuilder().where(EOrderProductBeanDao.Properties.pid.eq(pid)).where(EOrderProductBeanDao.Properties.spid.eq(spid)).where(EOrderProductBeanDao.Properties.price.eq(price)).build().unique();
        return bean == null ? null : bean;
    }

    /**
     * 获取 勾选的 EOrderProductBean  从数据库
     */
    public List<EOrderProductBean> loadFlagged() {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        List<EOrderProductBean> list = dao.queryBuilder().where(EOrderProductBeanDao.Properties.isCheck.eq(true)).build().list();
        return list == null ? new ArrayList<EOrderProductBean>() : list;
    }

    /**
     * 查询 EOrderProductBean 根据pid spid price 存在 true 不存在 false
     */
    public boolean existsByKeys(String pid, String spid, String price) {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        // Runs the findByKeys query, so it is true for exactly one match and throws on several.
        EOrderProductBean bean = dao.queryBuilder().where(EOrderProductBeanDao.Properties.pid.eq(pid)).where(EOrderProductBeanDao.Properties.spid.eq(spid)).where(EOrderProductBeanDao.Properties.price.eq(price)).build().unique();
        return bean == null ? false : true;
    }

    /**
     * 更新 EOrderProductBean
     */
    public void updateBean(EOrderProductBean bean) {
        // The bean's id picks the row to overwrite, so it must be set.
        dao.update(bean);
    }
}
