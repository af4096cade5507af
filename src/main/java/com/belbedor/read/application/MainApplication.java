/*
 * Sets up process-wide state. At class load it registers default SmartRefreshLayout header and
 * footer creators. onCreate publishes the static context and singleton, then initialises MobSDK
 * and the network manager. The logged-in LoginBean is cached in memory: getCurrentUser rebuilds it
 * lazily from SPUtils preferences and setUser writes it back, so both sides must agree on keys and
 * value types. Phone and password live under their own preference keys, while shop info is held
 * only in memory.
 */
package com.belbedor.read.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.belbedor.read.api.NetWorkManager;
import com.belbedor.read.bean.login.LoginBean;
import com.belbedor.read.bean.main.ShopInfo;
import com.belbedor.read.ui.main.MainActivity;
import com.belbedor.read.utils.MyUtils;
import com.belbedor.read.utils.SPUtils;
import com.mob.MobSDK;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

public class MainApplication extends Application implements Thread.UncaughtExceptionHandler
{
    /**
     * Assigned in onCreate and null before then, so code that runs earlier cannot use it.
     */
    public static Context AppContext;
    /**
     * Null until loaded or set, and reset to null by clear().
     */
    private LoginBean user;
    /**
     * getInstance returns null if called before onCreate has run.
     */
    private static MainApplication instance;
    /**
     * Never persisted, so it is null again in a new process until setShopInfo is called.
     */
    private ShopInfo shopInfo;

    static
    {  //静态代码片段在类加载时自动执行一次
        // Registered before any layout is inflated. Each SmartRefreshLayout with no header of its
        // own then gets a new ClassicsHeader built with that layout's context.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator()
        {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout)
            {
                //指定为经典Header
                return new ClassicsHeader(context);
            }
        });

        // setDrawableSize returns the footer itself, which is why the chained call can be returned
        // directly.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator()
        {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout)
            {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    public void setShopInfo(ShopInfo shopInfo)
    {
        this.shopInfo = shopInfo;
    }

    public static MainApplication getInstance()
    {
        return instance;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Both statics are filled before any SDK or network setup in this method.
        AppContext = getApplicationContext();
        instance = this;

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        // MobSDK is initialised first, then given the privacy grant flag from MyUtils.isPrivacy()
        // with no callback.
        MobSDK.init(this);
        MobSDK.submitPolicyGrantResult(MyUtils.isPrivacy(), null);

        NetWorkManager.getInstance().init();
    }

    /**
     * Returns the cached user when one exists. Otherwise it reads userId from preferences, using
     * -1L as the marker for none stored.
     */
    public LoginBean getCurrentUser()
    {
        if (this.user != null) return this.user;

        // The cast requires the stored value to be a Long; any other stored type throws
        // ClassCastException.
        Long userId = (Long) SPUtils.get(getApplicationContext(), "userId", -1L);
        // With no stored id, a new empty LoginBean is returned but not cached, so every call in
        // this state rereads preferences.
        if (userId.equals(-1L))
        {
            return new LoginBean();
        } else
        {
            this.user = new LoginBean();
        }
        // Each read's default matches its cast: empty string for text, -1L for ids, 0 for
        // bingStatus. These casts must match the types setUser writes.
        this.user.setUserId(userId);
        this.user.setCardNumber((String) SPUtils.get(getApplicationContext(), "cardNumber", ""));
        this.user.setLibraryName((String) SPUtils.get(getApplicationContext(), "libraryName", ""));
        this.user.setLibraryId((Long) SPUtils.get(getApplicationContext(), "libraryId", -1L));
        this.user.setNickName((String) SPUtils.get(getApplicationContext(), "nickName", ""));
        this.user.setToken((String) SPUtils.get(getApplicationContext(), "token", ""));
        this.user.setUserCover((String) SPUtils.get(getApplicationContext(), "userCover", ""));
        this.user.setUserLibraryId((Long) SPUtils.get(getApplicationContext(), "userLibraryId", -1L));
        this.user.setBingStatus((Integer) SPUtils.get(getApplicationContext(), "bingStatus", 0));
        return user;
    }

    /**
     * Caches the bean, then persists it. A null user throws NullPointerException at getUserId.
     */
    public void setUser(LoginBean user)
    {
        this.user = user;

        SPUtils.put(getApplicationContext(), "userId", user.getUserId());
        // Text fields are written only when non-null, so a null leaves the older stored value,
        // which getCurrentUser will read back after clear().
        if (user.getNickName() != null)
            SPUtils.put(getApplicationContext(), "nickName", user.getNickName());
        if (user.getUserCover() != null)
            SPUtils.put(getApplicationContext(), "userCover", user.getUserCover());
        if (user.getCardNumber() != null)
            SPUtils.put(getApplicationContext(), "cardNumber", user.getCardNumber());
        if (user.getLibraryName() != null)
            SPUtils.put(getApplicationContext(), "libraryName", user.getLibraryName());
        if (user.getToken() != null)
            SPUtils.put(getApplicationContext(), "token", user.getToken());

        // The numeric fields are written with no null check.
        SPUtils.put(getApplicationContext(), "userLibraryId", user.getUserLibraryId());
        SPUtils.put(getApplicationContext(), "bingStatus", user.getBingStatus());
        SPUtils.put(getApplicationContext(), "libraryId", user.getLibraryId());
    }

    //当UncaughtException发生时会转入该函数来处理
    @Override
    public void uncaughtException(Thread thread, Throwable e)
    {
        // 启动MainActivity
        Intent intent = new Intent(this, MainActivity.class);
        // 清空之前的Activity，在新任务中开启
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK is needed to start an activity from an application context. CLEAR_TOP closes
        // any activities above an existing MainActivity in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // The process is killed right after the start request, so every in-memory value here,
        // including the cached user and shop info, is lost.
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded by the time
        // onCreate runs.
        MultiDex.install(this);
    }

    /**
     * The phone is stored under the key setPhone and the password under getPass. The matching
     * getters read those same keys and return an empty string when nothing is stored.
     */
    public void setPhone(String phone)
    {
        SPUtils.put(getApplicationContext(), "setPhone", phone);
    }

    public void setPass(String pass)
    {
        SPUtils.put(getApplicationContext(), "getPass", pass);
    }

    public String getPass()
    {
        return (String) SPUtils.get(getApplicationContext(), "getPass", "");
    }

    public String getPhone()
    {
        return (String) SPUtils.get(getApplicationContext(), "setPhone", "");
    }

    /**
     * Drops only the in-memory copy. Preferences are kept, so the next getCurrentUser call
     * rebuilds the user from stored values.
     */
    public void clear()
    {
        user = null;
    }

    public ShopInfo getShopInfo()
    {
        return shopInfo;
    }
}
