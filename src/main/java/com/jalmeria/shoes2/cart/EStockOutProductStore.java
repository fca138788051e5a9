/*
 * Gives one shared access point to the greenDAO table of EStockOutProductBean rows, each method
 * handing its work to the generated DAO. Rows are matched by id, by the isCheck flag, or by pid,
 * spid and price together. The key and flag queries detach cached entities before running so they
 * return current rows, while loadAll and the writes do not. Because the DAO is fetched from the
 * application's DaoSession while the single instance is built, that session must exist before
 * getInstance is first called.
 */
package com.jalmeria.shoes2.cart;

import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.Employee.EStockOutProductBean;
import com.jalmeria.shoes2.greendao.gen.DaoSession;
import com.jalmeria.shoes2.greendao.gen.EStockOutProductBeanDao;

import java.util.ArrayList;
import java.util.List;

public class EStockOutProductStore {
    private static volatile EStockOutProductStore instance = null;
    /**
     * Resolved once at construction; all methods below go through it.
     */
    EStockOutProductBeanDao dao = A25175AppApplication.getInstance().getDaoSession().getEStockOutProductBeanDao();
    DaoSession session = A25175AppApplication.getInstance().getDaoSession();

    private EStockOutProductStore() {
    }

    /**
     * Double-checked locking on the volatile field, so racing first callers still share one
     * instance.
     */
    public static EStockOutProductStore getInstance() {
        if (instance == null) {
            synchronized (EStockOutProductStore.class) {
                if (instance == null) {
                    instance = new EStockOutProductStore();
                }
            }
        }
        return instance;
    }

    /**
     * 添加 一个 EStockOutProductBean 到数据库
     */
    public void addBean(EStockOutProductBean bean) {
        // Adds a row without checking for an existing pid, spid and price; callers should use
        // existsByKeys to avoid duplicates.
        dao.insert(bean);
    }


    /**
     * 清空 EStockOutProductBean
     */
    public void clearAll() {
        dao.deleteAll();
    }

    /**
     * 删除 勾选的 EStockOutProductBean
     */
    public void deleteFlagged() {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        // Each row with isCheck true is removed by its own delete call; with none, nothing
        // changes.
        List<EStockOutProductBean> list = dao.queryBuilder().where(EStockOutProductBeanDao.Properties.isCheck.eq(true)).build().list();
        for (EStockOutProductBean bean : list) {
            dao.delete(bean);
        }
    }


    /**
     * 删除 单个 EStockOutProductBean 根据id
     */
    public void deleteById(long id) {
        // Deletes by primary key; no row with that id means no change.
        dao.deleteByKey(id);
    }

    /**
     * 获取全部 EStockOutProductBean  从数据库
     */
    public List<EStockOutProductBean> loadAll() {
        // Skips the detach, so entities already cached are returned as those same objects.
        List<EStockOutProductBean> list = dao.queryBuilder().list();
        return list == null ? new ArrayList<EStockOutProductBean>() : list;
    }

    /**
     * 通过pid spid price 查找数据库 EStockOutProductBean
     *
     * @param price 价格
     * @return 找不到时返回 null
     */
    public EStockOutProductBean findByKeys(String pid, String spid, String price) {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        // unique() returns null for no match and throws if several rows share this pid, spid and
        // price.
        EStockOutProductBean bean = dao.queryBuilder().where(EStockOutProductBeanDao.Properties.pid.eq(pid)).where(EStockOutProductBeanDao.Properties.spid.eq(spid)).where(EStockOutProductBeanDao.Properties.price.eq(price)).build().unique();
        return bean == null ? null : bean;
    }

    /**
     * 获取 勾选的 EStockOutProductBean  从数据库
     */
    public List<EStockOutProductBean> loadFlagged() {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        List<EStockOutProductBean> list = dao.queryBuilder().where(EStockOutProductBeanDao.Properties.isCheck.eq(true)).build().list();
        return list == null ? new ArrayList<EStockOutProductBean>() : list;
    }

    /**
     * 查询 EStockOutProductBean 根据pid spid price 存在 true 不存在 false
     *
     * @param price 价格
     */
    public boolean existsByKeys(String pid, String spid, String price) {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        // Runs the findByKeys query, so it is true only for exactly one matching row and throws on
        // several.
        EStockOutProductBean bean = dao.queryBuilder().where(EStockOutProductBeanDao.Properties.pid.eq(pid)).where(EStockOutProductBeanDao.Properties.spid.eq(spid)).where(EStockOutProductBeanDao.Properties.price.eq(price)).build().unique();
        return bean == null ? false : true;
    }

    /**
     * 更新 EStockOutProductBean
     */
    public void updateBean(EStockOutProductBean bean) {
        // The bean must carry the id of the row it replaces.
        dao.update(bean);
    }
}
