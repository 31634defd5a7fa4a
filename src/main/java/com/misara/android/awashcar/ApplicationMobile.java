/*
 * Serves as the process-wide holder of user session data, settings and open activities. onCreate
 * stores the static instance, creates the activity list and the AppShareData store, reads the
 * login, Wi-Fi and move-shop flags, and then starts a version request whose reply later fills
 * version. Most getters fall back to AppShareData when the in-memory field is empty, "null" or
 * zero, and most setters write both the store and the field. release finishes registered
 * activities and ends the process through onTerminate.
 */
package com.misara.android.awashcar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.misara.android.awashcar.common.AsyncHttpClientContent;
import com.misara.android.awashcar.common.util.AppShareData;
import com.misara.android.awashcar.common.util.Data;
import com.misara.android.awashcar.common.util.IRelease;
import com.misara.android.awashcar.common.util.LogControl;
import com.misara.android.awashcar.common.util.MemeryCache;
import com.misara.android.awashcar.common.util.StringUtils;
import com.misara.android.awashcar.common.util.http.HttpUtil;
import com.misara.android.awashcar.model.VERSION_RESULT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

/**
 * Application Mobile Entry
 *
 */
@SuppressLint("HandlerLeak")
public class ApplicationMobile extends Application implements IRelease,AsyncHttpClientContent {

    /**
     * Set in onCreate, so getInstance returns null until the application object has been created.
     */
    private static ApplicationMobile instance;

    public static boolean serviceIsRunning = false;

    public static boolean isFreshListView = false;

    /**
     * Filled by addActivity and emptied by closeActivities; it exists only after onCreate, which
     * is why each method that uses it checks for null first.
     */
    private List<Activity> mActivitys;

    private AppShareData mAppShareData;

    /**
     * Created when the class loads and shared by every caller of getData, so it does not depend on
     * onCreate having run.
     */
    private static Data mData = new Data();

    public boolean m_bKeyRight = true;

    /**
     * Public with no setter here, so any update is a direct field write; getLatitude and
     * getLongitude read this pair, which is separate from Lag and lng below.
     */
    public double mLatitude = 0;

    public double mLongitude = 0;

    private String boundPhone;

    private String userAccounts;

    private String userPassword;

    private String TrueName;

    private String userToken;

    private long userId;

    private long userExpiredate;

    private String areaName;

    private String areaId;

    private String ShopID;

    private String HeaderPic;

    private String MusicCode;

    private int userGrade;

    private String sessionId;

    private int levelId;

    private int OrderCount;

    private String mCity;

    private boolean settingCacheImg;

    // 定位数据
    private boolean isLocationSuccess = false;

    // 服务端版本信息缓存
    public VERSION_RESULT version = null;

    /**
     * Cached in onCreate and by setLogin, but isLogin() reads AppShareData on each call, so the
     * stored preference is what callers see; isWifi and IsMoveShop follow the same pattern.
     */
    private boolean isLogin;

    private boolean isWifi;

    private boolean IsMoveShop;

    private long areaProvince, areaSetting, areaLocation;

    private int img2;

    private int green;

    private int flagePayuse;

    /**
     * drawable图片
     */
    private Drawable drawable;

    private String userCenterBg2;

    private boolean isFirstStartHome = true;

    private boolean isSecondStartHome = true;

    private boolean isThirdlyStartHome = true;

    private boolean isOpen = false;

    private double Lag;

    public double getLag() {
        return Lag;
    }

    public void setLag(double lag) {
        Lag = lag;
    }

    private double lng;

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /**
     * Reads the stored flag on every call with a default of true, so on a fresh install it returns
     * true until setThirdlyStartHome(false) stores otherwise; the second and first start flags
     * below work the same way.
     */
    public boolean isThirdlyStartHome() {
        isThirdlyStartHome = mAppShareData
                .getBoolean("is_third_start_home", true);
        return isThirdlyStartHome;
    }

    public void setThirdlyStartHome(boolean isThirdlyStartHome) {
        mAppShareData.setData("is_third_start_home", isThirdlyStartHome);
        this.isThirdlyStartHome = isThirdlyStartHome;
    }

    public boolean isSecondStartHome() {
        isSecondStartHome = mAppShareData.getBoolean("is_second_start_home",
                true);
        return isSecondStartHome;
    }

