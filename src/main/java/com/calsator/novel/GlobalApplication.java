package com.calsator.novel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsator.novel.base.BaseApplication;
import com.calsator.novel.model.bean.UserInfoBean;

import app.DaoMaster;
import app.database.DbOpenHelper;
import app.util.SpUtils;

import sdk.core.novel.DaoSession;

/**
 * The application object: holds the app context, opens the database session, and keeps the
 * signed-in user: the token under "s_token" and the user as JSON under "user_info_bean".
 */
public class GlobalApplication extends BaseApplication {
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
        instance = this;
        appContext = getApplicationContext();
        DbOpenHelper helper = new DbOpenHelper(this, "novel.db", null);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        super.onCreate();
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(SpUtils.getInstance().getString("s_token", null));
    }

    public void saveUserInfo(UserInfoBean userInfo) {
        SpUtils.getInstance().putString("user_info_bean", userInfo == null ? null : JSON.toJSONString(userInfo));
    }

    /** Forgets the session: the token and the stored user. */
    public void logout(Activity activity) {
        SpUtils.getInstance().putString("s_token", null);
        SpUtils.getInstance().putString("user_info_bean", null);
    }

    public UserInfoBean getUserInfo() {
        String json = SpUtils.getInstance().getString("user_info_bean", null);
        return json == null ? null : JSON.parseObject(json, UserInfoBean.class);
    }
}
