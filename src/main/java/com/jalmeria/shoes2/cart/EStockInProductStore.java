/*
 * Gives one shared access point to the greenDAO table of EStockInProductBean rows, each method
 * forwarding to the generated DAO. Rows are matched by id, by the isCheck flag, or by pid, spid
 * and price together. The keyed and flagged reads detach cached entities first so they return what
 * is currently stored; loadAll and the write methods skip that step. The DAO comes from the
 * application's DaoSession when the single instance is built, so that session must already exist.
 */
package com.jalmeria.shoes2.cart;

import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.Employee.EStockInProductBean;
import com.jalmeria.shoes2.greendao.gen.DaoSession;
import com.jalmeria.shoes2.greendao.gen.EStockInProductBeanDao;

import java.util.ArrayList;
import java.util.List;

public class EStockInProductStore {
    private static volatile EStockInProductStore instance = null;
    /**
     * Fetched once during construction and used by every method below.
     */
    EStockInProductBeanDao dao = A25175AppApplication.getInstance().getDaoSession().getEStockInProductBeanDao();
    DaoSession session = A25175AppApplication.getInstance().getDaoSession();

    private EStockInProductStore() {
    }

    /**
     * The volatile field plus the null check repeated under the class lock ensure one instance
     * across threads.
     */
    public static EStockInProductStore getInstance() {
        if (instance == null) {
            synchronized (EStockInProductStore.class) {
                if (instance == null) {
                    instance = new EStockInProductStore();
                }
            }
        }
        return instance;
    }

    /**
     * 添加 一个 EStockInProductBean 到数据库
     */
    public void addBean(EStockInProductBean bean) {
        // No duplicate check is made here; callers wanting one row per pid, spid and price should
        // test existsByKeys first.
        dao.insert(bean);
    }


    /**
     * 清空 EStockInProductBean
     */
    public void clearAll() {
        dao.deleteAll();
    }

    /**
     * 删除 勾选的 EStockInProductBean
     */
    public void deleteFlagged() {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        // All rows with isCheck true are deleted by separate calls, so a failure partway leaves
        // earlier rows gone.
        List<EStockInProductBean> list = dao.queryBuilder().where(EStockInProductBeanDao.Properties.isCheck.eq(true)).build().list();
        for (EStockInProductBean bean : list) {
            dao.delete(bean);
        }
    }


    /**
     * 删除 单个 EStockInProductBean 根据id
     */
    public void deleteById(long id) {
        // A missing id deletes nothing.
        dao.deleteByKey(id);
    }

    /**
     * 获取全部 EStockInProductBean  从数据库
     */
    public List<EStockInProductBean> loadAll() {
        // Cached entities come back as the same objects, since nothing is detached first.
        List<EStockInProductBean> list = dao.queryBuilder().list();
        return list == null ? new ArrayList<EStockInProductBean>() : list;
    }

    /**
     * 通过pid spid price 查找数据库 EStockInProductBean
     *
     * @param price 价格
     * @return 找不到时返回 null
     */
    public EStockInProductBean findByKeys(String pid, String spid, String price) {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        // Null when no row has this pid, spid and price; unique() throws if more than one does.
        EStockInProductBean bean = dao.queryBuilder().where(EStockInProductBeanDao.Properties.pid.eq(pid)).where(EStockInProductBeanDao.Properties.spid.eq(spid)).where(EStockInProductBeanDao.Properties.price.eq(price)).build().unique();
        return bean == null ? null : bean;
    }

    /**
     * 获取 勾选的 EStockInProductBean  从数据库
     */
    public List<EStockInProductBean> loadFlagged() {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        List<EStockInProductBean> list = dao.queryBuilder().where(EStockInProductBeanDao.Properties.isCheck.eq(true)).build().list();
        return list == null ? new ArrayList<EStockInProductBean>() : list;
    }

    /**
     * 查询 EStockInProductBean 根据pid spid price 存在 true 不存在 false
     *
     * @param price 价格
     */
    public boolean existsByKeys(String pid, String spid, String price) {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        // The findByKeys query again: true for a single match, an exception for several.
        EStockInProductBean bean = dao.queryBuilder().where(EStockInProductBeanDao.Properties.pid.eq(pid)).where(EStockInProductBeanDao.Properties.spid.eq(spid)).where(EStockInProductBeanDao.Properties.price.eq(price)).build().unique();
        return bean == null ? false : true;
    }

    /**
     * 更新 EStockInProductBean
     */
    public void updateBean(EStockInProductBean bean) {
        // The bean's id chooses which stored row is overwritten.
        dao.update(bean);
    }
}