    public void setSecondStartHome(boolean isSecondStartHome) {
        mAppShareData.setData("is_second_start_home", isSecondStartHome);
        this.isSecondStartHome = isSecondStartHome;
    }

    public boolean isFirstStartHome() {
        isFirstStartHome = mAppShareData.getBoolean("is_first_start_home", true);
        return isFirstStartHome;
    }

    public void setFirstStartHome(boolean isFirstStartHome) {
        mAppShareData.setData("is_first_start_home", isFirstStartHome);
        this.isFirstStartHome = isFirstStartHome;
    }

    public Data getData() {
        return mData;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Setting instance first matters because update, called at the end, looks up the session
        // id through getInstance().
        instance = (ApplicationMobile) getApplicationContext();
        mActivitys = new ArrayList<Activity>();
        // Must exist before the preference reads below and before any getter or setter that uses
        // the store.
        mAppShareData = new AppShareData(this);

        setLogConfig();
        LogControl.e("t_app", "6");
        isLogin = mAppShareData.getBoolean("isLogin", false);
        isWifi = mAppShareData.getBoolean("isWifi", false);
        IsMoveShop = mAppShareData.getBoolean("IsMoveShop", false);
        // Runs last; the request only starts here, and its reply arrives later through the
        // handler.
        update();
    }

    public static ApplicationMobile getInstance() {

        return instance;
    }

