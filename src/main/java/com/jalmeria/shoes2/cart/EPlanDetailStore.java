/*
 * Gives one shared access point to the greenDAO table of EPlanDetailBean rows, with rows found by
 * id or by the pair of color and size. The color and size lookup detaches cached entities before
 * querying so it reads current rows; the other methods call the DAO directly. The application's
 * DaoSession must exist before getInstance is first called.
 */
package com.jalmeria.shoes2.cart;

import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.Product.EPlanDetailBean;
import com.jalmeria.shoes2.greendao.gen.DaoSession;
import com.jalmeria.shoes2.greendao.gen.EPlanDetailBeanDao;

import java.util.ArrayList;
import java.util.List;

public class EPlanDetailStore {
    private static volatile EPlanDetailStore instance = null;
    EPlanDetailBeanDao dao = A25175AppApplication.getInstance().getDaoSession().getEPlanDetailBeanDao();
    DaoSession session = A25175AppApplication.getInstance().getDaoSession();

    private EPlanDetailStore() {
    }

    /**
     * Double-checked locking on the volatile field, so concurrent first callers get the same
     * instance.
     */
    public static EPlanDetailStore getInstance() {
        if (instance == null) {
            synchronized (EPlanDetailStore.class) {
                if (instance == null) {
                    instance = new EPlanDetailStore();
                }
            }
        }
        return instance;
    }

    /**
     * 添加 一个 EPlanDetailBean 到数据库
     */
    public void addBean(EPlanDetailBean bean) {
        dao.insert(bean);
    }


    /**
     * 清空 EPlanDetailBean
     */
    public void clearAll() {
        dao.deleteAll();
    }


    /**
     * 删除 单个 EPlanDetailBean 根据id
     */
    public void deleteById(long id) {
        dao.deleteByKey(id);
    }

    /**
     * 获取全部 EPlanDetailBean  从数据库
     */
    public List<EPlanDetailBean> loadAll() {
        // Entities already cached by the DAO come back as the same objects, since no detach is
        // done here.
        List<EPlanDetailBean> list = dao.queryBuilder().list();
        return list == null ? new ArrayList<EPlanDetailBean>() : list;
    }

    /**
     * 通过颜色和尺码查找数据库 EPlanDetailBean
     *
     * @param color 颜色
     * @param size  尺码
     * @return 找不到时返回 null
     */
    public EPlanDetailBean findByKeys(String color, String size) {
        dao.detachAll(); // 查询之前清理缓存，获取最新数据
        // Null when no row has this color and size; unique() throws if several rows do, so the
        // pair is expected to be distinct.
        EPlanDetailBean bean = dao.queryBuilder().where(EPlanDetailBeanDao.Properties.color.eq(color)).where(EPlanDetailBeanDao.Properties.size.eq(size)).build().unique();
        return bean == null ? null : bean;
    }


    /**
     * 更新 EPlanDetailBean
     */
    public void updateBean(EPlanDetailBean bean) {
        // Overwrites the row whose id the bean carries.
        dao.update(bean);
    }
}
