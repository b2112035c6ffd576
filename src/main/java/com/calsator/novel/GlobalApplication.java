package com.calsator.novel;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calsator.novel.model.bean.UserInfoBean;

import app.DaoMaster;
import app.database.DbOpenHelper;
import app.util.SpUtils;

import sdk.core.novel.DaoSession;

/**
 * The application object (its data-layer part): holds the app context, opens the database
 * session, and reads the signed-in user that the login screens store under "user_info_bean".
 */
public class GlobalApplication extends Application {
    public static GlobalApplication instance;
    public static Context appContext;
    public static DaoSession daoSession;

    public static GlobalApplication getInstance() {
        return instance;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        DbOpenHelper helper = new DbOpenHelper(this, "novel.db", null);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public UserInfoBean getUserInfo() {
        String json = SpUtils.getInstance().getString("user_info_bean", null);
        return json == null ? null : JSON.parseObject(json, UserInfoBean.class);
    }
}
