/*
 * Keeps one shared handle on the greenDAO table of EStockTransferBean rows and turns store calls
 * into inserts, deletes, updates and queries. Rows are looked up by pid, spid and price together.
 * A stored isCheck flag picks the rows that getChecked() and deleteChecked() work on. insert()
 * never checks for an existing triple, yet find() and exists() throw once two rows share one, so
 * callers must keep triples unique. Most reads first detach cached entities, so their results
 * mirror the stored rows.
 */
package com.jalmeria.shoes2.cart;

import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.Employee.EStockTransferBean;
import com.jalmeria.shoes2.greendao.gen.DaoSession;
import com.jalmeria.shoes2.greendao.gen.EStockTransferBeanDao;

import java.util.ArrayList;
import java.util.List;

public class EStockTransferStore
{
    private EStockTransferStore()
    {
    }

    /**
     * Declared volatile so a thread that reads a non-null instance also sees its fields already
     * set.
     */
    private static volatile EStockTransferStore instance;
    /**
     * Field initializers run on the first getInstance(), so the application object and its
     * DaoSession must exist by then.
     */
    EStockTransferBeanDao dao = A25175AppApplication.getInstance().getDaoSession().getEStockTransferBeanDao();
    DaoSession session = A25175AppApplication.getInstance().getDaoSession();

    public static EStockTransferStore getInstance()
    {
        // The unlocked check skips the lock once the instance exists. The second check inside the
        // lock stops two threads that both saw null from each building one.
        if (instance == null)
        {
            synchronized (EStockTransferStore.class)
            {
                if (instance == null)
                {
                    instance = new EStockTransferStore();
                }
            }
        }
        return instance;
    }

    // 插入数据到数据库表
    public void insert(EStockTransferBean bean)
    {
        dao.insert(bean);
    }

    public void deleteAll()
    {
        // Removes every row in the table, whether ticked or not.
        dao.deleteAll();
    }

    /**
     * Filters on the stored isCheck column, so a tick set only in memory counts once update() has
     * saved it.
     */
    public void deleteChecked()
    {
        // Clearing the entity cache makes the query build fresh objects from the stored rows.
        dao.detachAll();
        List<EStockTransferBean> list = dao.queryBuilder().where(EStockTransferBeanDao.Properties.isCheck.eq(true)).build().list();
        for (EStockTransferBean bean : list)
        {
            // Each delete is its own statement with no transaction around them, so a failure
            // partway leaves the earlier rows already gone.
            dao.delete(bean);
        }
    }

    // 根据id删除
    public void deleteById(long id)
    {
        dao.deleteByKey(id);
    }

    // 查询所有品名
    public List<EStockTransferBean> getAll()
    {
        List<EStockTransferBean> list = dao.queryBuilder().list();
        // A null result becomes an empty list, so callers can iterate without checking.
        if (list == null)
        {
            list = new ArrayList<>();
        }
        return list;
    }

    // 查询指定 pid spid price
    public EStockTransferBean find(String pid, String spid, String price)
    {
        // Without detaching, the query could return a cached object that still carries in-memory
        // edits never saved by update().
        dao.detachAll();
        // unique() returns null on no match and throws when two rows share pid, spid and price.
        EStockTransferBean unique = dao.queryBuilder().where(EStockTransferBeanDao.Properties.pid.eq(pid)).where(EStockTransferBeanDao.Properties.spid.eq(spid)).where(EStockTransferBeanDao.Properties.price.eq(price)).build().unique();
        // Stays null when no row matches all three fields.
        EStockTransferBean bean = null;
        if (unique != null)
        {
            bean = unique;
        }
        return bean;
    }

    // 查询选中款
    public List<EStockTransferBean> getChecked()
    {
        // Results come from stored rows, so a tick set on a bean but not passed to update() is
        // missing from this list.
        dao.detachAll();
        List<EStockTransferBean> list = dao.queryBuilder().where(EStockTransferBeanDao.Properties.isCheck.eq(true)).build().list();
        List<EStockTransferBean> result = null;
        if (list != null)
        {
            result = list;
        } else
        {
            result = new ArrayList<>();
        }
        return result;
    }

    public boolean exists(String pid, String spid, String price)
    {
        dao.detachAll();
        // This is the same query as find(), so a duplicated triple throws here instead of
        // returning true.
        EStockTransferBean unique = dao.queryBuilder().where(EStockTransferBeanDao.Properties.pid.eq(pid)).where(EStockTransferBeanDao.Properties.spid.eq(spid)).where(EStockTransferBeanDao.Properties.price.eq(price)).build().unique();
        return unique != null;
    }

    public void update(EStockTransferBean bean)
    {
        // Overwrites the row that has the bean's primary key with all of the bean's fields.
        dao.update(bean);
    }

}
