/*
 * Gives one shared access point to the greenDAO table of EPlanProductBean2 rows, each method
 * forwarding to the generated DAO. Rows are matched by id, by the isCheck flag, or by pid and spid
 * alone, with no price term. The keyed and flagged queries detach cached entities first so they
 * see current rows. The DAO is taken from the application's DaoSession while the single instance
 * is built, so that session must exist by the first getInstance call.
 */
package com.jalmeria.shoes2.cart;

import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.Employee.EPlanProductBean2;
import com.jalmeria.shoes2.greendao.gen.DaoSession;
import com.jalmeria.shoes2.greendao.gen.EPlanProductBean2Dao;

import java.util.ArrayList;
import java.util.List;

public class EPlanProduct2Store {
    private static volatile EPlanProduct2Store instance = null;
    /**
     * Fetched once during construction and shared by all methods below.
     */
    EPlanProductBean2Dao dao = A25175AppApplication.getInstance().getDaoSession().getEPlanProductBean2Dao();
    DaoSession session = A25175AppApplication.getInstance().getDaoSession();

    private EPlanProduct2Store() {
    }

    /**
     * The volatile field and the second null check under the lock keep concurrent first callers
     * from creating two instances.
     */
    public static EPlanProduct2Store getInstance() {
        if (instance == null) {
            synchronized (EPlanProduct2Store.class) {
                if (instance == null) {
                    instance = new EPlanProduct2Store();
                }
            }
        }
        return instance;
    }

    /**
     * 添加 一个 EPlanProductBean2 到数据库
     */
    public void addBean(EPlanProductBean2 bean) {
        dao.insert(bean);
    }


    /**
     * 清空 EPlanProductBean2
     */
    public void clearAll() {
        dao.deleteAll();
    }

    /**
     * 删除 勾选的 EPlanProductBean2
     */
    public void deleteFlagged() {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        // Removes each row with isCheck true by its own delete call; none matching means nothing
        // is removed.
        List<EPlanProductBean2> list = dao.queryBuilder().where(EPlanProductBean2Dao.Properties.isCheck.eq(true)).build().list();
        for (EPlanProductBean2 bean : list) {
            dao.delete(bean);
        }
    }

    /**
     * 删除 单个 EPlanProductBean2 根据id
     */
    public void deleteById(long id) {
        dao.deleteByKey(id);
    }

    /**
     * 获取全部 EPlanProductBean2  从数据库
     */
    public List<EPlanProductBean2> loadAll() {
        // Without a detach, entities already cached are handed back as the same objects.
        List<EPlanProductBean2> list = dao.queryBuilder().list();
        return list == null ? new ArrayList<EPlanProductBean2>() : list;
    }

    /**
     * 通过pid spid 查找数据库 EPlanProductBean2
     *
     * @return 找不到时返回 null
     */
    public EPlanProductBean2 findByKeys(String pid, String spid) {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        // Matches on pid and spid only, so a second row with the same pair makes unique() throw;
        // no match gives null.
        EPlanProductBean2 bean = dao.queryBuilder().where(EPlanProductBean2Dao.Properties.pid.eq(pid)).where(EPlanProductBean2Dao.Properties.spid.eq(spid)).build().unique();
        return bean == null ? null : bean;
    }

    /**
     * 获取 勾选的 EPlanProductBean2  从数据库
     */
    public List<EPlanProductBean2> loadFlagged() {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        List<EPlanProductBean2> list = dao.queryBuilder().where(EPlanProductBean2Dao.Properties.isCheck.eq(true)).build().list();
        return list == null ? new ArrayList<EPlanProductBean2>() : list;
    }

    /**
     * 查询 EPlanProductBean2 根据pid spid 存在 true 不存在 false
     */
    public boolean existsByKeys(String pid, String spid) {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        // Same query as findByKeys: true for exactly one row with this pid and spid, an exception
        // for several.
        EPlanProductBean2 bean = dao.queryBuilder().where(EPlanProductBean2Dao.Properties.pid.eq(pid)).where(EPlanProductBean2Dao.Properties.spid.eq(spid)).build().unique();
        return bean == null ? false : true;
    }

    /**
     * 更新 EPlanProductBean2
     */
    public void updateBean(EPlanProductBean2 bean) {
        // The bean must hold the id of an existing row, which update overwrites.
        dao.update(bean);
    }
}
