/*
 * Wraps the shared database session from GlobalApplication in insert, update, delete and
 * delete-all helpers that catch any exception, log it and return a status value, so a failure
 * never propagates. Table-specific subclasses build their entities and call these helpers through
 * super. Each helper runs the Kotlin null check on its argument first, which throws before the
 * session is touched.
 */
package com.calsator.novel.dao;

import app.util.LogUtils;

import com.calsator.novel.GlobalApplication;
import com.calsator.novel.base.BaseDb;

import kotlin.jvm.internal.Intrinsics;

/**
 * 功能描述：数据库操作类
 */
public class DbDao<E extends BaseDb> extends BaseDb {
    /**
     * 插入数据
     */
    public <T extends BaseDb> long insert(T entity) {
        Intrinsics.checkParameterIsNotNull(entity, "entity");
        // Holds the value returned by the session's insert, or -1 when that call throws.
        long insertPos;
        try {
            insertPos = GlobalApplication.getDaoSession().insert(entity);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, "insert fail: " + e.getMessage());
            insertPos = -1;
        }
        LogUtils.info(TAG, "insert success, insertPos is: " + insertPos);
        return insertPos;
    }

    /**
     * 更新数据
     */
    public <T extends BaseDb> long update(T entity) {
        Intrinsics.checkParameterIsNotNull(entity, "entity");
        // Reports 0 when the session's update returned normally and -1 when it threw; no row count
        // is passed back.
        long res = 0;
        try {
            GlobalApplication.getDaoSession().update(entity);
        } catch (Exception e) {
            res = -1;
            e.printStackTrace();
            LogUtils.error(TAG, "update fail: " + e.getMessage());
        }
        LogUtils.info(TAG, "update success!");
        return res;
    }

    /**
     * 删除单条数据
     */
    public <T extends BaseDb> long delete(T entity) {
        Intrinsics.checkParameterIsNotNull(entity, "entity");
        // Same convention as update: 0 when the delete call returned normally, -1 when it threw.
        long res = 0;
        try {
            GlobalApplication.getDaoSession().delete(entity);
        } catch (Exception e) {
            res = -1;
            e.printStackTrace();
            LogUtils.error(TAG, "delete fail: " + e.getMessage());
        }
        LogUtils.info(TAG, "delete success!");
        return res;
    }

    /**
     * 删除所有数据表
     */
    public boolean deleteAll(Class entityClass) {
        // The raw Class picks the table whose rows are all removed.
        Intrinsics.checkParameterIsNotNull(entityClass, "entityClass");
        try {
            GlobalApplication.getDaoSession().deleteAll(entityClass);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, "deleteAll fail: " + e.getMessage());
            // false only when deleteAll throws; every normal return gives true.
            return false;
        }
        LogUtils.info(TAG, "deleteAll success!");
        return true;
    }
}
