/*
 * Keeps one shared handle on the greenDAO table of ScanInBean rows and passes inserts, deletes,
 * updates and queries through to the DAO. Rows are identified by pnumber and size together, not by
 * price or a check flag. insert() does not test for an existing pair, and find() and exists()
 * throw when a pair is stored twice, so callers must keep each pair unique.
 */
package com.jalmeria.shoes2.cart;

import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.Employee.ScanInBean;
import com.jalmeria.shoes2.greendao.gen.DaoSession;
import com.jalmeria.shoes2.greendao.gen.ScanInBeanDao;

import java.util.ArrayList;
import java.util.List;

public class ScanInBeanStore
{
    private ScanInBeanStore()
    {
    }

    /**
     * Declared volatile so a thread reading a non-null instance also sees its dao field set.
     */
    private static volatile ScanInBeanStore instance;
    /**
     * Runs when the single instance is built, so the application's DaoSession must already exist.
     */
    ScanInBeanDao dao = A25175AppApplication.getInstance().getDaoSession().getScanInBeanDao();
    DaoSession session = A25175AppApplication.getInstance().getDaoSession();

    public static ScanInBeanStore getInstance()
    {
        // The outer test skips the lock after creation. The inner one stops two racing threads
        // from each building an instance.
        if (instance == null)
        {
            synchronized (ScanInBeanStore.class)
            {
                if (instance == null)
                {
                    instance = new ScanInBeanStore();
                }
            }
        }
        return instance;
    }

    // 插入数据到数据库表
    public void insert(ScanInBean bean)
    {
        dao.insert(bean);
    }

    // 删除全部数据
    public void deleteAll()
    {
        // Removes every row in the table.
        dao.deleteAll();
    }

    // 根据id删除数据
    public void deleteById(long id)
    {
        dao.deleteByKey(id);
    }

    // 查询所有品名
    public List<ScanInBean> getAll()
    {
        List<ScanInBean> list = dao.queryBuilder().list();
        // A null result becomes an empty list, so callers need no null check.
        if (list == null)
        {
            list = new ArrayList<>();
        }
        return list;
    }

    // 查询指定编号&尺码
    public ScanInBean find(String pnumber, String size)
    {
        // Detaching makes the lookup read the stored row, not a cached bean with unsaved edits.
        dao.detachAll();
        // unique() returns null on no match and throws when two rows share pnumber and size.
        ScanInBean unique = dao.queryBuilder().where(ScanInBeanDao.Properties.pnumber.eq(pnumber)).where(ScanInBeanDao.Properties.size.eq(size)).build().unique();
        // Stays null when no row matches both pnumber and size.
        ScanInBean bean = null;
        if (unique != null)
        {
            bean = unique;
        }
        return bean;
    }

    /**
     * Same lookup as find(), so a duplicated pnumber and size throws here too.
     */
    public boolean exists(String pnumber, String size)
    {
        dao.detachAll();
        ScanInBean unique = dao.queryBuilder().where(ScanInBeanDao.Properties.pnumber.eq(pnumber)).where(ScanInBeanDao.Properties.size.eq(size)).build().unique();
        return unique != null;
    }

    public void update(ScanInBean bean)
    {
        // Overwrites the row with the bean's primary key using all of its fields.
        dao.update(bean);
    }

}
