/*
 * Gives one shared access point to the greenDAO table of LocalPermissionBean rows, each method
 * forwarding to the generated DAO. Rows are located by id or by their permission string, and the
 * permission lookup detaches cached entities before querying so it sees the current row. The DAO
 * is fetched from the application's DaoSession when the single instance is built, so that session
 * must already exist.
 */
package com.jalmeria.shoes2.permission;

import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.LocalPermissionBean;
import com.jalmeria.shoes2.greendao.gen.DaoSession;
import com.jalmeria.shoes2.greendao.gen.LocalPermissionBeanDao;

import java.util.ArrayList;
import java.util.List;

public class LocalPermissionBeanStore {
    private static volatile LocalPermissionBeanStore instance = null;
    /**
     * Fetched once at construction and shared by all methods below.
     */
    LocalPermissionBeanDao dao = A25175AppApplication.getInstance().getDaoSession().getLocalPermissionBeanDao();
    DaoSession session = A25175AppApplication.getInstance().getDaoSession();

    private LocalPermissionBeanStore() {
    }

    /**
     * The volatile field and the null check repeated under the class lock ensure one instance even
     * under concurrent first calls.
     */
    public static LocalPermissionBeanStore getInstance() {
        if (instance == null) {
            synchronized (LocalPermissionBeanStore.class) {
                if (instance == null) {
                    instance = new LocalPermissionBeanStore();
                }
            }
        }
        return instance;
    }



    /**
     * 添加 一个 LocalPermissionBean 到数据库
     */
    public void addBean(LocalPermissionBean bean) {
        dao.insert(bean);
    }


    /**
     * 清空 全部 LocalPermissionBean
     */
    public void clearAll() {
        dao.deleteAll();
    }


    /**
     * 删除 单个 LocalPermissionBean 根据id
     */
    public void deleteById(long id) {
        dao.deleteByKey(id);
    }

    /**
     * 获取全部  LocalPermissionBean  从数据库
     */
    public List<LocalPermissionBean> loadAll() {
        // Without a detach, entities already cached are returned as the same objects.
        List<LocalPermissionBean> list = dao.queryBuilder().list();
        return list == null ? new ArrayList<LocalPermissionBean>() : list;
    }

    /**
     * 通过 permission 查找数据库  LocalPermissionBean
     *
     * @return 找不到时返回 null
     */
    public LocalPermissionBean findByName(String permission) {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        // Null when no row has this permission; unique() throws if more than one does.
        LocalPermissionBean bean = dao.queryBuilder().where(LocalPermissionBeanDao.Properties.permission.eq(permission)).build().unique();
        return bean == null ? null : bean;
    }


    /**
     * 更新   LocalPermissionBean
     */
    public void updateBean(LocalPermissionBean bean) {
        // The bean's id picks the row to overwrite.
        dao.update(bean);
    }
}
