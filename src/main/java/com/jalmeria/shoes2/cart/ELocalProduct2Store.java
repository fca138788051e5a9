package com.jalmeria.shoes2.cart;

import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.Employee.ELocalProductBean2;
import com.jalmeria.shoes2.greendao.gen.DaoSession;
import com.jalmeria.shoes2.greendao.gen.ELocalProductBean2Dao;

import java.util.ArrayList;
import java.util.List;

public class ELocalProduct2Store {
    private static volatile ELocalProduct2Store instance = null;
    /**
     * Resolved when the singleton is created, so AppApplication's DaoSession must exist before the
     * first getInstance.
     */
    ELocalProductBean2Dao dao = A25175AppApplication.getInstance().getDaoSession().getELocalProductBean2Dao();
    DaoSession session = A25175AppApplication.getInstance().getDaoSession();

    private ELocalProduct2Store() {
    }

    public static ELocalProduct2Store getInstance() {
        if (instance == null) {
            synchronized (ELocalProduct2Store.class) {
                if (instance == null) {
                    instance = new ELocalProduct2Store();
                }
            }
        }
        return instance;
    }

    /**
     * 添加 一个 ELocalProductBean2 到数据库
     */
    public void addBean(ELocalProductBean2 bean) {
        dao.insert(bean);
    }


    /**
     * 删除 单个 ELocalProductBean2 根据pid spid
     */
    public void deleteByKeys(String pid, String spid) {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        // This matches pid and spid only, not price, so every row with the pair is deleted;
        // if none match, nothing is deleted.
        List<ELocalProductBean2> list = dao.queryBuilder().where(ELocalProductBean2Dao.Properties.pid.eq(pid)).where(ELocalProductBean2Dao.Properties.spid.eq(spid)).build().list();
        dao.deleteInTx(list);
    }

    /**
     * 清空 ELocalProductBean2
     */
    public void clearAll() {
        dao.deleteAll();
    }

    /**
     * 删除 勾选的 ELocalProductBean2
     */
    public void deleteFlagged() {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        // eq(true) matches only rows stored as checked; rows with isCheck false or null stay.
        List<ELocalProductBean2> list = dao.queryBuilder().where(ELocalProductBean2Dao.Properties.isCheck.eq(true)).build().list();
        for (ELocalProductBean2 bean : list) {
            // Each row is deleted on its own, so a failure partway leaves the earlier rows already
            // gone.
            dao.delete(bean);
        }
    }


    /**
     * 删除 单个 ELocalProductBean2 根据id
     */
    public void deleteById(long id) {
        dao.deleteByKey(id);
    }

    /**
     * 获取全部 ELocalProductBean2  从数据库
     */
    public List<ELocalProductBean2> loadAll() {
        List<ELocalProductBean2> list = dao.queryBuilder().list();
        return list == null ? new ArrayList<ELocalProductBean2>() : list;
    }

    /**
     * 通过pid spid price 查找数据库 ELocalProductBean2
     *
     * @return 找不到时返回 null
     */
    public ELocalProductBean2 findByKeys(String pid, String spid, String price) {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        // price is part of the match, so one pid/spid stored at prices "10" and "12" counts as two
        // separate rows.
        ELocalProductBean2 bean = dao.queryBuilder().where(ELocalProductBean2Dao.Properties.pid.eq(pid)).where(ELocalProductBean2Dao.Properties.spid.eq(spid)).where(ELocalProductBean2Dao.Properties.price.eq(price)).build().unique();
        return bean == null ? null : bean;
    }

    /**
     * 获取 勾选的 ELocalProductBean2  从数据库
     */
    public List<ELocalProductBean2> loadFlagged() {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        List<ELocalProductBean2> list = dao.queryBuilder().where(ELocalProductBean2Dao.Properties.isCheck.eq(true)).build().list();
        return list == null ? new ArrayList<ELocalProductBean2>() : list;
    }

    /**
     * 查询 ELocalProductBean2 根据pid spid price 存在 true 不存在 false
     */
    public boolean existsByKeys(String pid, String spid, String price) {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        // If several rows share all three keys, unique() throws rather than returning true.
        ELocalProductBean2 bean = dao.queryBuilder().where(ELocalProductBean2Dao.Properties.pid.eq(pid)).where(ELocalProductBean2Dao.Properties.spid.eq(spid)).where(ELocalProductBean2Dao.Properties.price.eq(price)).build().unique();
        return bean == null ? false : true;
    }

    /**
     * 更新 ELocalProductBean2
     */
    public void updateBean(ELocalProductBean2 bean) {
        dao.update(bean);
    }
}
