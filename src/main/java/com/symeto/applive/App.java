package com.symeto.applive;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.symeto.libservice.manager.database.DBManager;
import com.symeto.libservice.utils.UserUtil;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        ARouter.openLog();
        ARouter.openDebug();
        ARouter.init(this);
        DBManager.init(this);
        // Sign-in stand-in: the user id comes from a setting, the profile and balance from the server.
        UserUtil.signIn();
    }
}
