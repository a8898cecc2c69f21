/*
 * Application subclass that sets up app-wide services once per process. A static block sets the
 * default footer and header for every SmartRefreshLayout before any layout is built. onCreate then
 * publishes this instance through static fields and AppConfig, creates the DatabaseManager, starts
 * JPush, MobSDK and the X5 web core, and builds a greenDAO session. BaseActivity uses getSingleton
 * to track open activities, so that only works after onCreate has run.
 */
package com.bralarel.wuer.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.bralarel.wuer.R;
import com.bralarel.wuer.db.DatabaseManager;
import com.bralarel.wuer.greendao.DaoMaster;
import com.bralarel.wuer.greendao.DaoSession;
import com.mob.MobSDK;
import com.scwang.smartrefresh.header.CircleHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.smtt.sdk.QbSdk;

import java.util.LinkedList;
import java.util.List;

public class MyApplication extends Application {

    /**
     * Set in onCreate together with singleton; both point to the same object.
     */
    public static MyApplication instance;
    /**
     * 单例对象
     */
    private static MyApplication singleton;
    /**
     * 保存所有创建的Activity
     */
    private List<Activity> activities = new LinkedList<Activity>();
    /**
     * 数据库管理器
     */
    private static DatabaseManager dbManager;
    private DaoSession daoSession;

    static {
        /**
         * 上拉触发器实现自定义接口
         */
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Every list gets the classic footer; the header below is a circle tinted with
                // theme_color.
                return new ClassicsFooter(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                CircleHeader header = new CircleHeader(context);
                header.setPrimaryColors(ContextCompat.getColor(context, R.color.theme_color));
                return header;
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        singleton = this;
        AppConfig.application = this;
        // Creating the manager also creates the shared GoldDbHelper for this context.
        dbManager = new DatabaseManager(this);
        JPushInterface.init(this);
        MobSDK.init(this);
        initDao();

        //x5内核初始化接口
        QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
            // Only logs whether the X5 core loaded; a false result is not acted on.
            @Override
            public void onViewInitFinished(boolean arg0) {
                //x5内核初始化完成的回调，为true表示x5内核加载成功
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), preInitCallback);
    }

    /**
     * 获取单例对象维护上下文
     */
    public static MyApplication getSingleton() {
        // Null until onCreate runs.
        return singleton;
    }

    /**
     * 将每创建的activity加入到list集合，以便于统一管理
     */
    public void addActivity(Activity activity) {
        activities.add(activity);

    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 通过ORDB做一次持久化
     */

    private void initDao() {
        //创建SQLiteOpenHelper实例
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(this, "thirtyone.db");
        //获取可写数据库
        SQLiteDatabase sqLiteDatabase = devOpenHelper.getWritableDatabase();
        // Opening the database creates or upgrades thirtyone.db synchronously during onCreate; the
        // session built from it is kept in daoSession.
        DaoMaster daoMaster = new DaoMaster(sqLiteDatabase);
        daoSession = daoMaster.newSession();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * 程序终止的时候执行
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
    }


}
