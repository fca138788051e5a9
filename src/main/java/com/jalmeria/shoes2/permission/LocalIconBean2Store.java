/*
 * Gives one shared access point to the greenDAO table of LocalIconBean2 rows, each method passing
 * straight to the generated DAO. Rows are found by id or by their permission string, and the
 * permission lookup detaches cached entities first so it reads the current row. The application's
 * DaoSession must exist before getInstance is first called.
 */
package com.jalmeria.shoes2.permission;

import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.LocalIconBean2;
import com.jalmeria.shoes2.greendao.gen.DaoSession;
import com.jalmeria.shoes2.greendao.gen.LocalIconBean2Dao;

import java.util.ArrayList;
import java.util.List;

public class LocalIconBean2Store {
    private static volatile LocalIconBean2Store instance = null;
    /**
     * Fetched once when the instance is built and used by every method below.
     */
    LocalIconBean2Dao dao = A25175AppApplication.getInstance().getDaoSession().getLocalIconBean2Dao();
    DaoSession session = A25175AppApplication.getInstance().getDaoSession();

    private LocalIconBean2Store() {
    }

    /**
     * The volatile field and the second null check under the lock make sure only one instance is
     * created.
     */
    public static LocalIconBean2Store getInstance() {
        if (instance == null) {
            synchronized (LocalIconBean2Store.class) {
                if (instance == null) {
                    instance = new LocalIconBean2Store();
                }
            }
        }
        return instance;
    }

    /**
     * 添加 一个 LocalIconBean2 到数据库
     */
    public void addBean(LocalIconBean2 bean) {
        dao.insert(bean);
    }


    /**
     * 清空 全部 LocalIconBean2
     */
    public void clearAll() {
        dao.deleteAll();
    }


    /**
     * 删除 单个 LocalIconBean2 根据id
     */
    public void deleteById(long id) {
        dao.deleteByKey(id);
    }

    /**
     * 获取全部  LocalIconBean2  从数据库
     */
    public List<LocalIconBean2> loadAll() {
        // No detach here, so cached entities come back as the same objects.
        List<LocalIconBean2> list = dao.queryBuilder().list();
        return list == null ? new ArrayList<LocalIconBean2>() : list;
    }

    /**
     * 通过 permission 查找数据库   LocalIconBean2
     *
     * @return 找不到时返回 null
     */
    public LocalIconBean2 findByName(String permission) {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        // Null when no row has this permission; unique() throws if more than one does, so each
        // permission is expected once.
        LocalIconBean2 bean = dao.queryBuilder().where(LocalIconBean2Dao.Properties.permission.eq(permission)).build().unique();
        return bean == null ? null : bean;
    }


    /**
     * 更新   LocalIconBean2
     */
    public void updateBean(LocalIconBean2 bean) {
        // Overwrites the row with the bean's id.
        dao.update(bean);
    }
}
