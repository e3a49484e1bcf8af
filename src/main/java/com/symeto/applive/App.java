package com.symeto.applive;

import android.app.Application;

import com.symeto.libservice.manager.database.DBManager;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DBManager.init(this);
    }
}
