/*
 * Gives one shared access point to the greenDAO table of LocalIconBean rows, each method
 * forwarding to the generated DAO. Rows are found by id or by their permission string, and
 * setOrderByName pairs that lookup with an update to change one row's order. The permission
 * queries detach cached entities first so they read current rows. The application's DaoSession
 * must exist before the first getInstance call.
 */
package com.jalmeria.shoes2.permission;

import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.LocalIconBean;
import com.jalmeria.shoes2.greendao.gen.DaoSession;
import com.jalmeria.shoes2.greendao.gen.LocalIconBeanDao;

import java.util.ArrayList;
import java.util.List;

public class LocalIconBeanStore {
    private static volatile LocalIconBeanStore instance = null;
    /**
     * Resolved once when the instance is built; every method below uses it.
     */
    LocalIconBeanDao dao = A25175AppApplication.getInstance().getDaoSession().getLocalIconBeanDao();
    DaoSession session = A25175AppApplication.getInstance().getDaoSession();

    private LocalIconBeanStore() {
    }

    /**
     * Double-checked locking on a volatile field keeps concurrent first calls to one instance.
     */
    public static LocalIconBeanStore getInstance() {
        if (instance == null) {
            synchronized (LocalIconBeanStore.class) {
                if (instance == null) {
                    instance = new LocalIconBeanStore();
                }
            }
        }
        return instance;
    }

    /**
     * 添加 一个 LocalIconBean 到数据库
     */
    public void addBean(LocalIconBean bean) {
        dao.insert(bean);
    }


    /**
     * 清空 全部 LocalIconBean
     */
    public void clearAll() {
        dao.deleteAll();
    }


    /**
     * 删除 单个 LocalIconBean 根据id
     */
    public void deleteById(long id) {
        dao.deleteByKey(id);
    }

    /**
     * 获取全部  LocalIconBean  从数据库
     */
    public List<LocalIconBean> loadAll() {
        // Entities already cached are returned as the same objects, since nothing is detached
        // first.
        List<LocalIconBean> list = dao.queryBuilder().list();
        return list == null ? new ArrayList<LocalIconBean>() : list;
    }

    /**
     * 通过 permission 查找数据库  LocalIconBean
     *
     * @return 找不到时返回 null
     */
    public LocalIconBean findByName(String permission) {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        // unique() yields null when no row has this permission and throws if several do.
        LocalIconBean bean = dao.queryBuilder().where(LocalIconBeanDao.Properties.permission.eq(permission)).build().unique();
        return bean == null ? null : bean;
    }


    /**
     * 更新   LocalIconBean
     */
    public void updateBean(LocalIconBean bean) {
        dao.update(bean);
    }

    /**
     * 设置order
     *
     * @param permission 要修改的记录
     * @param order      新的顺序
     */
    public void setOrderByName(String permission, int order) {
        // Reading the row fresh before changing it means only order is altered, on top of the
        // fields as currently stored.
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        // A row with this permission must exist; if unique() gives null, the next line throws a
        // NullPointerException.
        LocalIconBean bean = dao.queryBuilder().where(LocalIconBeanDao.Properties.permission.eq(permission)).build().unique();
        bean.setOrder(order);
        dao.update(bean);
    }
}
