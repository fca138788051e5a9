/*
 * Gives one shared access point to the greenDAO table of EPlanProductBean rows, each call going
 * straight to the generated DAO. Rows are found by id, by the isCheck flag, or by the pid and spid
 * pair with no price. Queries by key or flag detach cached entities first so current rows are
 * read, while loadAll and the writes use the DAO as is. The application's DaoSession must exist
 * before the first getInstance call, since the DAO is fetched then.
 */
package com.jalmeria.shoes2.cart;

import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.Employee.EPlanProductBean;
import com.jalmeria.shoes2.greendao.gen.DaoSession;
import com.jalmeria.shoes2.greendao.gen.EPlanProductBeanDao;

import java.util.ArrayList;
import java.util.List;

public class EPlanProductStore {
    private static volatile EPlanProductStore instance = null;
    /**
     * Resolved once when the instance is built; every method uses it.
     */
    EPlanProductBeanDao dao = A25175AppApplication.getInstance().getDaoSession().getEPlanProductBeanDao();
    DaoSession session = A25175AppApplication.getInstance().getDaoSession();

    private EPlanProductStore() {
    }

    /**
     * Double-checked locking on a volatile field yields one instance even when the first calls
     * race.
     */
    public static EPlanProductStore getInstance() {
        if (instance == null) {
            synchronized (EPlanProductStore.class) {
                if (instance == null) {
                    instance = new EPlanProductStore();
                }
            }
        }
        return instance;
    }

    /**
     * 添加 一个 EPlanProductBean 到数据库
     */
    public void addBean(EPlanProductBean bean) {
        dao.insert(bean);
    }


    /**
     * 清空 EPlanProductBean
     */
    public void clearAll() {
        dao.deleteAll();
    }

    /**
     * 删除 勾选的 EPlanProductBean
     */
    public void deleteFlagged() {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        // Every row with isCheck true goes, one delete per row; a failure partway keeps the
        // earlier deletions.
        List<EPlanProductBean> list = dao.queryBuilder().where(EPlanProductBeanDao.Properties.isCheck.eq(true)).build().list();
        for (EPlanProductBean bean : list) {
            dao.delete(bean);
        }
    }

    /**
     * 删除 单个 EPlanProductBean 根据id
     */
    public void deleteById(long id) {
        dao.deleteByKey(id);
    }

    /**
     * 获取全部 EPlanProductBean  从数据库
     */
    public List<EPlanProductBean> loadAll() {
        // No detach precedes this query, so cached entities are returned as the same objects.
        List<EPlanProductBean> list = dao.queryBuilder().list();
        return list == null ? new ArrayList<EPlanProductBean>() : list;
    }

    /**
     * 通过pid spid 查找数据库 EPlanProductBean
     *
     * @return 找不到时返回 null
     */
    public EPlanProductBean findByKeys(String pid, String spid) {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        // Only pid and spid are compared; unique() yields null for no row and throws if the pair
        // appears more than once.
        EPlanProductBean bean = dao.queryBuilder().where(EPlanProductBeanDao.Properties.pid.eq(pid)).where(EPlanProductBeanDao.Properties.spid.eq(spid)).build().unique();
        return bean == null ? null : bean;
    }

    /**
     * 获取 勾选的 EPlanProductBean  从数据库
     */
    public List<EPlanProductBean> loadFlagged() {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        List<EPlanProductBean> list = dao.queryBuilder().where(EPlanProductBeanDao.Properties.isCheck.eq(true)).build().list();
        return list == null ? new ArrayList<EPlanProductBean>() : list;
    }

    /**
     * 查询 EPlanProductBean 根据pid spid 存在 true 不存在 false
     */
    public boolean existsByKeys(String pid, String spid) {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        // Reuses the findByKeys query: true for one matching row, an exception for several.
        EPlanProductBean bean = dao.queryBuilder().where(EPlanProductBeanDao.Properties.pid.eq(pid)).where(EPlanProductBeanDao.Properties.spid.eq(spid)).build().unique();
        return bean == null ? false : true;
    }

    /**
     * 更新 EPlanProductBean
     */
    public void updateBean(EPlanProductBean bean) {
        // Writes the bean over the row with its id, so the id must be set.
        dao.update(bean);
    }
}
