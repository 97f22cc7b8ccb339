/*
 * Wraps the app's backend HTTP API so screens can call one method per endpoint. Each public method
 * packs its arguments into loopj RequestParams and issues a GET or POST on one static
 * AsyncHttpClient, and the caller's callback gets the response. getInstance must be called first:
 * it creates the shared client and attaches a PersistentCookieStore, so cookies set by one
 * response go out with later requests and survive restarts. Many methods also read static state
 * from MyApp, BZPush and HomeFragment, or the saved user and city from SharedPreferencesUtil, so
 * that state should be filled in before those calls. No method waits for a response; results and
 * failures arrive only through the callbacks.
 */
package com.ellaza.cxgc.app.net;

import android.content.Context;
import android.util.Log;

import com.ellaza.cxgc.app.MyApp;
import com.ellaza.cxgc.app.bean.CityBean;
import com.ellaza.cxgc.app.fragment.HomeFragment;
import com.ellaza.cxgc.app.push.BZPush;
import com.ellaza.cxgc.app.util.SharedPreferencesUtil;
import com.ellaza.cxgc.app.util.TextUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.io.InputStream;

import org.json.JSONArray;

/**
 * 网络请求工具类
 * 
 */
public class AsyncHttpClientUtil {

    /**
     * Static, so every AsyncHttpClientUtil instance shares this one client, its cookie store and
     * its in-flight requests; it is created once, in the constructor, the first time it is null.
     */
    private static AsyncHttpClient client;
    /**
     * The cached singleton that getInstance returns; it is rebuilt only while it or the client is
     * null.
     */
    private static AsyncHttpClientUtil instance;
    /**
     * Context that was passed when the client was first created. It is used for cancelRequests and
     * for the SharedPreferencesUtil lookups of the saved user and city.
     */
    private Context mContext;

    /**
     * 已单例模式，获得实例化类
     */
    public static AsyncHttpClientUtil getInstance(Context context) {
        // While both statics are set, the context argument is ignored and the existing instance is
        // returned, so the context kept in mContext stays the one from the first construction.
        if (instance == null || client == null) {
            instance = new AsyncHttpClientUtil(context);
        }
        return instance;
    }

    /**
     * 私有构造函数
     */
    private AsyncHttpClientUtil(Context context) {
        // The client and cookie store are built only when no client exists yet. An instance
        // created while a client already exists keeps a null mContext, because the assignment
        // below sits inside this branch.
        if (client == null) {
            client = new AsyncHttpClient();
            // The persistent store keeps cookies in the context's preferences, so a session cookie
            // from login or ImgCode is replayed on later calls and after the app restarts.
            PersistentCookieStore myCookieStore = new PersistentCookieStore(context);
            // 为请求结果添加本地持久缓存（cookie）
            client.setCookieStore(myCookieStore);
            // Only reached on first client creation, which ties mContext to the same context that
            // backs the cookie store.
            mContext = context;
        }
    }

    /**
     * 取消请求
     */
    public void cancelRequests() {
        // Asks the shared client to cancel requests registered under mContext; the true argument
        // allows requests that are already running to be interrupted, not just those still queued.
        client.cancelRequests(mContext, true);
    }

    /**
     * 获取当前位置
     * 
     * @param longAlt
     * @param cityName
     * @param callback
     */
    public void loadlocation(String longAlt, String cityName, DefaultAsyncCallback callback) {
        // Sends the caller's coordinate string and city name so the server can resolve the current
        // location. Unlike most home-screen calls, it does not read the saved city bean.
        RequestParams params = new RequestParams();
        params.put("longAlt", longAlt);
        params.put("cityName", cityName);
        // Most requests in this class add this same fixed device value, always sent as the text
        // "2".
        params.put("device", String.valueOf(2));
        // Prints the encoded parameter string to standard output before sending, which helps trace
        // what the server received.
        System.out.println("定位接口的par：" + params);
        // With a GET, loopj appends the parameters to the URL as a query string, so values such as
        // cityName are URL-encoded there.
        client.get("http://app.example/api/baseData_location", params, callback);
    }

    /**
     * 加载启动配置信息
     * 
     * @param callback
     */
    public void LoadConfig(String version, DefaultAsyncCallback callback) {
        // Builds the startup configuration request from the app version plus whatever user, push
        // and location state is already available at call time.
        RequestParams params = new RequestParams();
        params.put("device", String.valueOf(2));
        // String.valueOf turns a null version into the text "null", so a ver value is always
        // present.
        params.put("ver", String.valueOf(version));
        // The MyApp.u value is added only when it is non-null, so the same call works before and
        // after sign-in.
        if (MyApp.u != null) {
            params.put("u", MyApp.u);
        }
        // The push token is optional here because registration may not have finished yet; reg and
        // login send it without this check.
        if (BZPush.TOKEN != null) {
            params.put("token", BZPush.TOKEN);
        }
        // The location comes from HomeFragment's static fields, not the saved city, joined as
        // "longitude,latitude"; for example, 120.1 and 30.2 become "120.1,30.2".
        params.put("longAlt", HomeFragment.Longitude + "," + HomeFragment.Latitude);
        client.get("http://app.example/api/baseData_loadConfig", params, callback);
    }

    /**
     * 发送短信验证码
     * 
     * @param mobile
     * @param chkCode
     * @param callback
     */
    public void sendSMS(int type, String mobile, String chkCode, DefaultAsyncCallback callback) {
        // Requests an SMS code for the given mobile; the numeric type chooses the server-side
        // purpose and also decides whether the image check code is sent.
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("type", String.valueOf(type));
        params.put("device", String.valueOf(2));
        // Only type 1 carries the graphic check code, which is typed from the ImgCode image; for
        // every other type the chkCode argument is ignored.
        if (type == 1) {
            params.put("chkCode", chkCode);
        }
        client.get("http://app.example/api/sms_send", params, callback);
    }

    /**
     * 获取图形验证码
     * 
     * @param callback
     */
    public void ImgCode(ImgCodeAsyncCallback callback) {
        // Takes an ImgCodeAsyncCallback rather than a DefaultAsyncCallback, so that class handles
        // the response. Because the shared cookie store is used, any cookie this response sets
        // goes out with later calls such as reg or sendSMS.
        client.get("http://app.example/api/baseData_checkCode", callback);
    }