    /**
     * Asks the server for version info and keeps the reply in version.
     */
    private void update() {
        RequestParams Params = new RequestParams();
        Params.add("appType", "1");

        HashMap<String, String> header = new HashMap<String, String>();
        // The session id is taken as it stands at this moment; nothing in onCreate sets it, so it
        // may be null.
        header.put("SessionID", ApplicationMobile.getInstance().getSessionId());
        header.put("Token", "");

        HttpUtil.get("SysService/GetVersionInfo", header, Params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] body) {
                        // 返回结果
                        String aContent = new String(body);
                        LogControl.e("GetVersionInfo", aContent);
                        try {
                            // A JSONException only logs and leaves version at its previous value,
                            // which is null after a fresh start.
                            version = JSON.parseObject(aContent, VERSION_RESULT.class);
                        } catch (JSONException e) {
                            LogControl.e("GetVersionInfo", "解析失败");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] error, Throwable e) {
                        // A failed request only logs, so version keeps whatever value it had.
                        LogControl.e("GetVersionInfo", "onFailure");
                    }
                });
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getCity() {
        // Never returns null: an unset city comes back as an empty string.
        return mCity==null? "":mCity;
    }

    /**
     * Returns null until update's reply parses or setVersion runs, so callers such as
     * MainActivity.onCreate may get null.
     */
    public VERSION_RESULT getVersion() {
        return version;
    }

    public void setVersion(VERSION_RESULT version) {
        this.version = version;
    }

    public void setLogConfig() {
        LogControl.setLogType(AsyncHttpClientContent.LOG_TYPE);
        LogControl.setDefaultPrefix(AsyncHttpClientContent.LOG_PREFIX);
    }

    /**
     * Never returns null: if the package lookup throws NameNotFoundException, it returns a blank
     * PackageInfo with versionCode 1 and versionName "2.0.0" instead.
     */
    public PackageInfo getAppInfo() {
        PackageInfo lInfo;
        PackageManager pm = getPackageManager();
        try {
            lInfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // case normal, can't be at all.
            lInfo = new PackageInfo();
            lInfo.versionCode = 1;
            lInfo.versionName = "2.0.0";
        }

        return lInfo;
    }

    // 发送广播
    public void sendBroadcastEasyTom(int aFlag, Bundle aBundle) {
        // 申请发送广播
        Intent lIntent = new Intent(
                AsyncHttpClientContent.BROADCAST_ACTION);
        // The flag always travels under RECEIVE_FLAG; with aFlag 3 and a null bundle the intent
        // carries only that one extra, and only receivers holding BROADCAST_PERMISSION get it.
        lIntent.putExtra(AsyncHttpClientContent.RECEIVE_FLAG, aFlag);
        if (aBundle != null) {
            lIntent.putExtras(aBundle);
        }
        sendBroadcast(lIntent,
                AsyncHttpClientContent.BROADCAST_PERMISSION);
    }

    /**
     * Uses the application context and returns true as soon as any network reported by
     * getAllNetworkInfo has the type name "WIFI" and is connected; a missing ConnectivityManager
     * or no networks gives false.
     */
    public static boolean isWifiActive(Context icontext) {
        Context context = icontext.getApplicationContext();
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getTypeName().equals("WIFI")
                            && info[i].isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Defaults to false, so a fresh install reports no shortcut until setShortcutCreated(true)
     * stores one.
     */
    public boolean isShortcutCreated() {
        return mAppShareData.getBoolean(AsyncHttpClientContent.KEY_SHORTCUT_CREATED,
                false);
    }

    public void setShortcutCreated(boolean aShortcutCreated) {
        mAppShareData.setData(AsyncHttpClientContent.KEY_SHORTCUT_CREATED,
                aShortcutCreated);
    }

    public String getUserToken() {
        // When StringUtils.isEmpty reports the cached token empty, it is read from AppShareData
        // with default "", so with nothing stored each call repeats the read and returns "".
        if (StringUtils.isEmpty(userToken)) {
            userToken = mAppShareData.getString(AsyncHttpClientContent.PREFS_USER_TOKEN, "");
        }
        return userToken;
    }

    public void setUserToken(String userToken) {
        mAppShareData.setData(AsyncHttpClientContent.PREFS_USER_TOKEN, userToken);
        this.userToken = userToken;
    }

    public int getLevelId() {

        // 0 means not loaded yet, so a stored level of 0 is reread on each call but still returns
        // 0; setLevelId keeps the field and the store equal.
        if (levelId == 0) {
            levelId = mAppShareData.getInt("levelId", 0);
        }
        return levelId;
    }

    public void setLevelId(int levelId) {
        mAppShareData.setData("levelId", levelId);
        this.levelId = levelId;
    }

    public int getOrderCount() {

        // Same zero-means-unloaded rule as getLevelId; an OrderCount of 3 set by setOrderCount is
        // returned from the field without touching the store.
        if (OrderCount == 0) {
            OrderCount = mAppShareData.getInt("OrderCount", 0);
        }
        return OrderCount;
    }

    public void setOrderCount(int OrderCount) {
        mAppShareData.setData("OrderCount", OrderCount);
        this.OrderCount = OrderCount;
    }
    public long getStoredUserId() {
        // Same zero check for the user id, with 0L as the default when no id is stored.
        if (userId == 0) {
            userId = mAppShareData.getLong(AsyncHttpClientContent.PREFS_USER_USERID, 0L);
        }
        return userId;
    }

    public void setUserId(long userId) {
        mAppShareData.setData(AsyncHttpClientContent.PREFS_USER_USERID, userId);
        this.userId = userId;
    }

    public String getBoundPhone() {
        // When StringUtils.isEmpty reports the field empty, it is reloaded from the store with ""
        // as the default; getShopID below uses the same rule.
        if (StringUtils.isEmpty(boundPhone)) {
            boundPhone = mAppShareData.getString("boundPhone", "");
        }

        return boundPhone;
    }

    public void setBoundPhone(String boundPhone) {
        mAppShareData.setData("boundPhone", boundPhone);
        this.boundPhone = boundPhone;
    }

    public String getShopID() {

        if (StringUtils.isEmpty(ShopID)) {
            ShopID = mAppShareData.getString("ShopID", "");
        }

        return ShopID;
    }

    public void setShopID(String ShopID) {
        mAppShareData.setData("ShopID", ShopID);
        this.ShopID = ShopID;
    }

    public String getAreaName() {
        // The literal text "null" also counts as unset here, and when nothing is stored the fixed
        // default area name is returned.
        if (areaName == null || areaName.equals("") || areaName.equals("null")) {
            areaName = mAppShareData.getString("areaName", "贵阳");
        }
        return areaName;
    }

    public void setAreaName(String areaName) {
        mAppShareData.setData("areaName", areaName);
        this.areaName = areaName;
    }

    public String getTrueName() {
        if (TrueName == null || TrueName.equals("") || TrueName.equals("null")) {
            TrueName = mAppShareData.getString("TrueName", "");
        }
        return TrueName;
    }

    public void setTrueName(String trueName) {
        mAppShareData.setData("TrueName", trueName);
        TrueName = trueName;
    }

    public String getAreaId() {
        // The default is the string "null", which this same check treats as unset, so with nothing
        // stored every call rereads the store and returns "null".
        if (areaId == null || areaId.equals("") || areaId.equals("null")) {
            areaId = mAppShareData.getString("areaId", "null");
        }
        return areaId;
    }

    public void setMusicCode(String MusicCode) {
        mAppShareData.setData("MusicCode", MusicCode);
        this.MusicCode = MusicCode;
    }

    public String getMusicCode() {
        if (MusicCode == null || MusicCode.equals("")
                || MusicCode.equals("null")) {
            // Unlike the other string getters, the default here is a real null, so callers must
            // handle null.
            MusicCode = mAppShareData.getString("MusicCode", null);
        }
        return MusicCode;
    }

    public void setHeaderPic(String HeaderPic) {
        mAppShareData.setData("HeaderPic", HeaderPic);
        this.HeaderPic = HeaderPic;
    }

    public String getHeaderPic() {
        if (HeaderPic == null || HeaderPic.equals("")
                || HeaderPic.equals("null")) {
            // The default is the string "null", with the same reread-on-every-call effect as
            // getAreaId.
            HeaderPic = mAppShareData.getString("HeaderPic", "null");
        }
        return HeaderPic;
    }

    public void setAreaId(String AreaId) {
        mAppShareData.setData("areaId", AreaId);
        areaId = AreaId;
    }

    public int getMessageUserMaxId(String aUserId) {
        // The user id string itself is the preference key, so each user keeps a separate maximum
        // message id.
        return mAppShareData.getInt(aUserId);
    }

    public void setMessageUserMaxId(String aUserIdint, int messageUserMaxId) {
        mAppShareData.setData(aUserIdint, messageUserMaxId);
    }

    /**
     * 位置信息是否获取成功
     */
    public boolean isLocationSuccess() {
        return isLocationSuccess;
    }

    public void setLocationSuccess(boolean isLocationSuccess) {
        this.isLocationSuccess = isLocationSuccess;
    }

    public boolean IsMoveShop() {

        return mAppShareData.getBoolean("IsMoveShop", false);
    }

    public void setIsMoveShop(boolean IsMoveShop) {
        this.IsMoveShop = IsMoveShop;
        mAppShareData.setData("IsMoveShop", IsMoveShop);
    }

    /* 是否处于登入状态 */
    public boolean isLogin() {
        return mAppShareData.getBoolean("isLogin", false);
    }

    public void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
        mAppShareData.setData("isLogin", isLogin);
    }

    public boolean isWifi() {
        return mAppShareData.getBoolean("isWifi", false);
    }

    public void setWifi(boolean isWifi) {
        this.isWifi = isWifi;
        mAppShareData.setData("isWifi", isWifi);
    }

    public void addActivity(Activity aActivity) {
        if (mActivitys != null) {
            // Duplicates are allowed, and removeActivity removes only the first matching entry, so
            // an activity added twice needs two removals.
            mActivitys.add(aActivity);
        }
    }

    public void removeActivity(Activity aActivity) {
        if (mActivitys != null) {
            mActivitys.remove(aActivity);
        }
    }

    /**
     * 结束活动页面
     */
    public void closeActivities() {
        if (mActivitys != null) {
            for (Activity act : mActivitys) {
                // Skips null entries and activities already finishing, then clears the list, so a
                // second call, as from onTerminate after release, finds nothing to do.
                if (act != null && !act.isFinishing()) {
                    act.finish();
                }
            }
            mActivitys.clear();
        }
    }

    public void release() {
        LogControl.i("APP", "application::release()");

        // Frees the memory cache first, then finishes activities, then ends the process through
        // onTerminate.
        MemeryCache.getInstance().release();

        closeActivities();

        // 通过上面的结束，可以退出
        onTerminate();
    }

    public void onTerminate() {
        super.onTerminate();
        closeActivities();

        // System.exit(0) ends the whole process; this is how release and the exit dialog in
        // MainActivity shut the app down.
        System.exit(0);
        System.gc();
    }
}
