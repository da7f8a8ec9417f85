/*
 * Starts up the app process. onCreate runs one fixed sequence: account and preferences, push,
 * server address, location, analytics, the network layer, crash and log handling, payment,
 * routing, modules and the image loader. Many services receive anonymous support objects that they
 * call back later, so these read login and location state at that moment, not a copy taken at
 * startup. When BDLocationManager has no fix, the location callbacks return 0 for coordinates and
 * an empty string or null for names. The static mContext, set in onCreate, backs getContext() for
 * code that has no Context of its own.
 */
package com.velralio.android.specialhouse;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.RouteConfigRegister;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.ActivityCrashHandler;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.crash.support.ILogSupport;
import com.dp.android.elong.crash.support.LogConfig;
import com.dp.android.elong.crash.utils.ElongActiveChecker;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.payment.PaymentHelper;
import com.velralio.android.specialhouse.service.YouFangGTIntentService;
import com.velralio.android.specialhouse.service.YouFangGTPushService;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.LocationManager;
import com.velralio.android.specialhouse.utils.NetUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.tracelessdot.Savior;
import com.velralio.android.tracelessdot.SaviorAppKey;
import com.velralio.android.tracelessdot.SaviorCompany;
import com.velralio.android.tracelessdot.SaviorRecorder;
import com.velralio.android.tracelessdot.db.SaviorEventManager;
import com.velralio.android.tracelessdot.support.SaviorSupport;
import com.velralio.android.tracelessdot.utils.SharedPreferencesUtils;
import com.velralio.android.utils.RefWatcherHelper;
import com.velralio.android.youfang.mvp.data.net.ElongHttpClient;
import com.velralio.android.youfang.mvp.data.repository.account.GetAuthStateHandler;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateReq;
import com.velralio.android.youfang.mvp.data.repository.account.remote.GetMemberInfoHandler;
import com.velralio.base.BaseApplication;
import com.velralio.base.utils.BasePrefUtil;
import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.base.utils.async.Action;
import com.velralio.base.utils.async.ThreadUtil;
import com.velralio.cloud.ElongCloudManager;
import com.velralio.countly.MVTUtils;
import com.velralio.countly.util.IMVTSupport;
import com.velralio.countly.util.MVTConfig;
import com.velralio.framework.net.okhttp.ELongOkHttp;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.process.ISessionClient;
import com.velralio.myelong.usermanager.User;
import com.velralio.sharelibrary.util.ElongWxUtil;
import com.velralio.utils.AppBackgroundMonitor;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.MVTTools;
import com.velralio.walleapm.WalleContext;
import com.velralio.walleapm.support.LocationSupport;
import com.facebook.stetho.Stetho;
import com.igexin.sdk.PushManager;
import com.networkbench.agent.impl.NBSAppAgent;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class YouFangApplication extends BaseApplication {

  public static final String TAG = YouFangApplication.class.getSimpleName();


  /**
   * Returns the instance stored by onCreate. If nothing is stored yet, it creates one with new and
   * caches it, and onCreate later replaces it with the running instance.
   */
  public static YouFangApplication getContext() {
    if (mContext == null) {
      mContext = new YouFangApplication();
    }
    return mContext;
  }

  /**
   * MultiDex.install runs right after the base context is attached and before onCreate, so classes
   * in secondary dex files can be loaded by the time onCreate uses them.
   */
  @Override protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    MultiDex.install(this);
  }

  /**
   * Written in onCreate with the running instance and read through getContext() by the session,
   * analytics and payment code.
   */
  private static YouFangApplication mContext = null;

  /**
   * Steps that read earlier results come after them. Config.initServerUrl runs before
   * Utils.setServerURL and initMVT, and location starts before the services whose callbacks query
   * BDLocationManager.
   */
  @Override public void onCreate() {

    super.onCreate();
    RefWatcherHelper.installRefWatcher(this);
    Account.init(this);
    Account.getInstance().compatFix();
    NetUtils.initContext(this);
    BasePrefUtil.init();
    // Starts the push SDK with the app's own push service class and routes its intents to
    // YouFangGTIntentService.
    PushManager.getInstance().initialize(this, YouFangGTPushService.class);
    PushManager.getInstance()
        .registerPushIntentService(this, YouFangGTIntentService.class);
    Stetho.initializeWithDefaults(this);

    // Set only here, after the account, network and push setup above. Any getContext() call made
    // before this point gets a separately constructed instance.
    mContext = this;
    // Picks the server base address early, because initMVT fixes its base URL from
    // Config.getServerUrl() and the API enums prefix every request with it.
    Config.initServerUrl(this);
    // The host layer's addresses (AppConstants) follow the same server setting.
    Utils.setServerURL(AppConstants.SERVER_URL);

    initNBSAppAgent();
    BDLocationManager.getInstance().init(YouFangApplication.this);
    SDKInitializer.initialize(YouFangApplication.this);
    initSavior();

    initMVT();
    NetConfig.init(this);
    NetConfig.setApiKey(Config.getMapiKey());
    NetConfig.setCompressType("gzip");
    // The network layer pulls request context from this object when it needs it: session token
    // from Account, device id, coordinates, channel, source values and MVT info. IMEI, trace id
    // and dimension are always null here.
    NetConfig.setSessionClient(new ISessionClient() {
      @Override public String getSession() {
        return Account.getInstance().getAccessToken();
      }

      @Override public String getDeviceId() {
        return YouFangUtils.getDeviceID(getContext());
      }

      @Override public String getIMEI() {
        return null;
      }

      // Returns 0 unless LocationManager reports a successful fix; only then is
      // BDLocationManager's current location read.
      @Override public double getLongitude() {
        return LocationManager.isLocateSuccess(getContext()) ?
            BDLocationManager.getInstance().mCurrentLocation.getLongitude() : 0;
      }

      @Override public double getLatitude() {
        return LocationManager.isLocateSuccess(getContext()) ?
            BDLocationManager.getInstance().mCurrentLocation.getLatitude() : 0;
      }

      @Override public String getChannel() {
        return EventReportTools.getCH();
      }

      @Override public String getInnerFrom() {
        return EventReportTools.getIF();
      }

      @Override public String getOuterFrom() {
        return EventReportTools.getOF();
      }

      @Override public String getChanneldId() {
        return MVTTools.getChid();
      }

      @Override public String getMvtInfo() {
        return MVTTools.getMvtInfo();
      }

      @Override public String getUserTraceId() {
        return null;
      }

      @Override public String getCoorsys() {
        return "1";
      }

      // The flag is inverted and returned as a string: a successful fix gives "0", no fix gives
      // "1".
      @Override public String getPositioning() {
        return String.valueOf(LocationManager.isLocateSuccess(getContext()) ? 0 : 1);
      }

      @Override public String getDimension() {
        return null;
      }
    });

    ELongOkHttp.getInstance().setLanchEnd();

    ElongHttpClient.initContext(YouFangApplication.this);

    ActivityCrashHandler.getInstance().init(this);
    // getContext() now returns this running instance, because mContext was assigned above.
    PaymentHelper.initPayment(getContext());

    //联网且已登录时更新用户信息
    if (NetUtils.hasInternet() && Account.getInstance().isLogin()) {
      // Two independent requests refresh the member profile and the authentication state, the
      // latter keyed by Account's numeric user id. Both are skipped when offline or logged out.
      new GetMemberInfoHandler().execute();
      final GetAuthStateReq req = new GetAuthStateReq();
      req.Uid = Account.getInstance().getLongUserId();
      new GetAuthStateHandler(req).execute();
    }

    ElongWxUtil.initialize(YouFangUtils.getWeiXinAppId());

    // Web links, ad clicks and jump links find their screens through these routes.
    new RouteConfigRegister().registerAppRoute();

    // The host app's own modules behind the host home's tabs register their pages.
    com.velralio.android.home.HomeModule.init();
    com.velralio.myelong.MyElongModule.init();

    // Image loader settings: worker threads at NORM_PRIORITY - 2, i.e. 5 - 2 = 3; a memory cache
    // size option of 2 * 1024 * 1024 = 2,097,152 bytes with a weak-reference cache; one size per
    // image kept in memory; disk files named by MD5 of the URI; and a LIFO queue, so the most
    // recently requested image loads first.
    ImageLoaderConfiguration config =
        new ImageLoaderConfiguration.Builder(BaseApplication.getContext().getApplicationContext())
            .threadPriority(Thread.NORM_PRIORITY - 2)
            .memoryCacheSize(2 * 1024 * 1024)
            .denyCacheImageMultipleSizesInMemory()
            .discCacheFileNameGenerator(new Md5FileNameGenerator())
            .tasksProcessingOrder(QueueProcessingType.LIFO)
            .memoryCache(new WeakMemoryCache())
            .build();
    // ImageLoader has to be initialised before any screen displays an image through it.
    ImageLoader.getInstance().init(config);

    initFireEyeConfig();

    initLogWriter();

    //Android P 及以上通过反射关闭隐藏 API 警告弹窗
    disableAPIDialog();
  }

  /**
   * Static, so it needs no Application instance. It registers a support object that LogWriter
   * queries for user, location, device and plugin details, then applies a LogConfig.
   */
  public static void initLogWriter() {
    LogWriter.init(BaseApplication.getContext(), new ILogSupport() {

      @Override public boolean isLogin() {
        return User.getInstance().isLogin();
      }

      @Override public boolean isLocateSuccess() {
        return BDLocationManager.getInstance().isLocateSuccess();
      }

      @Override public String getProvinceName() {
        return BDLocationManager.getInstance().mProvinceName;
      }

      @Override public String getUserPhoneNo() {
        return User.getInstance().getPhoneNo();
      }

      @Override public long getUserCardNo() {
        return User.getInstance().getCardNo();
      }

      @Override public Activity getTopActivity() {
        return Utils.getTopActivity();
      }

      @Override public String getSessionToken() {
        return User.getInstance().getSessionToken();
      }

      @Override public String getNewApiKey() {
        return AppConstants.NEW_API_SECRET_KEY;
      }

      @Override public double getLongitude() {
        return BDLocationManager.getInstance().isLocateSuccess() ?
            BDLocationManager.getInstance().mCurrentLocation.getLongitude() : 0;
      }

      @Override public double getLatitude() {
        return BDLocationManager.getInstance().isLocateSuccess() ?
            BDLocationManager.getInstance().mCurrentLocation.getLatitude() : 0;
      }

      @Override public String getCityName() {
        return BDLocationManager.getInstance().mCityName;
      }

      @Override public String getAddressName() {
        return BDLocationManager.getInstance().mAddressName;
      }

      @Override public String getPluginsVersionInfo() {
        return ElongCloudManager.getInstance(BaseApplication.getContext()).listPluginVersions();
      }

      @Override public String getDeviceId() {
        return Utils.getDeviceID(BaseApplication.getContext());
      }

      @Override public String getChannelId() {
        return MVTTools.getChid();
      }
    });

    // Auto-test and debug switches come from IConfig, monitoring and HTTP-exception reporting from
    // AppConstants, and the log destination from IConfig.WRITE_LOG_TO_WHERE.
    LogConfig config = new LogConfig();
    config.openAutoTest = IConfig.getAutoTestOn();
    config.openDebug = IConfig.getDebugOn();
    config.openMonitor = AppConstants.isMonitor;
    config.openSendHttpException = AppConstants.isSendHttpsExceptionOpen;
    config.WRITE_LOG_TO_WHERE = IConfig.WRITE_LOG_TO_WHERE;
    LogWriter.config(config);
  }

  /**
   * Starts the activity checker and the APM context on the application context, copies the debug
   * switch from IConfig, and gives the APM a location source. Country, province and city are empty
   * strings when BDLocationManager has no fix.
   */
  public static void initFireEyeConfig() {
    ElongActiveChecker.init(BaseApplication.getContext());
    WalleContext.init(BaseApplication.getContext().getApplicationContext());
    WalleContext.getInstance().setDebugOn(IConfig.getDebugOn());

    WalleContext.getInstance().setLocationSupport(new LocationSupport() {

      @Override public String getCountry() {
        return BDLocationManager.getInstance().isLocateSuccess() ?
            BDLocationManager.getInstance().mCurrentLocation.getCountry() : "";
      }

      @Override public String getProvince() {
        return BDLocationManager.getInstance().isLocateSuccess() ?
            BDLocationManager.getInstance().mCurrentLocation.getProvince() : "";
      }

      @Override public String getCity() {
        return BDLocationManager.getInstance().isLocateSuccess() ?
            BDLocationManager.getInstance().mCurrentLocation.getCity() : "";
      }

      @Override public double getLongitude() {
        return BDLocationManager.getInstance().isLocateSuccess() ?
            BDLocationManager.getInstance().mCurrentLocation.getLongitude() : 0;
      }

      @Override public double getLatitude() {
        return BDLocationManager.getInstance().isLocateSuccess() ?
            BDLocationManager.getInstance().mCurrentLocation.getLatitude() : 0;
      }
    });
  }

  /**
   * Starts the NBS monitoring agent with the license string below and location collection turned
   * on.
   */
  private void initNBSAppAgent() {

    NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY")
        .withLocationServiceEnabled(true)
        .start(this);
  }

  /**
   * Unlike initLogWriter, this sets auto-test and debug off, takes the monitor flags from
   * SpecialHouseConstants and a fixed destination value, and registers no support object.
   */
  private void initLog() {
    LogConfig config = new LogConfig();
    config.openAutoTest = false;
    config.openDebug = false;
    config.openMonitor = SpecialHouseConstants.isMonitor;
    config.openSendHttpException = SpecialHouseConstants.isSendHttpsExceptionOpen;
    config.WRITE_LOG_TO_WHERE = 3;

    LogWriter.config(config);
  }

  /**
   * The analytics base URL is Config.getServerUrl() + "mtools/", fixed at this call. The API
   * enums, by contrast, re-read the server address on every request.
   */
  private void initMVT() {

    MVTConfig config =
        new MVTConfig(YouFangApplication.this, Config.getServerUrl() + "mtools/", new IMVTSupport() {

          @Override public User getUser() {
            return User.getInstance();
          }

          @Override public String getPushId() {
            return "";
          }

          @Override public String getProvince() {

            // These callbacks check mCurrentLocation for null instead of calling isLocateSuccess.
            // Names come back null and coordinates 0 only when no location object exists.
            return BDLocationManager.getInstance().mCurrentLocation != null ?
                BDLocationManager.getInstance().getProvinceName() : null;
          }

          @Override public int getOpenType() {
            return 1;
          }

          @Override public double getLongitude() {
            return BDLocationManager.getInstance().mCurrentLocation != null ?
                BDLocationManager.getInstance().mCurrentLocation.getLongitude() : 0;
          }

          @Override public double getLatitude() {
            return BDLocationManager.getInstance().mCurrentLocation != null ?
                BDLocationManager.getInstance().mCurrentLocation.getLatitude() : 0;
          }

          @Override public String getDeviceId() {

            return YouFangUtils.getDeviceID(getContext());
          }

          @Override public String getCountry() {
            return BDLocationManager.getInstance().mCurrentLocation != null ?
                BDLocationManager.getInstance().getCountryName() : null;
          }

          @Override public String getCity() {
            return BDLocationManager.getInstance().mCurrentLocation != null ?
                BDLocationManager.getInstance().getCityName() : null;
          }

          @Override public String getCh() {

            return EventReportTools.getCH();
          }

          @Override public String getState() {
            return "";
          }

          @Override public String getToken() {
            return "";
          }

          @Override public int getAppv() {
            return 99;
          }
        }, null, false);
    MVTUtils.init(config);

    // Copies the IF, CH and OF values held by EventReportTools into MVTTools after MVT is
    // initialised.
    MVTTools.setIF(EventReportTools.IF);
    MVTTools.setCH(EventReportTools.CH);
    MVTTools.setOF(EventReportTools.OF);
  }

  /**
   * Starts the Savior event recorder with the channel from EventReportTools, the device id and a
   * support object for login and coordinates. It then hooks foreground and background switches and
   * caches the installed-app list off the main thread.
   */
  private static void initSavior() {
    Savior.init(BaseApplication.getContext(), SaviorCompany.ELONG, 1L, SaviorAppKey.MINSU,
        EventReportTools.CH, Utils.getDeviceID(BaseApplication.getContext()), new SaviorSupport() {
          @Override public boolean isLogin() {
            return User.getInstance().isLogin();
          }

          @Override public double getLongitude() {

            return BDLocationManager.getInstance().isLocateSuccess() ?
                BDLocationManager.getInstance().mCurrentLocation.getLongitude() : 0;
          }

          @Override public double getLatitude() {

            return BDLocationManager.getInstance().isLocateSuccess() ?
                BDLocationManager.getInstance().mCurrentLocation.getLatitude() : 0;
          }
        });

    // On each switch to background, the recorder logs the transition and then calls send on
    // SaviorEventManager.
    AppBackgroundMonitor.addBackgroundMonitorListener(
        new AppBackgroundMonitor.BackgroundMonitorListener() {
          @Override public void onSwitchoverForeground() {
            SaviorRecorder.recordForeground();
          }

          @Override public void onSwitchoverBackground() {
            SaviorRecorder.recordBackground();
            SaviorEventManager.getInstance(BaseApplication.getContext()).send();
          }
        });

    // The app list is read on a ThreadUtil worker, not on the startup thread. An empty or null
    // result leaves any previously stored "applist" value unchanged.
    ThreadUtil.execute(new Action() {
      @Override public void runs() {
        String applist = DeviceInfoUtil.getAppList(BaseApplication.getContext());
        if (!TextUtils.isEmpty(applist)) {
          SharedPreferencesUtils.putString(BaseApplication.getContext(), "applist", applist);
        }
      }
    });
  }

  /**
   * Runs only on API 28 (P) and above. Through reflection it gets the current ActivityThread and
   * sets its mHiddenApiWarningShown field to true, so the framework treats the hidden-API warning
   * dialog as already shown. Any reflection failure is printed and ignored, and startup continues.
   */
  private void disableAPIDialog() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      try {
        Class clazz = Class.forName("android.app.ActivityThread");
        Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
        currentActivityThread.setAccessible(true);
        Object activityThread = currentActivityThread.invoke(null);
        Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
        mHiddenApiWarningShown.setAccessible(true);
        mHiddenApiWarningShown.setBoolean(activityThread, true);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