    /**
     * 普通注册
     * 
     * @param loginName
     * @param password
     * @param mcode
     * @param inpcode
     * @param callback
     */
    public void reg(String loginName, String password, String userName, String mcode, String inpcode,
            String inviteCode, DefaultAsyncCallback callback) {
        // Registers an account by POST; mcode and inpcode are the two code values the server
        // compares, and the push token and app version are attached so the account is linked to
        // this device install.
        RequestParams params = new RequestParams();
        params.put("loginName", loginName);
        params.put("password", password);
        params.put("mcode", mcode);
        params.put("inpcode", inpcode);
        params.put("userName", userName);
        params.put("inviteCode", inviteCode);
        // The token is added unconditionally here, unlike LoadConfig, which checks it for null
        // first.
        params.put("token", BZPush.TOKEN);
        params.put("device", String.valueOf(2));
        String version = null;
        // If reading the version code throws, the stack trace is printed and the request is still
        // sent, with version left null.
        try {
            version = MyApp.instance.getVersionCode();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        params.put("ver", version);// 版本
        // POST sends these fields as a form body rather than in the URL, which keeps the password
        // out of the query string.
        client.post("http://app.example/api/user_reg", params, callback);
    }

    /**
     * 第三方注册
     * 
     * @param loginName
     * @param password
     * @param userName
     * @param logo
     * @param openid
     * @param type
     * @param inviteCode
     * @param callback
     */
    public void thirdReg(String loginName, String password, String userName, String logo, String openid, String type,
            String mcode, String inpcode, String inviteCode, DefaultAsyncCallback callback) {
        // Registers through a third-party account. It posts to the same endpoint as reg, adding
        // the logo, openid and type that identify the external account, plus machineType.
        RequestParams params = new RequestParams();
        params.put("loginName", loginName);
        params.put("password", password);
        params.put("mcode", mcode);
        params.put("inpcode", inpcode);
        params.put("userName", userName);
        params.put("logo", logo);
        params.put("openid", openid);
        params.put("type", type);
        params.put("inviteCode", inviteCode);
        params.put("token", BZPush.TOKEN);
        params.put("device", String.valueOf(2));
        // machineType repeats the fixed value used for device; login and doThirdLogin send it too.
        params.put("machineType", String.valueOf(2));

        String version = null;
        try {
            version = MyApp.instance.getVersionCode();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        params.put("ver", version);// 版本
        // Same endpoint as reg; the extra openid and type fields here are the only difference in
        // what the server receives.
        client.post("http://app.example/api/user_reg", params, callback);

    }

    /**
     * 登录
     * 
     * @param loginName
     * @param password
     * @param callback
     */
    public void login(String loginName, String password, DefaultAsyncCallback callback) {
        // Logs in by POST. On success, any session cookie in the response lands in the persistent
        // cookie store, so later calls carry it automatically.
        RequestParams params = new RequestParams();
        params.put("loginName", loginName);
        params.put("password", password);
        params.put("machineType", String.valueOf(2));
        params.put("token", BZPush.TOKEN);
        params.put("device", String.valueOf(2));
        String version = null;
        try {
            version = MyApp.instance.getVersionCode();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        params.put("ver", version);// 版本
        // Posted, like reg, so the password travels in the request body.
        client.post("http://app.example/api/user_login", params, callback);
    }

    /**
     * 加载关于我们信息
     * 
     * @param callback
     */
    public void loadAboutUs(DefaultAsyncCallback callback) {
        // Takes no parameters at all, not even device, so the response cannot vary by user or
        // location.
        client.get("http://app.example/api/baseData_aboutus", callback);
    }

    /**
     * 加载分享好友信息
     * 
     * @param callback
     */
    public void LoadShareFriend(DefaultAsyncCallback callback) {
        client.get("http://app.example/api/baseData_invitation", callback);
    }

    /**
     * 反馈意见
     * 
     * @param content
     * @param callback
     */
    public void feedback(String content, DefaultAsyncCallback callback) {
        // Uses MyApp.uid as stored at call time; feedback sent before sign-in goes out with
        // whatever that field holds then.
        RequestParams params = new RequestParams();
        params.put("uid", MyApp.uid);
        params.put("content", content);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/baseData_feedback", params, callback);
    }

    /**
     * 找回密码
     * 
     * @param loginName
     * @param password
     * @param mcode
     * @param inpcode
     * @param callback
     */
    public void findPwd(String loginName, String password, String mcode, String inpcode, DefaultAsyncCallback callback) {
        // Resets the password for loginName after the server checks the mcode and inpcode pair, in
        // the same way as registration.
        RequestParams params = new RequestParams();
        params.put("loginName", loginName);
        params.put("password", password);
        params.put("mcode", mcode);
        params.put("inpcode", inpcode);
        params.put("device", String.valueOf(2));
        client.post("http://app.example/api/user_retrievePwd", params, callback);
    }

    /**
     * 退出登录
     * 
     * @param loginName
     * @param password
     * @param callback
     */
    public void logout(String loginName, String password, DefaultAsyncCallback callback) {
        // Sends the credentials again on logout; cookies are left in the store on this side, since
        // this class never clears them.
        RequestParams params = new RequestParams();
        params.put("loginName", loginName);
        params.put("password", password);
        params.put("device", String.valueOf(2));
        client.post("http://app.example/api/user_logout", params, callback);
    }

    /**
     * 上传头像
     * 
     * @param loginName
     * @param headIcon
     * @param callback
     */
    public void uploadUser(String loginName, InputStream headIcon, DefaultAsyncCallback callback) {
        // Uploads an avatar from a stream; this is one of the few parameterised calls that sends
        // no device value.
        RequestParams params = new RequestParams();
        params.put("uid", MyApp.uid);
        params.put("loginName", loginName);
        // The server-side file name joins uid, the current milliseconds and ".jpg"; for example,
        // uid "15" and a clock of 1000 give "151000.jpg", so repeated uploads get distinct names.
        params.put("head", headIcon, MyApp.uid + System.currentTimeMillis() + ".jpg");
        // Because a stream is among the params, loopj sends this POST as a multipart body instead
        // of a plain form.
        client.post("http://app.example/api/user_head", params, callback);
    }

    /**
     * 保存个人信息
     * 
     * @param userName
     * @param password
     * @param email
     * @param logo
     * @param callback
     */
    public void saveUser(String userName, String password, String email, String logo, DefaultAsyncCallback callback) {
        // Saves profile fields by POST, keyed by MyApp.u; of the arguments, only userName, email
        // and logo are placed in the request.
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("userName", userName);
        params.put("email", email);
        params.put("logo", logo);
        params.put("device", String.valueOf(2));
        client.post("http://app.example/api/user_save", params, callback);
    }

    /**
     * 修改密码
     * 
     * @param pwd1
     * @param pwd2
     * @param callback
     */
    public void changeUser(String pwd1, String pwd2, DefaultAsyncCallback callback) {
        // Both password entries are sent as given, so the server can reject a mismatch between
        // newpassword and repassword.
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("newpassword", pwd1);
        params.put("repassword", pwd2);
        params.put("device", String.valueOf(2));
        client.post("http://app.example/api/user_changePwd", params, callback);
    }

    /**
     * 全局搜索
     * 
     * @param keywords
     * @param pageIndex
     * @param callback
     */
    public void Search(String keywords, int pageIndex, DefaultAsyncCallback callback) {
        // Global search by keyword with paging; pageIndex is sent as decimal text, for example 2
        // becomes "2".
        RequestParams params = new RequestParams();
        params.put("keywords", keywords);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/baseData_search2", params, callback);
    }

    /**
     * 加载搜索热词
     * 
     * @param callback
     */
    public void HotSearch(DefaultAsyncCallback callback) {
        client.get("http://app.example/api/baseData_hotSearch", callback);
    }

    /**
     * 加载城市列表
     * 
     * @param callback
     */
    public void loadCities(DefaultAsyncCallback callback) {
        client.get("http://app.example/api/baseData_city", callback);
    }

    /**
     * 加载广告轮播图
     * 
     * @param callback
     */
    public void loadAds(int adType, int tid, int cid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // The city bean is read from the saved preferences on every call, so a city change saved
        // elsewhere takes effect on the next banner load.
        CityBean.CityLocationBean bean = SharedPreferencesUtil.getCity(mContext);
        String version = null;
        try {
            version = MyApp.instance.getVersionCode();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        params.put("adType", String.valueOf(adType));// 广告
        // cid comes from the saved city bean; the method's own tid and cid arguments are not
        // placed in the request.
        params.put("cid", String.valueOf(bean.getCid()));
        params.put("ver", version);// 版本
        params.put("device", "2");
        // Built as "longitude,latitude" from the saved bean, the same format LoadConfig builds
        // from HomeFragment.
        params.put("longAlt", bean.getLongitude() + "," + bean.getLatitude());
        // Logs the final parameter set, which makes it easy to compare the banner request with the
        // category and flash-sale requests.
        System.out.println("首页轮播广告par" + params);
        client.get("http://app.example/api/baseData_advert", params, callback);
    }

    /**
     * 加载分类
     * 
     * @param callback
     */
    public void loadCates(DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Category columns are requested per saved city and per app version, so different builds
        // can receive different column sets.
        CityBean.CityLocationBean bean = SharedPreferencesUtil.getCity(mContext);
        String version = null;
        try {
            version = MyApp.instance.getVersionCode();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        params.put("cid", String.valueOf(bean.getCid()));
        params.put("ver", version);// 版本
        params.put("device", "2");
        System.out.println("首页栏目分类par" + params);
        client.get("http://app.example/api/baseData_columnv2", params, callback);
    }

    /**
     * 加载秒杀数据
     * 
     * @param callback
     */
    public void loadSecKill(DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // The flash-sale strip for the home screen is scoped by saved city and location; the paged
        // overload further down uses a different endpoint.
        CityBean.CityLocationBean bean = SharedPreferencesUtil.getCity(mContext);
        params.put("cid", String.valueOf(bean.getCid()));
        params.put("longAlt", bean.getLongitude() + "," + bean.getLatitude());
        params.put("device", String.valueOf(2));
        System.out.println("首页秒杀par" + params);
        client.get("http://app.example/api/baseData_miaosha", params, callback);
    }

    /**
     * 置顶新闻接口
     * 
     * @param callback
     */
    public void loadNews(DefaultAsyncCallback callback) {
        // The pinned-news request has no parameters, so every user gets the same list.
        client.get("http://app.example/api/notice_top", callback);
    }

    /**
     * 首页热卖商品推荐
     * 
     * @param pageIndex
     * @param callback
     */
    public void loadSellers(int pageIndex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Hot-selling goods are paged with pageIndex and scoped by the saved city's cid and
        // coordinates.
        CityBean.CityLocationBean bean = SharedPreferencesUtil.getCity(mContext);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("cid", String.valueOf(bean.getCid()));
        params.put("longAlt", bean.getLongitude() + "," + bean.getLatitude());
        params.put("device", String.valueOf(2));
        System.out.println("首页热卖推荐商品par:" + params);
        client.get("http://app.example/api/baseData_hot", params, callback);
    }

    /**
     * 加载二级分类数据栏目
     * 
     * @param tid
     * @param callback
     */
    public void LoadTypeTwo(int tid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Second-level columns under the category tid, filtered by the saved city and position.
        CityBean.CityLocationBean bean = SharedPreferencesUtil.getCity(mContext);
        params.put("tid", String.valueOf(tid));
        params.put("cid", String.valueOf(bean.getCid()));
        params.put("longAlt", bean.getLongitude() + "," + bean.getLatitude());
        params.put("device", String.valueOf(2));
        System.out.println("二级分类栏目par：" + params);
        client.get("http://app.example/api/baseData_typeTwo", params, callback);
    }

    /**
     * 电商商家列表
     * 
     * @param tid
     * @param longAlt
     * @param cid
     * @param pageIndex
     * @param callback
     */
    public void loadMarcketSellerList(int tid, String longAlt, int cid, int pageIndex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Each filter is sent only when it is meaningful: tid and cid must be positive, so 0 or -1
        // leaves that filter out entirely rather than sending a zero.
        if (tid > 0) {
            params.put("tid", String.valueOf(tid));
        }
        // A null or empty coordinate string leaves out longAlt, as far as TextUtil.isEmpty treats
        // both as empty.
        if (!TextUtil.isEmpty(longAlt)) {
            params.put("longAlt", longAlt);
        }
        if (cid > 0) {
            params.put("cid", String.valueOf(cid));
        }
        // pageIndex and device are always sent, whatever filters were dropped above.
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("device", String.valueOf(2));
        System.out.println("电商商家列表par:" + params);
        client.get("http://app.example/api/storeSeller_list", params, callback);
    }

    /**
     * 获取电商商品信息
     * 
     * @param sid
     * @param callback
     */
    public void loadMarcketProducts(int sid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sid", String.valueOf(sid));
        params.put("device", String.valueOf(2));
        // Logs the parameters under the tag "tag" through Android Log, not standard output as
        // elsewhere in this class.
        Log.d("tag", params.toString());
        client.get("http://app.example/api/storeProduct_list", params, callback);
    }

    /**
     * 获取电商商家详情信息
     * 
     * @param sid
     * @param callback
     */
    public void loadMarcketSellerInfo(int sid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sid", String.valueOf(sid));
        params.put("device", String.valueOf(2));
        // uid is added only when signed in, which lets the seller view be fetched anonymously as
        // well.
        if (MyApp.uid != null) {
            params.put("uid", MyApp.uid);
        }
        client.get("http://app.example/api/storeSeller_view", params, callback);
    }

    /**
     * 电商提交订单预加载
     * 
     * @param pitems
     * @param pageType
     * @param callback
     */
    public void preSubmitEcoOrder(JSONArray pitems, int pageType, DefaultAsyncCallback callback) {
        // Pre-checks a cart before ordering: the server receives the items and pageType and
        // answers with the data used to build the order screen.
        RequestParams params = new RequestParams();
        params.put("uid", MyApp.uid);
        // String.valueOf calls JSONArray.toString, so the items go as compact JSON text; for
        // example, an array holding 1 and 2 is sent as "[1,2]".
        params.put("pitems", String.valueOf(pitems));
        params.put("pageType", String.valueOf(pageType));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/storeOrder_submitCart", params, callback);
    }

    /**
     * 电商订单提交
     * 
     * @param aid
     * @param couponsId
     * @param remarks
     * @param pitems
     * @param freightTime
     * @param pageType
     * @param callback
     */
    public void loadEcomSubmit(int aid, int pageType, String freightTime, JSONArray pitems, String remarks,
            int couponsId, int payType, int type, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // The user value is read from the saved user in preferences, not MyApp.u, so this needs a
        // stored user for mContext.
        params.put("u", SharedPreferencesUtil.getUser(mContext).getU());
        params.put("pageType", String.valueOf(pageType));
        params.put("aid", String.valueOf(aid));// 地址id
        params.put("freightTime", freightTime);
        params.put("pitems", String.valueOf(pitems));
        params.put("type", String.valueOf(type));
        params.put("device", String.valueOf(2));

        // Remarks are sent only when non-empty, so a blank note leaves the field out instead of
        // sending "".
        if (!TextUtil.isEmpty(remarks)) {
            params.put("remarks", remarks);// 备注
        }
        // -1 is the "no coupon" marker; any other value, including 0, is sent as couponsId.
        if (couponsId != -1) {
            params.put("couponsId", String.valueOf(couponsId));// 优惠券id
        }
        // payType is attached only when type is 2; other submit types go without a payment method.
        if (type == 2) {
            params.put("payType", String.valueOf(payType));// 支付类型
        }
        // Even order submission uses GET, so every field, remarks included, ends up in the query
        // string.
        client.get("http://app.example/api/storeOrder_submit", params, callback);

    }

    /**
     * 电商订单二次购买提交订单
     * 
     * @param oid 订单id
     * @param payType 支付类型
     * @param type 提交类型
     * @param callback
     */
    public void submitAgainEcoOrder(String oid, int payType, int type, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Re-pays an existing order by its oid; as with the first submit, payType is included only
        // for type 2.
        params.put("u", SharedPreferencesUtil.getUser(mContext).getU());
        params.put("oid", oid);// 订单id
        params.put("type", String.valueOf(type));
        params.put("device", String.valueOf(2));
        // Same type-2 rule as loadEcomSubmit; for any other type, the payType argument is dropped.
        if (type == 2) {
            params.put("payType", String.valueOf(payType));// 支付类型
        }
        client.get("http://app.example/api/storeOrder_againPay", params, callback);
    }

    /**
     * 电商回调通知
     * 
     * @param type
     * @param key
     * @param status
     * @param callback
     */
    public void loadECallBack(int type, String key, int status, DefaultAsyncCallback callback) {
        // Reports a payment result back to the server: type, the key and the status are passed
        // through unchanged with the saved user value.
        RequestParams params = new RequestParams();
        params.put("u", SharedPreferencesUtil.getUser(mContext).getU());
        params.put("type", String.valueOf(type));
        params.put("key", key);
        params.put("status", String.valueOf(status));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/storeOrder_pay", params, callback);
    }

    /**
     * 外卖商家详情
     * 
     * @param sid
     * @param callback
     */
    public void loadEatSellerDetail(int sid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sid", String.valueOf(sid));
        // uid is sent even when null, unlike loadMarcketSellerInfo, which adds it only when
        // present.
        params.put("uid", MyApp.uid);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/eatSeller_view", params, callback);
    }

    /**
     * 加载电商评价
     * 
     * @param sid
     * @param flag
     * @param page
     * @param callback
     */
    public void loadMarcketSellerCommen(int sid, int flag, int page, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sid", String.valueOf(sid));
        params.put("device", String.valueOf(2));
        // The two modes are mutually exclusive: flag 1 sends only the flag with no page, and any
        // other value sends pageIndex and leaves out flag.
        if (flag == 1) {
            params.put("flag", String.valueOf(flag));
        }
        else {
            params.put("pageIndex", String.valueOf(page));
        }

        client.get("http://app.example/api/storeSeller_comm", params, callback);

    }

    /**
     * 电商商品详情
     * 
     * @param pid
     * @param callback
     */
    public void loadMarcketProductsDetail(int pid, DefaultAsyncCallback callback) {
        // Product detail takes only the product id and device; there is no user or location
        // scoping.
        RequestParams params = new RequestParams();
        params.put("pid", String.valueOf(pid));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/storeProduct_view", params, callback);
    }

    /**
     * 加载电商订单
     * 
     * @param pageIndex
     * @param callback
     */
    public void orderSeller(int pageIndex, DefaultAsyncCallback callback) {
        // Order lists are keyed by MyApp.u and paged; page numbering follows what the caller
        // passes.
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/storeOrder_list", params, callback);
    }

    /**
     * 加载电商订单详情
     * 
     * @param oid
     * @param callback
     */
    public void loadOrderSellerDetail(int oid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("oid", String.valueOf(oid));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/storeOrder_view", params, callback);
    }

    /**
     * 加载确认收货
     * 
     * @param oid
     * @param callback
     */
    public void loadConfirmShouHuo(int oid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("oid", String.valueOf(oid));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/storeOrder_accept", params, callback);
    }

    /**
     * 电商订单取消订单
     * 
     * @param oid
     * @param callback
     */
    public void closeOrderSeller(int oid, DefaultAsyncCallback callback) {
        // Cancels a store order; the same shape is reused for group and takeaway orders against
        // their own endpoints.
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("oid", String.valueOf(oid));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/storeOrder_close", params, callback);
    }

    /**
     * 采购订单取消订单
     * 
     * @param oid
     * @param callback
     */
    public void closeOrderGroup(int oid, DefaultAsyncCallback callback) {
        // Same fields as closeOrderSeller, but sent to the purchase-order endpoint.
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("oid", String.valueOf(oid));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/buyOrder_close", params, callback);
    }

    /**
     * 加载外卖商品详情
     * 
     * @param callback
     */
    public void loadEatProductsDetail(int pid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("pid", String.valueOf(pid));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/eatProduct_view", params, callback);
    }

    /**
     * 加载外卖商家评论接口
     * 
     * @param sid
     * @param flag
     * @param pageIndex
     * @param callback
     */
    public void loadEatComm(int sid, String flag, int pageIndex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sid", String.valueOf(sid));
        params.put("device", String.valueOf(2));
        // A null or empty flag leaves the filter out; pageIndex is sent in every case, unlike
        // loadMarcketSellerCommen, which sends one or the other.
        if (!TextUtil.isEmpty(flag)) {
            params.put("flag", flag);
        }
        params.put("pageIndex", String.valueOf(pageIndex));
        client.get("http://app.example/api/eatSeller_comm", params, callback);
    }

    /**
     * 加载电商评论接口
     * 
     * @param sid
     * @param flag
     * @param pageIndex
     * @param callback
     */
    public void loadSellerComm(int sid, String flag, int pageIndex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sid", String.valueOf(sid));
        params.put("device", String.valueOf(2));
        // Hits the same store comment endpoint as loadMarcketSellerCommen, but flag is a string
        // and paging is always sent.
        if (!TextUtil.isEmpty(flag)) {
            params.put("flag", flag);
        }
        params.put("pageIndex", String.valueOf(pageIndex));
        client.get("http://app.example/api/storeSeller_comm", params, callback);
    }

    /**
     * 加载采购评论接口
     * 
     * @param sid
     * @param flag
     * @param pageIndex
     * @param callback
     */
    public void loadGroupComm(int sid, String flag, int pageIndex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sid", String.valueOf(sid));
        params.put("device", String.valueOf(2));
        // Same endpoint and fields as loadBuySellserComm further down.
        if (!TextUtil.isEmpty(flag)) {
            params.put("flag", flag);
        }
        params.put("pageIndex", String.valueOf(pageIndex));
        client.get("http://app.example/api/buySeller_comm", params, callback);
    }

    /**
     * 添加收藏
     * 
     * @param type
     * @param itemId
     * @param callback
     */
    public void addCollect(String type, int itemId, DefaultAsyncCallback callback) {
        // Favourites a single item: type picks the collection kind and is sent exactly as the
        // caller's string.
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("uid", MyApp.uid);
        params.put("itemId", String.valueOf(itemId));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/collect_coll", params, callback);
    }

    /**
     * 删除收藏
     * 
     * @param ids
     * @param callback
     */
    public void delCollect(String ids, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("uid", MyApp.uid);
        // ids is passed through as one string, so several favourites can be removed in one request
        // if the caller joins them.
        params.put("ids", ids);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/collect_del", params, callback);
    }

    /**
     * 外卖订单列表
     * 
     * @param callback
     */
    public void orderFood(int pageIndex, DefaultAsyncCallback callback) {
        // Takeaway order list, keyed by MyApp.u and paged in the same way as orderSeller.
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/eatOrder_list", params, callback);
    }

    /**
     * 外卖订单详情
     * 
     * @param callback
     */
    public void LoadOrderFoodDetail(int oid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("oid", String.valueOf(oid));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/eatOrder_view", params, callback);
    }

    /**
     * 外卖取消订单
     * 
     * @param oid
     * @param callback
     */
    public void closeOrder(int oid, DefaultAsyncCallback callback) {
        // Closes a takeaway order; only the user value and the order id identify it.
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("oid", String.valueOf(oid));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/eatOrder_close", params, callback);
    }

    /**
     * 获取外卖商家列表
     * 
     * @param tid
     * @param longAlt
     * @param pageIndex
     * @param callback
     */
    public void loadEatSeller(int tid, String longAlt, int cid, int pageIndex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Same optional-filter rules as loadMarcketSellerList: non-positive ids and empty
        // coordinates are left out.
        if (tid > 0) {
            params.put("tid", String.valueOf(tid));
        }
        if (!TextUtil.isEmpty(longAlt)) {
            params.put("longAlt", longAlt);
        }
        if (cid > 0) {
            params.put("cid", String.valueOf(cid));
        }
        params.put("device", String.valueOf(2));
        params.put("pageIndex", String.valueOf(pageIndex));
        client.get("http://app.example/api/eatSeller_list", params, callback);
    }

    /**
     * 获取外卖商品列表
     * 
     * @param sid
     * @param callback
     */
    public void loadEatProducts(int sid, DefaultAsyncCallback callback) {
        // The menu for one takeaway seller; only the seller id scopes it.
        RequestParams params = new RequestParams();
        params.put("sid", String.valueOf(sid));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/eatProduct_list", params, callback);

    }

    /**
     * 加载购物车预提交接口
     * 
     * @param pitems
     * 
     * @param callback
     */
    public void loadOrderCart(JSONArray pitems, DefaultAsyncCallback callback) {
        // Takeaway counterpart of preSubmitEcoOrder, with no pageType; the items are again sent as
        // JSON text.
        RequestParams params = new RequestParams();
        params.put("uid", MyApp.uid);
        params.put("pitems", String.valueOf(pitems));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/eatOrder_submitCart", params, callback);
    }

    /**
     * 外卖订单提交
     * 
     * @param aid
     * @param couponsId
     * @param remarks
     * @param pitems
     * @param callback
     */
    public void loadOrderSubmit(int aid, String freightTime, JSONArray pitems, String remarks, int couponsId,
            int payType, int type, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Mirrors loadEcomSubmit without pageType: remarks only when non-empty, coupon unless -1,
        // payType only for type 2.
        params.put("u", SharedPreferencesUtil.getUser(mContext).getU());
        params.put("aid", String.valueOf(aid));// 地址id
        params.put("freightTime", freightTime);
        params.put("pitems", String.valueOf(pitems));
        params.put("type", String.valueOf(type));
        params.put("device", String.valueOf(2));

        if (!TextUtil.isEmpty(remarks)) {
            params.put("remarks", remarks);// 备注
        }
        // -1 means no coupon, as in the store and purchase submits.
        if (couponsId != -1) {
            params.put("couponsId", String.valueOf(couponsId));// 优惠券id
        }
        // Only type 2 carries payType.
        if (type == 2) {
            params.put("payType", String.valueOf(payType));// 支付类型
        }
        client.get("http://app.example/api/eatOrder_submit", params, callback);

    }

    /**
     * 外卖二次购买提交订单
     * 
     * @param oid 订单id
     * @param payType 支付类型
     * @param type 提交类型
     * @param callback
     */
    public void loadOrderAgainSubmit(String oid, int payType, int type, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Re-pay for a takeaway order, keyed by the saved user value and the oid string.
        params.put("u", SharedPreferencesUtil.getUser(mContext).getU());
        params.put("oid", oid);// 订单id
        params.put("type", String.valueOf(type));
        params.put("device", String.valueOf(2));
        if (type == 2) {
            params.put("payType", String.valueOf(payType));// 支付类型
        }
        client.get("http://app.example/api/eatOrder_againPay", params, callback);
    }

    /**
     * 外卖回调通知
     * 
     * @param type
     * @param key
     * @param status
     * @param callback
     */
    public void loadCallBack(int type, String key, int status, DefaultAsyncCallback callback) {
        // Takeaway payment callback; the fields match loadECallBack, only the endpoint differs.
        RequestParams params = new RequestParams();
        params.put("u", SharedPreferencesUtil.getUser(mContext).getU());
        params.put("type", String.valueOf(type));
        params.put("key", key);
        params.put("status", String.valueOf(status));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/eatOrder_pay", params, callback);
    }

    /**
     * 加载精品推荐
     * 
     * @param pageIndex
     * @param callback
     */
    public void ProductBoutique(int pageIndex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Uses the static HomeFragment.cid rather than the saved city bean, so the value depends
        // on what the home screen last stored there.
        params.put("cid", String.valueOf(HomeFragment.cid));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/buyProduct_boutique", params, callback);
    }

    /**
     * 加载采购商家列表
     * 
     * @param tid
     * @param pageIndex
     * @param callback
     */
    public void loadBuySeller(int tid, String sort, int pageIndex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("tid", String.valueOf(tid));
        params.put("cid", String.valueOf(HomeFragment.cid));
        params.put("sort", sort);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("device", String.valueOf(2));
        // sort must be decimal integer text: Integer.parseInt throws NumberFormatException for
        // null or non-numeric input, before any request is sent.
        if (Integer.parseInt(sort) == 3) {
            // Only sort 3 reads the saved city and adds coordinates, so other sort orders go
            // without a location.
            CityBean.CityLocationBean bean = SharedPreferencesUtil.getCity(mContext);
            params.put("longAlt", bean.getLongitude() + "," + bean.getLatitude());
        }
        client.get("http://app.example/api/buySeller_list", params, callback);
    }

    /**
     * 采购商家详情
     * 
     * @param sid
     * @param callback
     */
    public void loadBuySellerView(int sid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sid", String.valueOf(sid));
        // uid is sent as is, with no null check, unlike the store seller view.
        params.put("uid", MyApp.uid);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/buySeller_view", params, callback);
    }

    /**
     * 采购商品详情
     * 
     * @param pid
     * @param callback
     */
    public void loadBuyProductView(int pid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("pid", String.valueOf(pid));
        params.put("uid", MyApp.uid);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/buyProduct_view", params, callback);
    }

    /**
     * 采购商品评价
     * 
     * @param pid
     * @param pageIndex
     * @param callback
     */
    public void loadBuyProductsComm(int pid, String flag, int pageIndex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("pid", String.valueOf(pid));
        params.put("device", String.valueOf(2));
        // Blank flags are left out; paging is always sent.
        if (!TextUtil.isEmpty(flag)) {
            params.put("flag", flag);
        }
        params.put("pageIndex", String.valueOf(pageIndex));
        client.get("http://app.example/api/buyProduct_comm", params, callback);
    }

    /**
     * 采购商家评论
     * 
     * @param sid
     * @param pageIndex
     * @param callback
     */
    public void loadBuySellserComm(int sid, String flag, int pageIndex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sid", String.valueOf(sid));
        params.put("device", String.valueOf(2));
        // Identical request to loadGroupComm; both methods send the same fields to the same
        // endpoint.
        if (!TextUtil.isEmpty(flag)) {
            params.put("flag", flag);
        }
        params.put("pageIndex", String.valueOf(pageIndex));
        client.get("http://app.example/api/buySeller_comm", params, callback);
    }

    /**
     * 加载采购余额
     * 
     * @param callback
     */
    public void loadDatManey(DefaultAsyncCallback callback) {
        // Sends the same request as loadBalance, except that the user value comes from saved
        // preferences instead of MyApp.u.
        RequestParams params = new RequestParams();
        params.put("u", SharedPreferencesUtil.getUser(mContext).getU());
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/baseData_money", params, callback);
    }

    /**
     * 采购订单下单
     * 
     * @param pid
     * @param couponsId
     * @param payType
     * @param type
     * @param callback
     */
    public void loadBuyOrderSubmit(int pid, int num, int couponsId, int payType, int type, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", SharedPreferencesUtil.getUser(mContext).getU());
        params.put("num", String.valueOf(num));
        params.put("pid", String.valueOf(pid));
        params.put("device", String.valueOf(2));
        // -1 leaves out the coupon, in line with the other submit methods.
        if (couponsId != -1) {
            params.put("couponsId", String.valueOf(couponsId));
        }
        params.put("type", String.valueOf(type));// 提交类型

        // Pay method included only for submit type 2.
        if (type == 2) {
            params.put("payType", String.valueOf(payType));// 支付类型
        }
        client.get("http://app.example/api/buyOrder_submit", params, callback);
    }

    /**
     * 采购订单二次购买提交订单
     * 
     * @param oid 订单id
     * @param payType 支付类型
     * @param type 提交类型
     * @param callback
     */
    public void loadBuyOrderAgainSubmit(String oid, int payType, int type, DefaultAsyncCallback callback) {
        // Re-pay for a purchase order, with the same type-2 rule for payType.
        RequestParams params = new RequestParams();
        params.put("u", SharedPreferencesUtil.getUser(mContext).getU());
        params.put("oid", oid);// 订单id
        params.put("type", String.valueOf(type));
        params.put("device", String.valueOf(2));
        if (type == 2) {
            params.put("payType", String.valueOf(payType));// 支付类型
        }
        client.get("http://app.example/api/buyOrder_againPay", params, callback);
    }

    /**
     * 采购回调通知
     * 
     * @param type
     * @param key
     * @param status
     * @param callback
     */
    public void loadICallBack(int type, String key, int status, DefaultAsyncCallback callback) {
        // Purchase payment callback, in the same shape as the store and takeaway ones.
        RequestParams params = new RequestParams();
        params.put("u", SharedPreferencesUtil.getUser(mContext).getU());
        params.put("type", String.valueOf(type));
        params.put("key", key);
        params.put("status", String.valueOf(status));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/buyOrder_pay", params, callback);
    }

    /**
     * 摇一摇抽奖
     * 
     * @param callback
     */
    public void ShakeLucky(DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Uses the saved user's getUid, not getU, so this call depends on the stored uid rather
        // than MyApp state.
        params.put("uid", SharedPreferencesUtil.getUser(mContext).getUid());
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/shake_lucky", params, callback);
    }

    /**
     * 加载活动秒杀
     * 
     * @param callback
     */
    public void SeckillProduct(DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Flash-sale products are scoped by HomeFragment.cid only, without coordinates.
        params.put("cid", String.valueOf(HomeFragment.cid));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/seckillProduct_list", params, callback);
    }

    /**
     * 采购订单列表
     * 
     * @param pageIndex
     * @param callback
     */
    public void orderGroup(int pageIndex, DefaultAsyncCallback callback) {
        // Purchase order list, keyed by MyApp.u and paged.
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/buyOrder_list", params, callback);
    }

    /**
     * 采购订单详情
     * 
     * @param callback
     */
    public void LoadOrderGroupDetail(int oid, DefaultAsyncCallback callback) {
        // Purchase order detail for one oid.
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("oid", String.valueOf(oid));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/buyOrder_view", params, callback);

    }

    /**
     * 外卖订单评价
     * 
     * @param content
     * @param score
     * @param oid
     * @param callback
     */
    public void EvaluateOrder(String content, String score, String oid, DefaultAsyncCallback callback) {
        // Posts a review for a takeaway order; content and score are forwarded as strings without
        // checks here.
        RequestParams params = new RequestParams();
        params.put("content", content);// 评论内容
        params.put("score", score);// 评分
        params.put("oid", oid);// 订单id
        params.put("u", MyApp.u);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/eatOrder_comm", params, callback);
    }

    /**
     * 电商订单评价
     * 
     * @param content
     * @param score
     * @param oid
     * @param callback
     */
    public void EvaluateSeller(String content, String score, String oid, DefaultAsyncCallback callback) {
        // Store order review. EvaluateSeller2 targets the same endpoint and only adds ids.
        RequestParams params = new RequestParams();
        params.put("content", content);// 评论内容
        params.put("score", score);// 评分
        params.put("oid", oid);// 订单id
        params.put("u", MyApp.u);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/storeOrder_comm", params, callback);
    }

    /**
     * 电商订单评价，带上ids
     * 
     * @param content
     * @param score
     * @param oid
     * @param ids
     * @param callback
     */
    public void EvaluateSeller2(String content, String score, String oid, String ids, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("content", content);// 评论内容
        params.put("score", score);// 评分
        params.put("oid", oid);// 订单id
        params.put("u", MyApp.u);
        // The extra ids string is the only thing that separates this request from EvaluateSeller.
        params.put("ids", ids);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/storeOrder_comm", params, callback);
    }

    /**
     * 采购订单评价
     * 
     * @param content
     * @param score
     * @param oid
     * @param callback
     */
    public void EvaluateGroup(String content, String score, String oid, DefaultAsyncCallback callback) {
        // Purchase order review, with the same fields as the other Evaluate methods.
        RequestParams params = new RequestParams();
        params.put("content", content);// 评论内容
        params.put("score", score);// 评分
        params.put("oid", oid);// 订单id
        params.put("u", MyApp.u);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/buyOrder_comm", params, callback);
    }

    /**
     * 加载收藏列表
     * 
     * @param type
     * @param pageIndex
     * @param callback
     */
    public void loadCollectSellers(int type, int pageIndex, DefaultAsyncCallback callback) {
        // Favourites list filtered by numeric type and paged.
        RequestParams params = new RequestParams();
        params.put("type", String.valueOf(type));
        params.put("uid", MyApp.uid);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/collect_list", params, callback);
    }

    /**
     * 加载优惠券
     * 
     * @param type
     * @param pageIndex
     * @param callback
     */
    public void myCoupon(int type, int pageIndex, DefaultAsyncCallback callback) {
        // Coupon lists are POSTed, unlike most list calls here, which use GET.
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("type", String.valueOf(type));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("device", String.valueOf(2));
        client.post("http://app.example/api/coupons_mylist", params, callback);
    }

    /**
     * 优惠券
     * 
     * @param type
     * @param pageIndex
     * @param callback
     */
    public void myNewCoupon(int type, int pageIndex, DefaultAsyncCallback callback) {
        // Same fields as myCoupon, sent to the second coupon list endpoint.
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("type", String.valueOf(type));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("device", String.valueOf(2));
        client.post("http://app.example/api/coupons_mylist2", params, callback);
    }

    /**
     * 加载订单可用优惠券
     * 
     * @param price
     * @param sid
     * @param callback
     */
    public void usableCoupon(String price, String sid, DefaultAsyncCallback callback) {
        // Asks which coupons apply to an order of the given price at seller sid.
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("price", price);
        params.put("sid", sid);
        params.put("device", String.valueOf(2));
        client.post("http://app.example/api/coupons_usable", params, callback);
    }

    /**
     * 加载订单可用优惠券
     * 
     * @param price
     * @param sid
     * @param pitems
     * @param callback
     */
    public void usableNewCoupon(String price, String sid, String pitems, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("price", price);
        params.put("sid", sid);
        // pitems is already a String, so String.valueOf returns it unchanged, or the text "null"
        // if it is null.
        params.put("pitems", String.valueOf(pitems));
        params.put("device", String.valueOf(2));
        client.post("http://app.example/api/coupons_usable2", params, callback);
    }

    /**
     * 加载地址列表
     * 
     * @param callback
     */
    public void loadAddrs(int isDef, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("uid", MyApp.uid);
        params.put("device", String.valueOf(2));
        // Only 1 is forwarded; any other value sends no isDef, which leaves the list unfiltered on
        // the request side.
        if (isDef == 1) {
            params.put("isDef", String.valueOf(isDef));
        }
        client.get("http://app.example/api/address_list", params, callback);
    }

    /**
     * 保存地址
     * 
     * @param cid
     * @param aid
     * @param userName
     * @param cellPhone
     * @param isDef
     * @param city
     * @param district
     * @param block
     * @param detail
     * @param longAlt
     * @param callback
     */
    public void saveAddr(String cid, int aid, String userName, String cellPhone, int isDef, String city,
            String district, String block, String detail, String longAlt, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("uid", MyApp.uid);
        params.put("cid", cid);
        // aid is sent only when positive, so 0 or a negative value leaves it out and the save goes
        // without an address id.
        if (aid > 0) {
            params.put("aid", String.valueOf(aid));
        }
        params.put("userName", userName);
        params.put("cellPhone", cellPhone);
        // -1 leaves out the default flag; 0 or 1 are sent as given.
        if (isDef != -1) {
            params.put("isDef", String.valueOf(isDef));
        }
        params.put("city", city);
        params.put("district", district);
        params.put("block", block);
        params.put("detail", detail);
        params.put("longAlt", longAlt);
        params.put("device", String.valueOf(2));
        // Prints the full address payload with a marker suffix before sending.
        System.out.println(params.toString() + "----+++");
        // The address save also uses GET, so all address text is URL-encoded into the query.
        client.get("http://app.example/api/address_save", params, callback);
    }

    /**
     * 加载地址详情
     * 
     * @param aid
     * @param callback
     */
    public void loadAddrDetail(int aid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("uid", MyApp.uid);
        params.put("aid", String.valueOf(aid));
        params.put("device", String.valueOf(2));
        // Fetches one address for editing, scoped to the current uid.
        client.get("http://app.example/api/address_edit", params, callback);
    }

    /**
     * 删除地址
     * 
     * @param aid
     * @param callback
     */
    public void delAddr(int aid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("uid", MyApp.uid);
        params.put("aid", String.valueOf(aid));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/address_del", params, callback);
    }

    /**
     * 绑定
     * 
     * @param inpcode
     * @param cellPhone
     * @param callback
     */
    public void binDing(String inpcode, String cellPhone, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("inpcode", inpcode);
        // The single inpcode argument is sent as both inpcode and mcode, so the two values the
        // server compares are always equal in this request.
        params.put("mcode", inpcode);
        params.put("cellPhone", cellPhone);
        params.put("u", MyApp.u);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/baseData_binding", params, callback);
    }

    /**
     * 加载充值面额列表
     * 
     * @param callback
     */
    public void reChange(DefaultAsyncCallback callback) {
        // The top-up amount list has no parameters.
        client.get("http://app.example/api/recharge_list", callback);
    }

    /**
     * 加载余额
     * 
     * @param callback
     */
    public void loadBalance(DefaultAsyncCallback callback) {
        // Balance keyed by MyApp.u; loadDatManey sends to the same endpoint.
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/baseData_money", params, callback);
    }

    /**
     * 充值下单
     * 
     * @param rid
     * @param payType
     * @param callback
     */
    public void loadSubmit(String rid, int payType, DefaultAsyncCallback callback) {
        // Creates a top-up order for the chosen rid and payment type.
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("rid", rid);
        params.put("payType", String.valueOf(payType));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/recharge_submit", params, callback);
    }

    /**
     * 充值礼品卡
     * 
     * @param pwd
     * @param callback
     */
    public void loadRechangeGift(String pwd, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("pwd", pwd);
        params.put("device", String.valueOf(2));
        // Redeems a gift card by its password string.
        client.get("http://app.example/api/recharge_giftCard", params, callback);
    }

    /**
     * 充值回调接口
     * 
     * @param type
     * @param key
     * @param status
     * @param callback
     */
    public void RechargePay(int type, String key, int status, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Top-up payment callback, using the saved user value.
        params.put("u", SharedPreferencesUtil.getUser(mContext).getU());
        params.put("type", String.valueOf(type));
        params.put("key", key);
        params.put("status", String.valueOf(status));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/recharge_pay", params, callback);
    }

    /**
     * 加载充值明细
     * 
     * @param pageIndex
     * @param callback
     */
    public void reChangeInfo(int pageIndex, DefaultAsyncCallback callback) {
        // Top-up history, paged.
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/recharge_detail", params, callback);
    }

    /**
     * 加载余额明细
     * 
     * @param pageIndex
     * @param callback
     */
    public void LoadBalanceDetail(int pageIndex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/balance_list", params, callback);
    }

    /**
     * 加载礼品卡列表
     * 
     * @param callback
     */
    public void giftCard(DefaultAsyncCallback callback) {
        // Gift card catalogue, with no parameters.
        client.get("http://app.example/api/giftCard_list", callback);
    }

    /**
     * 购买礼品卡礼品
     * 
     * @param gid
     * @param aid
     * @param BuyNum
     * @param payType
     * @param callback
     */
    public void loadgiftCardSubmit(String gid, int aid, int BuyNum, int payType, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("gid", gid);
        params.put("aid", String.valueOf(aid));
        // BuyNum is sent under the key num.
        params.put("num", String.valueOf(BuyNum));
        params.put("payType", String.valueOf(payType));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/giftCard_submit", params, callback);
    }

    /**
     * 购买礼品卡回调接口
     * 
     * @param type
     * @param key
     * @param status
     * @param callback
     */
    public void giftCardPay(int type, String key, int status, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Gift card payment callback.
        params.put("u", SharedPreferencesUtil.getUser(mContext).getU());
        params.put("type", String.valueOf(type));
        params.put("key", key);
        params.put("status", String.valueOf(status));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/giftCard_pay", params, callback);
    }

    /**
     * 加载我的礼品卡列表
     * 
     * @param callback
     */
    public void loadMyGift(DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Lists the signed-in user's gift cards.
        params.put("u", MyApp.u);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/giftCard_myList", params, callback);
    }

    /**
     * 获取我的礼品卡详情
     * 
     * @param oid
     * @param callback
     */
    public void LoadGiftDetail(String oid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        // One gift card order by its oid.
        params.put("oid", oid);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/giftCard_orderView", params, callback);
    }

    /**
     * 加载电商热销商品
     * 
     * @param sid
     * @param callback
     */
    public void loadStoreHot(String sid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Hot products within one store.
        params.put("sid", sid);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/storeSeller_hot", params, callback);
    }

    /**
     * 加载电商分类
     * 
     * @param sid
     * @param callback
     */
    public void LoadCateHotData(String sid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Label categories within one store; their ids feed the lid argument of loadStoreHot2.
        params.put("sid", sid);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/storeProduct_labelList", params, callback);
    }

    /**
     * 商品列表
     * 
     * @param sid
     * @param callback
     */
    public void loadStoreHot2(String sid, int lid, int sort, int page, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Store product list filtered by label lid and sort order, then paged.
        params.put("sid", sid);
        params.put("lid", String.valueOf(lid));
        params.put("sort", String.valueOf(sort));
        params.put("pageIndex", String.valueOf(page));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/storeProduct_list2", params, callback);
    }

    /**
     * 商家内商品搜索
     * 
     * @param sid
     * @param callback
     */
    public void loadSellerSerach(String sid, String keywords, int page, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // In-store search. StoreInSearch sends the same fields, in a different order, to the same
        // endpoint.
        params.put("sid", sid);
        params.put("keywords", keywords);
        params.put("pageIndex", String.valueOf(page));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/storeProduct_serach", params, callback);
    }

    /**
     * 获取我的二维码
     * 
     * @param callback
     */
    public void UserQRCode(DefaultAsyncCallback callback) {
        // Fetches the user's QR code data.
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/user_QRCode", params, callback);
    }

    /**
     * vip会员接口
     * 
     * @param callback
     */
    public void loadVIP(DefaultAsyncCallback callback) {
        // VIP membership info for the signed-in user.
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/user_getVip", params, callback);
    }

    /**
     * 积分列表
     * 
     * @param pageIndex
     * @param callback
     */
    public void LoadPointsList(int pageIndex, DefaultAsyncCallback callback) {
        // Points history, paged.
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/points_list", params, callback);
    }

    /**
     * 积分兑换余额
     * 
     * @param Num
     * @param callback
     */
    public void loadExchange(String Num, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        // Num is sent as the points amount exactly as the caller formats it.
        params.put("points", Num);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/points_exchange", params, callback);
    }

    /**
     * 提交订单前校验商品库存是否足够（商品编号类型String）
     * 
     * @param pids
     * @param callback
     */
    public void LoadInventory(String pids, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Checks stock for the pids string before an order is placed; the string is forwarded
        // unparsed.
        params.put("pids", pids);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/storeOrder_chkInventory", params, callback);
    }

    /**
     * 加载帮助中心
     * 
     * @param callback
     */
    public void loadHelp(DefaultAsyncCallback callback) {
        // Help content, with no parameters.
        client.get("http://app.example/api/baseData_help", callback);
    }

    /**
     * 加载用户协议
     * 
     * @param callback
     */
    public void loadUserAgreement(DefaultAsyncCallback callback) {
        // User agreement text, with no parameters.
        client.get("http://app.example/api/baseData_protocol", callback);
    }

    /**
     * 加载秒杀商品详情
     * 
     * @param pid
     * @param callback
     */
    public void loadSaleProductDetail(int pid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Flash-sale product detail, scoped by HomeFragment.cid as in SeckillProduct.
        params.put("cid", String.valueOf(HomeFragment.cid));
        params.put("pid", String.valueOf(pid));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/seckillProduct_view", params, callback);
    }

    /**
     * VIP会员绑定
     * 
     * @param vipCardNum
     * @param vipCardPwd
     * @param callback
     */
    public void loadVipSave(String vipCardNum, String vipCardPwd, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        // Binds a VIP card to the current user by card number and password.
        params.put("vipCardNum", vipCardNum);
        params.put("vipCardPwd", vipCardPwd);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/user_bindingVip", params, callback);
    }

    /**
     * 开店申请
     * 
     * @param callback
     */
    public void loadOpenStore(DefaultAsyncCallback callback) {
        // Shop application info, with no parameters.
        client.get("http://app.example/api/baseData_applyShop", callback);
    }

    /**
     * 加盟商列表
     * 
     * @param type
     * @param pgnum
     * @param callback
     */
    public void loadLeaguerList(int type, int pgnum, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        // The type argument is sent under the key levelType.
        params.put("levelType", String.valueOf(type));
        params.put("pageIndex", String.valueOf(pgnum));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/user_memberList", params, callback);
    }

    /**
     * 店外搜索
     * 
     * @param keywords
     * @param pageIndex
     * @param callback
     */
    public void StoreOutSearch(String keywords, int pageIndex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("keywords", keywords);
        params.put("pageIndex", String.valueOf(pageIndex));
        // Unlike Search, this search is scoped to the saved city and coordinates.
        CityBean.CityLocationBean bean = SharedPreferencesUtil.getCity(mContext);
        params.put("cid", String.valueOf(bean.getCid()));
        params.put("longAlt", bean.getLongitude() + "," + bean.getLatitude());
        params.put("device", String.valueOf(2));
        // Logs the search payload to standard output.
        System.out.println("店外搜索par：" + params);
        client.get("http://app.example/api/baseData_search3", params, callback);
    }

    /**
     * 加载积分商城数据
     */
    public void LoadPointMallData(int pageIndex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Points mall product list, paged, with no user scoping.
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/pointProduct_list", params, callback);
    }

    /**
     * 加载积分商城详情数据
     */
    public void LoadPointMallDetailInfo(String shopId, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // shopId is sent under the key pid.
        params.put("pid", shopId);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/pointProduct_view", params, callback);
    }

    /**
     * 积分商城兑换提交订单
     */
    public void SubmitExchangeMall(int aid, String shopId, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Places a points-mall order for product shopId, delivered to address aid.
        params.put("pid", shopId);
        params.put("aid", String.valueOf(aid));
        params.put("u", MyApp.u);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/pointOrder_submit", params, callback);
    }

    /**
     * 积分兑换列表
     * 
     * @param pageIndex
     * @param callback
     */
    public void LoadExchangeListInfo(int pageIndex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Points order history, paged.
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("u", MyApp.u);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/pointOrder_list", params, callback);

    }

    /**
     * 兑换礼品详情
     * 
     * @param oid
     * @param callback
     */
    public void LoadExchangeDetailInfo(String oid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // One points order by its oid.
        params.put("oid", oid);
        params.put("u", MyApp.u);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/pointOrder_view", params, callback);

    }

    /**
     * 加载闪送超市首页数据
     * 
     * @param sid
     * @param callback
     */
    public void loadSupermarketProducts(int sid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Supermarket home data, built from the saved city bean plus the seller id.
        CityBean.CityLocationBean bean = SharedPreferencesUtil.getCity(mContext);
        if (String.valueOf(sid) != null) {
            params.put("sid", String.valueOf(sid));
        }
        params.put("longAlt", bean.getLongitude() + "," + bean.getLatitude());
        params.put("cid", String.valueOf(bean.getCid()));
        // The category is fixed at 1 for this first load; later filtering goes through
        // loadListProducts.
        params.put("tid", String.valueOf(1));// 分类ID
        params.put("device", String.valueOf(2));
        // Here the put itself sits inside the try, so if reading the version throws, ver is left
        // out entirely and the exception is swallowed silently.
        try {
            params.put("ver", MyApp.instance.getVersionCode());
        }
        catch (Exception e) {

        }
        System.out.println("第一次加载闪送超市par:" + params);
        client.get("http://app.example/api/storeProduct_type4list", params, callback);

    }

    /**
     * 加载闪送超市商品列表
     * 
     * @param sid
     * @param tid
     * @param tidTwo
     * @param sort
     * @param callback
     */
    public void loadListProducts(int sid, String tid, String tidTwo, String sort, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // tid, tidTwo and sort are passed through as strings with no checks.
        params.put("sid", String.valueOf(sid));
        params.put("tid", tid);
        params.put("tidTwo", tidTwo);
        params.put("sort", sort);
        params.put("device", String.valueOf(2));
        System.out.println("闪送超市列表par:" + params);
        client.get("http://app.example/api/storeProduct_newlist", params, callback);
    }

    /**
     * 店内搜索
     * 
     * @param sid
     * @param pgnm
     * @param keywords
     * @param callback
     */
    public void StoreInSearch(int sid, int pgnm, String keywords, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // pgnm is sent as pageIndex.
        params.put("sid", String.valueOf(sid));
        params.put("pageIndex", String.valueOf(pgnm));
        params.put("keywords", keywords);
        params.put("device", String.valueOf(2));
        System.out.println("店内搜索par:" + params);
        client.get("http://app.example/api/storeProduct_serach", params, callback);
    }

    /**
     * 首页启动广告
     * 
     * @param callback
     */

    public void LoadHomeAdImage(DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // The splash ad is chosen by the saved city and coordinates.
        CityBean.CityLocationBean bean = SharedPreferencesUtil.getCity(mContext);
        params.put("cid", String.valueOf(bean.getCid()));
        params.put("longAlt", bean.getLongitude() + "," + bean.getLatitude());
        params.put("device", String.valueOf(2));
        System.out.println("店首页启动广告par:" + params);
        client.get("http://app.example/api/baseData_advertStart", params, callback);
    }

    /**
     * 保存生活缴费地址
     */

    public void saveLifePayAddress(String str_community_name, String str_building, String str_cell,
            String str_house_number, String edit_key, DefaultAsyncCallback callback) {
        // Saves a utility-payment address. The form fields are renamed on the way out: community
        // name becomes ccArea, building becomes block, cell becomes unit and house number becomes
        // room.
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("ccArea", str_community_name);
        params.put("block", str_building);
        params.put("unit", str_cell);
        params.put("room", str_house_number);
        params.put("device", String.valueOf(2));
        // edit_key must be non-null, since equals is called on it. An empty string sends no
        // housingId, and any other value is sent as housingId.
        if (!edit_key.equals("")) {
            params.put("housingId", edit_key);
        }
        client.get("http://app.example/api/housingInfor_save", params, callback);
    }

    /**
     * 加载我的缴费地址
     * 
     * @param callback
     */
    public void loadMyLifePayAddress(DefaultAsyncCallback callback) {
        // Lists the user's saved payment addresses.
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/housingInfor_list", params, callback);
    }

    /**
     * 删除我的缴费地址
     * 
     * @param callback
     */
    public void delMyLifePayAddress(String aid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        // aid is sent under the key housingId.
        params.put("housingId", aid);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/housingInfor_del", params, callback);
    }

    /**
     * 获取物业地址编辑信息
     * 
     * @param callback
     */
    public void LoadDataAddressInfo(String aid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("housingId", aid);
        params.put("device", String.valueOf(2));
        // Loads one payment address for editing, again as housingId.
        client.get("http://app.example/api/housingInfor_edit", params, callback);
    }

    /**
     * 物业水费，电费信息，展示条件 界面
     * 
     * @param callback
     */
    public void loadUserHomeInfo(DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", MyApp.u);
        params.put("device", String.valueOf(2));
        // Loads the user's utility account info for the payment screen.
        client.get("http://app.example/api/estate_estateInfo", params, callback);
    }

    /**
     * 加载确认缴费的费用信息，按 estateType 选择接口
     * 
     * @param estateType
     * @param ccArea
     * @param unit
     * @param block
     * @param room
     * @param cycle
     * @param callback
     */
    public void loadPropertyInfo(String estateType, String ccArea, String unit, String block, String room, String cycle,
            DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // The four address fields and device are common to every estate type; cycle is added per
        // branch below.
        params.put("ccArea", ccArea);
        params.put("unit", unit);
        params.put("block", block);
        params.put("room", room);
        params.put("device", String.valueOf(2));
        // Printed before the branch, so the logged params never show cycle even when it is added.
        System.out.println("确认缴费物业费信息par：" + params);

        // estateType must be non-null. "1" and "2" both add cycle but go to different endpoints;
        // any value other than "1", "2" or "3" sends nothing and the callback never fires.
        if (estateType.equals("1")) {
            params.put("cycle", cycle);
            client.get("http://app.example/api/estate_property", params, callback);
        }
        else if (estateType.equals("2")) {
            params.put("cycle", cycle);
            client.get("http://app.example/api/estate_park", params, callback);
        }
        else if (estateType.equals("3")) {
            // Type "3" sends no cycle, so the cycle argument is ignored on this path.
            client.get("http://app.example/api/estate_steam", params, callback);
        }

    }

    /**
     * 生活缴费帮助接口
     * 
     * @param callback
     */
    public void loadLifePayHelp(DefaultAsyncCallback callback) {
        client.get("http://app.example/api/estate_help", callback);
    }

    /**
     * 生活缴费确认生成订单
     * 
     * @param payType
     * @param callback
     */
    public void submitConfirmPay(int payType, String estateType, String name, String square, String ccArea,
            String unit, String block, String room, String cycle, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Creates the payment order from the confirmed fee details; the fields mirror those of
        // loadPropertyInfo, plus name, square and payType.
        params.put("u", MyApp.u);
        params.put("payType", String.valueOf(payType));
        params.put("estateType", estateType);
        params.put("name", name);
        params.put("square", square);
        params.put("ccArea", ccArea);
        params.put("unit", unit);
        params.put("block", block);
        params.put("room", room);
        params.put("device", String.valueOf(2));
        // String.valueOf turns a null cycle into "null", so only an exact empty string leaves
        // cycle out.
        if (!String.valueOf(cycle).equals("")) {
            params.put("cycle", cycle);
        }
        client.get("http://app.example/api/estate_submit", params, callback);
    }

    /**
     * 生活缴费回调通知
     * @param type
     * @param key
     * @param status
     * @param callback
     */
    public void loadLifePayCallBack(int type, String key, int status,
            DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Payment callback for utility bills, keyed by the saved user value.
        params.put("u", SharedPreferencesUtil.getUser(mContext).getU());
        params.put("type", String.valueOf(type));
        params.put("key", key);
        params.put("status", String.valueOf(status));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/estate_pay", params, callback);
    }
    
    /**
     * 缴费记录
     * 
     * @param estateType
     * @param pageIndex
     * @param callback
     */
    public void loadLifePayRecord(String estateType, int pageIndex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", SharedPreferencesUtil.getUser(mContext).getU());
        // estateType must be non-null; an empty string leaves it out, which leaves the records
        // unfiltered by type.
        if (!estateType.equals("")) {
            params.put("estateType", estateType);
        }
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/estate_list", params, callback);

    }

    /**
     * 品牌推荐
     */
    public void loadBrandRecommend(String tid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Brand recommendations use the saved city and coordinates.
        CityBean.CityLocationBean bean = SharedPreferencesUtil.getCity(mContext);
        params.put("cid", String.valueOf(bean.getCid()));
        params.put("longAlt", bean.getLongitude() + "," + bean.getLatitude());
        params.put("device", String.valueOf(2));
        // tid is added only when non-empty, so the unfiltered list is requested otherwise.
        if (!TextUtil.isEmpty(tid)) {
            params.put("tid", tid);
        }
        client.get("http://app.example/api/baseData_hot2", params, callback);
    }

    /**
     * 品牌店铺
     */
    public void loadBrandShopList(int pgnm, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Brand shop list, paged and scoped to the saved city.
        CityBean.CityLocationBean bean = SharedPreferencesUtil.getCity(mContext);
        params.put("cid", String.valueOf(bean.getCid()));
        params.put("longAlt", bean.getLongitude() + "," + bean.getLatitude());
        params.put("pageIndex", String.valueOf(pgnm));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/baseData_hotlist", params, callback);
    }

    /**
     * 订单状态查询
     */
    public void loadOrderStatus(String oid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Sends to the same endpoint as loadOrderSellerDetail, but takes oid as a string and the
        // user value from saved preferences.
        params.put("u", SharedPreferencesUtil.getUser(mContext).getU());
        params.put("oid", oid);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/storeOrder_view", params, callback);
    }

    /**
     * 秒杀列表
     * 
     * @param pgnm
     * @param callback
     */
    public void loadSecKill(int pgnm, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Paged flash-sale list. The no-argument loadSecKill overload uses a different endpoint
        // and sends no page.
        CityBean.CityLocationBean bean = SharedPreferencesUtil.getCity(mContext);
        params.put("cid", String.valueOf(bean.getCid()));
        params.put("longAlt", bean.getLongitude() + "," + bean.getLatitude());
        params.put("pageIndex", String.valueOf(pgnm));
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/seckillProduct_list2", params, callback);
    }

    /**
     * 每日优惠红包
     * 
     * @param callback
     */
    public void loadDailyCoupon(DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        CityBean.CityLocationBean bean = SharedPreferencesUtil.getCity(mContext);
        // The daily coupon request needs both the saved user and the saved city coordinates, but
        // no cid.
        params.put("u", SharedPreferencesUtil.getUser(mContext).getU());
        params.put("longAlt", bean.getLongitude() + "," + bean.getLatitude());
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/baseData_dayCoupons", params, callback);
    }

    /**
     * 分类标签
     * 
     * @param sid
     * @param callback
     */
    public void loadOrderLables(String sid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Order labels for one store, keyed by the saved user value.
        params.put("u", SharedPreferencesUtil.getUser(mContext).getU());
        params.put("sid", sid);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/storeOrder_lables", params, callback);
    }

    /**
     * 商家综合购物商城，商家详情
     * 
     * @param sid
     * @param callback
     */
    public void loadMallDetail(String sid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Mall-style seller detail, sending the saved user value along with sid.
        params.put("u", SharedPreferencesUtil.getUser(mContext).getU());
        params.put("sid", sid);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/storeSeller_view2", params, callback);
    }

    /**
     * 商家详情评论列表
     * 
     * @param keyword
     * @param sid
     * @param idex
     * @param callback
     */
    public void loadMallCommentList(String keyword, String sid, int idex, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("pageIndex", String.valueOf(idex));
        // The key here is keyword, not keywords as in the search methods.
        params.put("keyword", keyword);
        params.put("sid", sid);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/storeSeller_comm2", params, callback);
    }

    /**
     * 领取优惠券
     * 
     * @param id
     * @param callback
     */
    public void FetchCoupon(String id, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Claims one coupon by its id for the saved user.
        params.put("u", SharedPreferencesUtil.getUser(mContext).getU());
        params.put("id", id);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/coupons_receive", params, callback);
    }

    /**
     * 购物车提交订单时获取优惠金额
     * 
     * @param price
     * @param sid
     * @param couponId
     * @param pitems
     * @param callback
     */
    public void FetchCouponPrice(String price, String sid, String couponId, String pitems, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        params.put("u", SharedPreferencesUtil.getUser(mContext).getU());
        params.put("price", price);
        params.put("sid", sid);
        // The couponId argument is sent under the key clId.
        params.put("clId", couponId);
        params.put("pitems", pitems);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/storeOrder_calPrice", params, callback);
    }

    /**
     * 获取商家优惠券列表
     * 
     * @param sid
     * @param callback
     */
    public void getMallCoupons(String sid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Lists the coupons a seller offers, for the saved user.
        params.put("u", SharedPreferencesUtil.getUser(mContext).getU());
        params.put("sid", sid);
        params.put("device", String.valueOf(2));
        client.get("http://app.example/api/storeSeller_couponsList", params, callback);
    }

    /**
     * 获取扫码结果
     */
    public void getScanResult(String s, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Forwards the scanned text as content so the server decides what it refers to.
        params.put("content", s);
        params.put("device", String.valueOf(2));
        String version = null;
        try {
            version = MyApp.instance.getVersionCode();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // As in reg, a failed version lookup leaves version null and the request is still sent.
        params.put("ver", version);
        client.get("http://app.example/api/baseData_QRcode", params, callback);
    }

    /**
     * 第三方登录
     * 
     * @param type
     * @param openid
     * @param callback
     */
    public void doThirdLogin(int type, String openid, DefaultAsyncCallback callback) {
        // Third-party login by openid; type picks the provider and is sent as decimal text.
        RequestParams params = new RequestParams();
        params.put("machineType", "2");
        params.put("type", String.valueOf(type));
        params.put("openid", openid);
        params.put("token", BZPush.TOKEN);
        params.put("device", String.valueOf(2));
        String version = null;
        try {
            version = MyApp.instance.getVersionCode();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        params.put("ver", version);
        // Sent by GET, unlike the password login, which POSTs.
        client.get("http://app.example/api/user_login3", params, callback);
    }

    /**
     * 绑定第三方账号
     * 
     * @param type
     * @param openid
     * @param callback
     */
    public void BindingThird(String type, String openid, DefaultAsyncCallback callback) {
        RequestParams params = new RequestParams();
        // Links an external account to the current MyApp.u user by type and openid.
        params.put("u", MyApp.u);
        params.put("type", type);
        params.put("openid", openid);
        params.put("device", String.valueOf(2));
        String version = null;
        try {
            version = MyApp.instance.getVersionCode();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        params.put("ver", version);
        // POSTed, like login and reg, with the same version lookup before it.
        client.post("http://app.example/api/user_binding3", params, callback);
    }

}
