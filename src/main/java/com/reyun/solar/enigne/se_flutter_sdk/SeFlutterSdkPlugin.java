/*
 * Bridges a Flutter MethodChannel to the SolarEngineManager analytics SDK on Android.
 * onAttachedToEngine opens the channel and registers this object as its handler, and onMethodCall
 * routes each incoming call by method name to a private handler. Each handler reads the call's
 * arguments, turns them into SDK event models, JSON objects or plain values, calls the SDK
 * singleton and replies through the Result. The two initialize paths build a SolarEngineConfig
 * from string-valued options and install an attribution listener that pushes results back to Dart
 * over the same channel on the main thread. The channel, binding and application context are
 * shared state set on attach, so every handler and listener callback depends on attach having run
 * first.
 */
package com.reyun.solar.enigne.se_flutter_sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.reyun.solar.engine.DeepLinkCallBack;
import com.reyun.solar.engine.OnAttributionListener;
import com.reyun.solar.engine.OnInitializationCallback;
import com.reyun.solar.engine.SeSdkSource;
import com.reyun.solar.engine.SolarEngineConfig;
import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.config.RemoteConfig;
import com.reyun.solar.engine.infos.DeeplinkInfo;
import com.reyun.solar.engine.infos.PresetEventType;
import com.reyun.solar.engine.infos.SEAdClickEventModel;
import com.reyun.solar.engine.infos.SEAdClickFirstEventModel;
import com.reyun.solar.engine.infos.SEAdImpEventModel;
import com.reyun.solar.engine.infos.SEAppAttrFirstEventModel;
import com.reyun.solar.engine.infos.SEAppImpFirstEventModel;
import com.reyun.solar.engine.infos.SEAppLoginFirstEventModel;
import com.reyun.solar.engine.infos.SEAppOrderFirstEventModel;
import com.reyun.solar.engine.infos.SEAppPurFirstEventModel;
import com.reyun.solar.engine.infos.SEAppRegisterFirstEventModel;
import com.reyun.solar.engine.infos.SEAttrEventModel;
import com.reyun.solar.engine.infos.SEBaseFirstEventModel;
import com.reyun.solar.engine.infos.SECustomEventModel;
import com.reyun.solar.engine.infos.SECustomFirstEventModel;
import com.reyun.solar.engine.infos.SELoginEventModel;
import com.reyun.solar.engine.infos.SEOrderEventModel;
import com.reyun.solar.engine.infos.SEPurchaseEventModel;
import com.reyun.solar.engine.infos.SERegisterEventModel;
import com.reyun.solar.engine.tracker.SEUserDeleteType;
import com.reyun.solar.engine.tracker.TrackEvent;
import com.reyun.solar.engine.tracker.TrackEventType;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one engine attachment. Every Dart-facing entry point goes through
 * onMethodCall. The only native-to-Dart traffic is the two attribution callbacks, which look up
 * the channel field at the moment they run.
 */
public class SeFlutterSdkPlugin implements FlutterPlugin, MethodCallHandler {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private MethodChannel channel;

  /**
   * Kept only so initialize and initializeWithCallBack can pass it to
   * SeRemoteConfigFlutterPlugin.initRemoteConfig when the remote config option "enable" parses as
   * true.
   */
  private FlutterPluginBinding flutterPluginBinding;

  /**
   * Passed to the SDK's initialize, preInit and super-property calls. onDetachedFromEngine sets it
   * back to null, so it is only usable between attach and detach.
   */
  private Context applicationContext;

  //log
  private static final String TAG = "SELog_Flutter.SeFlutterSdkPlugin";

  //成功回调
  private static final String ON_SE_ATTRIBUTION_SUCCESS_RECEIVED_DATANAME = "se-on-attribute-success-received-data";

  //失败回调
  private static final String ON_ATTRIBUTION_FAIL_RECEIVED_DATANAME = "se-on-attribute-fail-received-data";
  /**
   * The channel name must match the one the Dart side opens, character for character, or no calls
   * arrive here. Registering this object as handler makes onMethodCall receive every call on that
   * channel.
   */
  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    // The binding is saved before any call can arrive, because the remote config setup inside
    // initialize reads it.
    this.flutterPluginBinding = flutterPluginBinding;
    applicationContext = flutterPluginBinding.getApplicationContext();
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "com.solar.engine.sdk/api");
    channel.setMethodCallHandler(this);
  }

  /**
   * Unregistering the handler stops further calls. Nulling the channel makes any attribution
   * Runnable still queued on the main looper skip its invokeMethod, because each Runnable checks
   * the field when it runs, not when it is posted.
   */
  @Override public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    applicationContext = null;
    if (channel != null) {
      channel.setMethodCallHandler(null);
    }
    channel = null;
  }

  /**
   * Matches call.method against fixed, case-sensitive names with exact string equality and hands
   * the call and its Result to the handler of that name. Any other name is logged and answered
   * with notImplemented, which the Flutter framework surfaces on the Dart side as a
   * MissingPluginException.
   */
  @SuppressLint("LongLogTag")
  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
    if ("initialize".equals(call.method)) {
      initialize(call, result);
    } else if ("initializeWithCallBack".equals(call.method)) {
      initializeWithCallBack(call, result);
    } else if ("preInitialize".equals(call.method)) {
      preInitialize(call, result);
    } else if ("setGDPRArea".equals(call.method)) {
      setGDPRArea(call, result);
    }else if ("trackAppAttr".equals(call.method)) {
      trackAppAttr(call, result);
    } else if ("trackAppImpress".equals(call.method)) {
      trackAppImpress(call, result);
    } else if ("trackAdClick".equals(call.method)) {
      trackAdClick(call, result);
    } else if ("trackAppLogin".equals(call.method)) {
      trackAppLogin(call, result);
    } else if ("trackAppRegister".equals(call.method)) {
      trackAppRegister(call, result);
    } else if ("trackAppOrder".equals(call.method)) {
      trackAppOrder(call, result);
    } else if ("trackAppPurchase".equals(call.method)) {
      trackAppPurchase(call, result);
    } else if ("trackCustomEvent".equals(call.method)) {
      trackCustomEvent(call, result);
    } else if ("trackFirstEvent".equals(call.method)) {
      trackFirstEvent(call, result);
    } else if ("trackCustomEventWithPreEventData".equals(call.method)) {
      trackCustomEventWithPreEventData(call, result);
    } else if ("eventStart".equals(call.method)) {
      eventStart(call, result);
    } else if ("eventFinish".equals(call.method)) {
      eventFinish(call, result);
    } else if ("createTimerEvent".equals(call.method)) {
      createTimerEvent(call, result);
    } else if ("trackTimerEvent".equals(call.method)) {
      trackTimerEvent(call, result);
    } else if ("login".equals(call.method)) {
      login(call, result);
    } else if ("logout".equals(call.method)) {
      logout(call, result);
    } else if ("setSuperProperties".equals(call.method)) {
      setSuperProperties(call, result);
    } else if ("unsetSuperProperty".equals(call.method)) {
      unsetSuperProperty(call, result);
    } else if ("clearSuperProperties".equals(call.method)) {
      clearSuperProperties(call, result);
    } else if ("setVisitorID".equals(call.method)) {
      setVisitorID(call, result);
    } else if ("setPresetEventProperties".equals(call.method)) {
      setPresetEventProperties(call, result);
    } else if ("setChannel".equals(call.method)) {
      setChannel(call, result);
    } else if ("userInit".equals(call.method)) {
      userInit(call, result);
    } else if ("userUpdate".equals(call.method)) {
      userUpdate(call, result);
    } else if ("userAdd".equals(call.method)) {
      userAdd(call, result);
    } else if ("userAppend".equals(call.method)) {
      userAppend(call, result);
    } else if ("userUnset".equals(call.method)) {
      userUnset(call, result);
    } else if ("userDelete".equals(call.method)) {
      userDelete(call, result);
    } else if ("handleDeepLinkUrl".equals(call.method)) {
      handleDeepLinkUrl(call, result);
    } else if ("deeplinkParseURLWithCallBack".equals(call.method)) {
      deeplinkParseURLWithCallBack(call, result);
    } else if ("getVisitorID".equals(call.method)) {
      getVisitorID(call, result);
    } else if ("getAttribution".equals(call.method)) {
      getAttribution(call, result);
    } else if ("getDistinctId".equals(call.method)) {
      getDistinctId(call, result);
    } else if ("getAccountID".equals(call.method)) {
      getAccountID(call,result);
    } else if ("getPresetProperties".equals(call.method)) {
      getPresetProperties(call,result);
    }else if ("reportEventImmediately".equals(call.method)) {
      reportEventImmediately(call,result);
    } else {
      Log.e(TAG, "Not implemented method: " + call.method);
      result.notImplemented();
    }
  }

  /**
   * Reads appkey, flutterVersion and userId, which start as empty strings when the argument is
   * absent. It then builds the config from the "config" map, attaches the attribution listener,
   * tags the SDK source and initializes. It replies null right after calling initialize, without
   * waiting for the SDK, unlike initializeWithCallBack.
   */
  private void initialize(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    // call.argument casts the stored value to String. A key that is present but holds null
    // therefore yields null rather than the empty default, and the later TextUtils.isEmpty check
    // treats both the same.
    String appkey = "";
    if (call.hasArgument("appkey")) {
      appkey = call.argument("appkey");
    }

    String flutterVersion = "";
    if (call.hasArgument("flutterVersion")) {
      flutterVersion = call.argument("flutterVersion");
    }
    String userId = "";
    if (call.hasArgument("userId")) {
      userId = call.argument("userId");
    }
    SolarEngineConfig.Builder builder = new SolarEngineConfig.Builder();
    String configStr =null;
    if (call.hasArgument("config")) {
      // Every option in this map arrives as a string. Each boolean is read with
      // Boolean.parseBoolean, which never throws and returns true only for "true" in any letter
      // case. So "1", "yes", "TRUE " with a trailing space, or null all give false, and the
      // surrounding try blocks never change the outcome.
      Map<String,String> map = call.argument("config");
      if(map !=null){
            // Each option is applied to the builder only when its key is present. An absent key
            // leaves the builder's own default in place, and that default is not visible here.
            if(map.containsKey("isDebugModel")){
              configStr = map.get("isDebugModel");
              boolean isDebug = false;
              try {
                isDebug = Boolean.parseBoolean(configStr);
              }catch (Exception e){
              }
              builder.isDebugModel(isDebug);
            }

            if(map.containsKey("isGDPRArea")){
              configStr = map.get("isGDPRArea");
              boolean isGDPR = false;
              try {
                isGDPR = Boolean.parseBoolean(configStr);
              }catch (Exception e){
              }
              builder.isGDPRArea(isGDPR);
            }
            if(map.containsKey("isCoppaEnabled")){
              configStr = map.get("isCoppaEnabled");
              boolean isCoppaEnabled = false;
              try {
                isCoppaEnabled = Boolean.parseBoolean(configStr);
              }catch (Exception e){
              }
              builder.setCoppaEnabled(isCoppaEnabled);
            }

            if(map.containsKey("isKidsAppEnabled")){
              configStr = map.get("isKidsAppEnabled");
              boolean isKidsAppEnabled = false;
              try {
                isKidsAppEnabled = Boolean.parseBoolean(configStr);
              }catch (Exception e){
              }
              builder.setKidsAppEnabled(isKidsAppEnabled);
            }
            if(map.containsKey("adPersonalizationEnabled")){
              configStr = map.get("adPersonalizationEnabled");
              // The local starts as true, but parseBoolean always overwrites it once the key is
              // present. A value of "false", "no" or null therefore sends false, and only an
              // absent key keeps the builder's default untouched.
              boolean adPersonalizationEnabled = true;
              try {
                adPersonalizationEnabled = Boolean.parseBoolean(configStr);
              }catch (Exception e){
              }
              builder.adPersonalizationEnabled(adPersonalizationEnabled);
            }
            if(map.containsKey("adUserDataEnabled")){
              configStr = map.get("adUserDataEnabled");
              // Same rule as adPersonalizationEnabled: "true" gives true, and any other present
              // value, including null, gives false.
              boolean adUserDataEnabled = true;
              try {
                adUserDataEnabled = Boolean.parseBoolean(configStr);
              }catch (Exception e){
              }
              builder.adUserDataEnabled(adUserDataEnabled);
            }

            if (map.containsKey("logEnabled")) {
              configStr = map.get("logEnabled");
              boolean isOpenLog = false;
              try {
                isOpenLog = Boolean.parseBoolean(configStr);
              }catch (Exception e){
              }

              // logEnabled takes no argument and is only called for true. A value of "false" and
              // an absent key have the same effect here.
              if(isOpenLog){
                builder.logEnabled();
              }
            }

            if (map.containsKey("enable2GReporting")) {
              configStr = map.get("enable2GReporting");
              boolean isEnabled = false;
              try {
                isEnabled = Boolean.parseBoolean(configStr);
              }catch (Exception e){
              }
              builder.enable2GReporting(isEnabled);
            }

            // The Facebook app ID is passed to the builder unchanged. It is null if the key maps
            // to null.
            if (map.containsKey("fbAppID")) {
              configStr = map.get("fbAppID");
              Log.e("TAG" , "fbAppID:" + configStr);
              builder.setFbAppID(configStr);
            }
            // Remote config is built only when this key is present. It is attached to the builder
            // only if every step in the try block below completes.
            if (map.containsKey("remoteConfigData")) {
              RemoteConfig remoteConfig = new RemoteConfig();
              // The map is typed with String values, but this entry holds a nested map from Dart.
              // Casting through Object lets it be used as Map<String,Object>, since generic types
              // are erased at run time.
              Map<String,Object> remoteConfigMap=(Map) (Object) map.get("remoteConfigData");
              if(remoteConfigMap !=null){
                // Any exception in this block skips builder.withRemoteConfig, so no remote config
                // is attached at all. For example, enable "true" with mergeType "x" runs
                // initRemoteConfig first, then throws NumberFormatException at parseInt and lands
                // in the catch.
                try {
                  if (remoteConfigMap.containsKey("enable")) {
                    // "enable" must itself be a String. Any other type throws ClassCastException
                    // and ends the whole remote config block.
                    String enble = (String) remoteConfigMap.get("enable");
                    boolean isEnabled = false;
                    try {
                      isEnabled = Boolean.parseBoolean(enble);
                    } catch (Exception e) {
                    }
                    // The channel plugin for remote config is created only when enable parses as
                    // true. It is built from the binding saved on attach, so it needs
                    // onAttachedToEngine to have run.
                    if(isEnabled){
                      SeRemoteConfigFlutterPlugin seRemoteConfigFlutterPlugin = new SeRemoteConfigFlutterPlugin();
                      seRemoteConfigFlutterPlugin.initRemoteConfig(flutterPluginBinding);
                    }
                    remoteConfig.setEnable(isEnabled);
                  }

                  if (remoteConfigMap.containsKey("mergeType")) {
                    String mergeType = (String) remoteConfigMap.get("mergeType");
                    // mergeType is a decimal string: "0" selects WITH_USER and "1" selects
                    // WITH_CACHE. Any other integer, such as "2", falls to default and leaves the
                    // merge type unset.
                    int type = Integer.parseInt(mergeType);
                    switch (type) {
                      case 0:
                        remoteConfig.setMergeType(RemoteConfig.MergeType.WITH_USER);
                        break;
                      case 1:
                        remoteConfig.setMergeType(RemoteConfig.MergeType.WITH_CACHE);
                        break;
                      default:
                        break;
                    }
                  }

                  //处理回传信息 客户端回传给云端的ID
                  if (remoteConfigMap.containsKey("customIDProperties")) {
                    // Each of the three customID maps is converted by the JSONObject(Map)
                    // constructor. A key that is present but holds null is skipped, and the other
                    // two maps are unaffected.
                    Map customIDProperties =( Map)remoteConfigMap.get("customIDProperties");
                    if (customIDProperties != null) {
                      remoteConfig.setCustomIDProperties(new JSONObject(customIDProperties));
                    }
                  }

                  if (remoteConfigMap.containsKey("customIDEventProperties")) {
                    Map customIDEventProperties =( Map)remoteConfigMap.get("customIDEventProperties");
                    if (customIDEventProperties != null) {
                      remoteConfig.setCustomIDEventProperties(new JSONObject(customIDEventProperties));
                    }
                  }
                  if (remoteConfigMap.containsKey("customIDUserProperties")) {
                    Map customIDUserProperties =( Map)remoteConfigMap.get("customIDUserProperties");
                    if (customIDUserProperties != null) {
                      remoteConfig.setCustomIDUserProperties(new JSONObject(customIDUserProperties));
                    }
                  }

                  builder.withRemoteConfig(remoteConfig);
                } catch (Exception e) {
                }
              }

            }


      }
    }

    // The listener is attached to the built config before the config is passed to initialize. The
    // null check only guards against build returning null, in which case no initialization happens
    // but the call still replies null below.
    SolarEngineConfig config = builder.build();
    if(config!=null){

      config.setOnAttributionListener(new OnAttributionListener() {
        @Override
        public void onAttributionFail(int errorCode) {
          // The Runnable is posted to the main looper so invokeMethod runs on the main thread,
          // where Flutter requires channel calls to be made. The failure payload is a map of the
          // form {"result": errorCode}, sent to the Dart method named by
          // ON_ATTRIBUTION_FAIL_RECEIVED_DATANAME.
          new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
              if (channel != null) {
                try {
                  Map<String, Object> resultData = new HashMap<>();
                  resultData.put("result",errorCode);
                  channel.invokeMethod(ON_ATTRIBUTION_FAIL_RECEIVED_DATANAME, resultData);
                } catch (Exception e) {
                }
              }
            }
          });

        }

        @Override
        public void onAttributionSuccess(JSONObject jsonObject) {
          // On success the attribution JSONObject is sent as its JSON text under "result", to the
          // Dart method named by ON_SE_ATTRIBUTION_SUCCESS_RECEIVED_DATANAME. A null object sends
          // nothing, so the Dart side receives no event in that case.
          new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
              if (channel != null) {
                try {

                  if (jsonObject != null) {
                    String debugInfo = jsonObject.toString();
                    if (debugInfo != null) {
                      Map<String, Object> resultData = new HashMap<>();
                      resultData.put("result",debugInfo);
                      channel.invokeMethod(ON_SE_ATTRIBUTION_SUCCESS_RECEIVED_DATANAME, resultData);
                    }
                  }

                } catch (Exception e) {
                }
              }
            }
          });
        }
      });

      // Marks calls as coming from a Flutter host, with flutterVersion as the sub-library version.
      // The source is set on the SDK singleton before initialize is called.
      SeSdkSource source = new SeSdkSource();
      source.setSdkType("flutter");
      source.setSubLibVersion(flutterVersion);

      SolarEngineManager.getInstance().setSeSdkSource(source);
      // A null or empty userId selects the three-argument initialize. Any other value selects the
      // overload that also takes the user ID.
      if (TextUtils.isEmpty(userId)) {
        SolarEngineManager.getInstance().initialize(applicationContext, appkey, config);
      } else {
        SolarEngineManager.getInstance().initialize(applicationContext, appkey, userId, config);
      }
    }

    if (result != null) {
      result.success(null);
    }
  }

  /**
   * Parses the config the same way as initialize, with three differences: it has no userId, and it
   * reads neither adPersonalizationEnabled nor adUserDataEnabled. It answers Dart only from
   * onInitializationCompleted, so the Dart future completes with the SDK's integer status code
   * once the SDK reports.
   */
  private void initializeWithCallBack(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    String appkey = "";
    if (call.hasArgument("appkey")) {
      appkey = call.argument("appkey");
    }
    String flutterVersion = "";
    if (call.hasArgument("flutterVersion")) {
      flutterVersion = call.argument("flutterVersion");
    }
    SolarEngineConfig.Builder builder = new SolarEngineConfig.Builder();
    String configStr = null;

    if (call.hasArgument("config")) {
      // Same string-valued option map as in initialize. Each boolean is read with parseBoolean and
      // applied only when its key is present.
      Map<String,String> map = call.argument("config");
      if(map !=null){
        if(map.containsKey("isDebugModel")){
          configStr = map.get("isDebugModel");
          boolean isDebug = false;
          try {
            isDebug = Boolean.parseBoolean(configStr);
          }catch (Exception e){
          }
          builder.isDebugModel(isDebug);
        }
        if(map.containsKey("isGDPRArea")){
          configStr = map.get("isGDPRArea");
          boolean isGDPR = false;
          try {
            isGDPR = Boolean.parseBoolean(configStr);
          }catch (Exception e){
          }
          builder.isGDPRArea(isGDPR);
        }
        if(map.containsKey("isCoppaEnabled")){
          configStr = map.get("isCoppaEnabled");
          boolean isCoppaEnabled = false;
          try {
            isCoppaEnabled = Boolean.parseBoolean(configStr);
          }catch (Exception e){
          }
          builder.setCoppaEnabled(isCoppaEnabled);
        }

        if(map.containsKey("isKidsAppEnabled")){
          configStr = map.get("isKidsAppEnabled");
          boolean isKidsAppEnabled = false;
          try {
            isKidsAppEnabled = Boolean.parseBoolean(configStr);
          }catch (Exception e){
          }
          builder.setKidsAppEnabled(isKidsAppEnabled);
        }
        // As in initialize, only a value of "true" turns logging on. There is no way to turn it
        // off from this map.
        if (map.containsKey("logEnabled")) {
          configStr = map.get("logEnabled");
          boolean isOpenLog = false;
          try {
            isOpenLog = Boolean.parseBoolean(configStr);
          }catch (Exception e){
          }

          if(isOpenLog){
            builder.logEnabled();
          }
        }
        if (map.containsKey("enable2GReporting")) {
          configStr = map.get("enable2GReporting");
          boolean isEnabled = false;
          try {
            isEnabled = Boolean.parseBoolean(configStr);
          }catch (Exception e){
          }
          builder.enable2GReporting(isEnabled);
        }

        if (map.containsKey("fbAppID")) {
          configStr = map.get("fbAppID");
          Log.e("TAG" , "fbAppID:" + configStr);
          builder.setFbAppID(configStr);
        }
        if (map.containsKey("remoteConfigData")) {
          RemoteConfig remoteConfig = new RemoteConfig();
          // As in initialize, the nested remote config map is read through a cast via Object. Any
          // exception inside the try block below skips withRemoteConfig.
          Map<String,Object>remoteConfigMap=(Map) (Object) map.get("remoteConfigData");
          if(remoteConfigMap !=null){
            try {
              if (remoteConfigMap.containsKey("enable")) {
                String enble = (String) remoteConfigMap.get("enable");
                boolean isEnabled = false;
                try {
                  isEnabled = Boolean.parseBoolean(enble);
                } catch (Exception e) {
                }
                // The remote config channel plugin is created from the saved binding only when
                // enable parses as true. This step runs before the later steps that can still
                // throw.
                if(isEnabled){
                  SeRemoteConfigFlutterPlugin seRemoteConfigFlutterPlugin = new SeRemoteConfigFlutterPlugin();
                  seRemoteConfigFlutterPlugin.initRemoteConfig(flutterPluginBinding);
                }
                remoteConfig.setEnable(isEnabled);
              }

              if (remoteConfigMap.containsKey("mergeType")) {
                String mergeType = (String) remoteConfigMap.get("mergeType");
                // "0" selects WITH_USER and "1" selects WITH_CACHE. A non-numeric value throws,
                // which drops the whole remote config block.
                int type = Integer.parseInt(mergeType);
                switch (type) {
                  case 0:
                    remoteConfig.setMergeType(RemoteConfig.MergeType.WITH_USER);
                    break;
                  case 1:
                    remoteConfig.setMergeType(RemoteConfig.MergeType.WITH_CACHE);
                    break;
                  default:
                    break;
                }
              }

              //处理回传信息 客户端回传给云端的ID
              if (remoteConfigMap.containsKey("customIDProperties")) {
                Map customIDProperties =( Map)remoteConfigMap.get("customIDProperties");
                if (customIDProperties != null) {
                  remoteConfig.setCustomIDProperties(new JSONObject(customIDProperties));
                }
              }

              if (remoteConfigMap.containsKey("customIDEventProperties")) {
                Map customIDEventProperties =( Map)remoteConfigMap.get("customIDEventProperties");
                if (customIDEventProperties != null) {
                  remoteConfig.setCustomIDEventProperties(new JSONObject(customIDEventProperties));
                }
              }
              if (remoteConfigMap.containsKey("customIDUserProperties")) {
                Map customIDUserProperties =( Map)remoteConfigMap.get("customIDUserProperties");
                if (customIDUserProperties != null) {
                  remoteConfig.setCustomIDUserProperties(new JSONObject(customIDUserProperties));
                }
              }

              builder.withRemoteConfig(remoteConfig);
            } catch (Exception e) {
            }
          }

        }
      }
    }
    SolarEngineConfig config = builder.build();
    if(config!=null){

      // This listener is identical to the one in initialize. Both failure and success are
      // re-posted to the main looper and sent only while the channel field is non-null.
      config.setOnAttributionListener(new OnAttributionListener() {
        @Override
        public void onAttributionFail(int errorCode) {
          new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
              if (channel != null) {
                try {
                  Map<String, Object> resultData = new HashMap<>();
                  resultData.put("result",errorCode);
                  channel.invokeMethod(ON_ATTRIBUTION_FAIL_RECEIVED_DATANAME, resultData);
                } catch (Exception e) {
                }
              }
            }
          });

        }

        @Override
        public void onAttributionSuccess(JSONObject jsonObject) {
          new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
              if (channel != null) {
                try {

                  if (jsonObject != null) {
                    String debugInfo = jsonObject.toString();
                    if (debugInfo != null) {
                      Map<String, Object> resultData = new HashMap<>();
                      resultData.put("result",debugInfo);
                      channel.invokeMethod(ON_SE_ATTRIBUTION_SUCCESS_RECEIVED_DATANAME, resultData);
                    }
                  }

                } catch (Exception e) {
                }
              }
            }
          });
        }
      });

      // The source is tagged as flutter with flutterVersion before the callback form of initialize
      // is called, the same order as in initialize.
      SeSdkSource source = new SeSdkSource();
      source.setSdkType("flutter");
      source.setSubLibVersion(flutterVersion);
      SolarEngineManager.getInstance().setSeSdkSource(source);
      // The Result is held by the callback and answered once the SDK calls
      // onInitializationCompleted. The reply value is the int code the SDK passes to it.
      SolarEngineManager.getInstance()
              .initialize(applicationContext, appkey, config, new OnInitializationCallback(){
                @Override
                public void onInitializationCompleted(int code) {
                  if (result != null) {
                    result.success(code);
                  }
                }
              });
    }
  }


  /**
   * Passes only the app key and the application context to preInit, with no config, and replies
   * null right away.
   */
  private void preInitialize(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    String appkey = "";
    if (call.hasArgument("appkey")) {
      appkey = call.argument("appkey");
    }
    SolarEngineManager.getInstance().preInit(applicationContext, appkey);
    if (result != null) {
      result.success(null);
    }
  }

  private void setGDPRArea(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    // The arguments here are a single boolean, not a map. The cast unboxes them, so a null or
    // non-Boolean argument throws before the SDK is called or any reply is sent.
    boolean booleanValue = (boolean) call.arguments;
    SolarEngineManager.getInstance().setGDPRArea(booleanValue);
    if (result != null) {
      result.success(null);
    }
  }

  /**
   * Reads the attribution fields from fixed underscore-prefixed keys, and each one stays null when
   * its key is absent. The values go to SEAttrEventModel positionally, so the order of the
   * constructor arguments below must match that constructor's parameter order.
   */
  private void trackAppAttr(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    Map<String, String> map = (Map<String, String>) call.arguments;
    if (map == null) {
      return;
    }
    String adNetWork  = null;
    if (map.containsKey("_adnetwork")) {
      adNetWork = map.get("_adnetwork");
    }
    String subChannel  = null;
    if (map.containsKey("_sub_channel")) {
      subChannel = map.get("_sub_channel");
    }
    String adAccountId  = null;
    if (map.containsKey("_adaccount_id")) {
      adAccountId = map.get("_adaccount_id");
    }
    String adAccountName  = null;
    if (map.containsKey("_adaccount_name")) {
      adAccountName = map.get("_adaccount_name");
    }
    String adCampaignId  = null;
    if (map.containsKey("_adcampaign_id")) {
      adCampaignId = map.get("_adcampaign_id");
    }
    String adCampaignName  = null;
    if (map.containsKey("_adcampaign_name")) {
      adCampaignName = map.get("_adcampaign_name");
    }
    String adOfferId  = null;
    if (map.containsKey("_adoffer_id")) {
      adOfferId = map.get("_adoffer_id");
    }
    String adOfferName  = null;
    if (map.containsKey("_adoffer_name")) {
      adOfferName = map.get("_adoffer_name");
    }
    String adCreativeId  = null;
    if (map.containsKey("_adcreative_id")) {
      adCreativeId = map.get("_adcreative_id");
    }
    String adCreativeName  = null;
    if (map.containsKey("_adcreative_name")) {
      adCreativeName = map.get("_adcreative_name");
    }
    String attributionPlatform  = null;
    if (map.containsKey("_attribution_platform")) {
      attributionPlatform = map.get("_attribution_platform");
    }

    // _customProperties is a nested map inside a map typed with String values. It is read through
    // a cast via Object and converted with JSONObject(Map). A failed conversion leaves
    // customProperties null, and the event is still tracked.
    JSONObject customProperties = null;
    if (map.containsKey("_customProperties")) {
      Map<String,Object> customPropertiesMap = (Map) (Object) map.get("_customProperties");

      if (customPropertiesMap != null) {
        try {
          customProperties = new JSONObject(customPropertiesMap);
        } catch (Exception e) {

        }
      }
    }
    // The eleven string fields are passed in this order, followed by the JSON properties: network,
    // sub-channel, account ID and name, campaign ID and name, offer ID and name, creative ID and
    // name, and attribution platform.
    SEAttrEventModel eventModel = new SEAttrEventModel(adNetWork,subChannel,adAccountId,adAccountName,adCampaignId,adCampaignName,adOfferId,adOfferName,adCreativeId,adCreativeName,attributionPlatform,customProperties);
    SolarEngineManager.getInstance().trackAttr(eventModel);
    if (result != null) {
      result.success(null);
    }
  }



  /**
   * Builds an ad-impression model from string-valued keys. Numbers and booleans are parsed from
   * their text, and every value that cannot be parsed falls back to 0, 0.0 or false.
   */
  private void trackAppImpress(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    Map<String, String> map = (Map<String, String>) call.arguments;
    if (map == null) {
      return;
    }
    String adPlatform = null;
    if (map.containsKey("_ad_platform")) {
      adPlatform = map.get("_ad_platform");
    }
    String mediationPlatform = null;
    if (map.containsKey("_mediation_platform")) {
      mediationPlatform = map.get("_mediation_platform");
    }
    // For example, _ad_type "3" gives 3, while "banner" or null makes parseInt throw
    // NumberFormatException, which is caught, so 0 is sent.
    int adType = 0;
    if (map.containsKey("_ad_type")) {
      String configStr = map.get("_ad_type");
      try {
        adType = Integer.parseInt(configStr);
      } catch (Exception e) {

      }
    }
    String adAppID = null;
    if (map.containsKey("_ad_appid")) {
      adAppID = map.get("_ad_appid");
    }
    String adID = null;
    if (map.containsKey("_ad_id")) {
      adID = map.get("_ad_id");
    }
    // For example, _ad_ecpm "12.5" gives 12.5. For "abc" or null, Double.parseDouble throws
    // (NumberFormatException or NullPointerException), both are caught by the Exception handler,
    // and 0.0 is sent.
    double adEcpm = 0.0;
    if (map.containsKey("_ad_ecpm")) {
      String configStr = map.get("_ad_ecpm");
      try {
        adEcpm = Double.parseDouble(configStr);
      } catch (Exception e) {

      }
    }
    String currencyType= null;
    if (map.containsKey("_currency_type")) {
      currencyType = map.get("_currency_type");
    }
    // parseBoolean never throws here: "true" in any letter case gives true, and any other value,
    // including null, gives false.
    boolean isRendered = false;
    if (map.containsKey("_is_rendered")) {
      String configStr = map.get("_is_rendered");
      try {
        isRendered = Boolean.parseBoolean(configStr);
      } catch (Exception e) {

      }
    }
    JSONObject customProperties = null;
    if (map.containsKey("_customProperties")) {
      Map<String,Object> customPropertiesMap = (Map) (Object) map.get("_customProperties");

      if (customPropertiesMap != null) {
        try {
          customProperties = new JSONObject(customPropertiesMap);
        } catch (Exception e) {

        }
      }
    }
    // Positional order: ad platform, mediation platform, ad type, app ID, ad ID, eCPM, currency,
    // rendered flag, then custom properties.
    SEAdImpEventModel eventModel = new SEAdImpEventModel(adPlatform, mediationPlatform, adType, adAppID, adID, adEcpm, currencyType, isRendered, customProperties);
    SolarEngineManager.getInstance().trackAdImpression(eventModel);
    if (result != null) {
      result.success(null);
    }
  }

  /**
   * A reduced form of trackAppImpress. It reads only platform, mediation platform, ad type and ad
   * ID, and an unparseable ad type again becomes 0.
   */
  private void trackAdClick(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    Map<String, String> map = (Map<String, String>) call.arguments;
    if (map == null) {
      return;
    }
    String adPlatform = null;
    if (map.containsKey("_ad_platform")) {
      adPlatform = map.get("_ad_platform");
    }
    String mediationPlatform = null;
    if (map.containsKey("_mediation_platform")) {
      mediationPlatform = map.get("_mediation_platform");
    }
    int adType = 0;
    if (map.containsKey("_ad_type")) {
      String configStr = map.get("_ad_type");
      try {
        adType = Integer.parseInt(configStr);
      } catch (Exception e) {

      }
    }
    String adID = null;
    if (map.containsKey("_ad_id")) {
      adID = map.get("_ad_id");
    }
    JSONObject customProperties = null;
    if (map.containsKey("_customProperties")) {
      Map<String,Object> customPropertiesMap = (Map) (Object) map.get("_customProperties");

      if (customPropertiesMap != null) {
        try {
          customProperties = new JSONObject(customPropertiesMap);
        } catch (Exception e) {

        }
      }
    }
    SEAdClickEventModel eventModel = new SEAdClickEventModel(adPlatform, mediationPlatform, adType, adID, customProperties);
    SolarEngineManager.getInstance().trackAdClick(eventModel);
    if (result != null) {
      result.success(null);
    }
  }

  /**
   * Login type and status are passed through as strings without any parsing, and absent keys stay
   * null.
   */
  private void trackAppLogin(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    Map<String, String> map = (Map<String, String>) call.arguments;
    if (map == null) {
      return;
    }
    String loginType = null;
    if (map.containsKey("_login_type")) {
      loginType = map.get("_login_type");
    }
    String status = null;
    if (map.containsKey("_status")) {
      status = map.get("_status");
    }
    JSONObject customProperties = null;
    if (map.containsKey("_customProperties")) {
      Map<String,Object> customPropertiesMap = (Map) (Object) map.get("_customProperties");

      if (customPropertiesMap != null) {
        try {
          customProperties = new JSONObject(customPropertiesMap);
        } catch (Exception e) {

        }
      }
    }
    SELoginEventModel eventModel = new SELoginEventModel(loginType,status,customProperties);
    SolarEngineManager.getInstance().trackAppLogin(eventModel);
    if (result != null) {
      result.success(null);
    }
  }

  /**
   * Same shape as trackAppLogin, but it reads _reg_type instead of _login_type.
   */
  private void trackAppRegister(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    Map<String, String> map = (Map<String, String>) call.arguments;
    if (map == null) {
      return;
    }
    String regType = null;
    if (map.containsKey("_reg_type")) {
      regType = map.get("_reg_type");
    }
    String status = null;
    if (map.containsKey("_status")) {
      status = map.get("_status");

    }
    JSONObject customProperties = null;
    if (map.containsKey("_customProperties")) {
      Map<String,Object> customPropertiesMap = (Map) (Object) map.get("_customProperties");

      if (customPropertiesMap != null) {
        try {
          customProperties = new JSONObject(customPropertiesMap);
        } catch (Exception e) {

        }
      }
    }
    SERegisterEventModel eventModel = new SERegisterEventModel(regType,status,customProperties);
    SolarEngineManager.getInstance().trackAppRegister(eventModel);
    if (result != null) {
      result.success(null);
    }
  }

  /**
   * An order event. _pay_amount is parsed as a double, so "9.99" gives 9.99, while an unparseable
   * or null value sends 0.0. All the other fields are passed through as strings.
   */
  private void trackAppOrder(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    Map<String, String> map = (Map<String, String>) call.arguments;
    if (map == null) {
      return;
    }
    String orderID = null;
    if (map.containsKey("_order_id")) {
      orderID = map.get("_order_id");
    }
    double payAmount = 0.0;
    if (map.containsKey("_pay_amount")) {
      String configStr = map.get("_pay_amount");
      try {
        payAmount = Double.parseDouble(configStr);
      } catch (Exception e) {

      }
    }
    String currencyType= null;
    if (map.containsKey("_currency_type")) {
      currencyType = map.get("_currency_type");
    }
    String payType = null;
    if (map.containsKey("_pay_type")) {
      payType = map.get("_pay_type");
    }
    String status = null;
    if (map.containsKey("_status")) {
      status = map.get("_status");
    }
    JSONObject customProperties = null;
    if (map.containsKey("_customProperties")) {
      Map<String,Object> customPropertiesMap = (Map) (Object) map.get("_customProperties");

      if (customPropertiesMap != null) {
        try {
          customProperties = new JSONObject(customPropertiesMap);
        } catch (Exception e) {

        }
      }
    }
    SEOrderEventModel eventModel = new SEOrderEventModel(orderID,payAmount,currencyType,payType,status,customProperties);
    SolarEngineManager.getInstance().trackOrder(eventModel);
    if (result != null) {
      result.success(null);
    }
  }

  /**
   * A purchase event. The amount is parsed as a double, and product count and pay status as ints,
   * each falling back to 0 when unparseable. For example, _product_num "2" gives 2, and
   * _pay_status "ok" gives 0.
   */
  private void trackAppPurchase(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    Map<String, String> map = (Map<String, String>) call.arguments;
    if (map == null) {
      return;
    }
    String orderID = null;
    if (map.containsKey("_order_id")) {
      orderID = map.get("_order_id");
    }
    double payAmount = 0.0;
    if (map.containsKey("_pay_amount")) {
      String configStr = map.get("_pay_amount");
      try {
        payAmount = Double.parseDouble(configStr);
      } catch (Exception e) {

      }
    }
    String currencyType= null;
    if (map.containsKey("_currency_type")) {
      currencyType = map.get("_currency_type");
    }
    String payType = null;
    if (map.containsKey("_pay_type")) {
      payType = map.get("_pay_type");
    }
    String productID = null;
    if (map.containsKey("_product_id")) {
      productID = map.get("_product_id");
    }
    String productName = null;
    if (map.containsKey("_product_name")) {
      productName = map.get("_product_name");
    }
    int productNum = 0;
    if (map.containsKey("_product_num")) {
      String configStr = map.get("_product_num");
      try {
        productNum = Integer.parseInt(configStr);
      } catch (Exception e) {

      }
    }
    int payStatus = 0;
    if (map.containsKey("_pay_status")) {
      String configStr = map.get("_pay_status");
      try {
        payStatus = Integer.parseInt(configStr);
      } catch (Exception e) {

      }
    }
    String failReason = null;
    if (map.containsKey("_fail_reason")) {
      failReason = map.get("_fail_reason");
    }
    JSONObject customProperties = null;
    if (map.containsKey("_customProperties")) {
      Map<String,Object> customPropertiesMap = (Map) (Object) map.get("_customProperties");

      if (customPropertiesMap != null) {
        try {
          customProperties = new JSONObject(customPropertiesMap);
        } catch (Exception e) {

        }
      }
    }

    SEPurchaseEventModel eventModel = new SEPurchaseEventModel(orderID,payAmount,currencyType,payType,productID,productName,productNum,payStatus,failReason,customProperties);
    SolarEngineManager.getInstance().trackPurchase(eventModel);
    if (result != null) {
      result.success(null);
    }
  }

  /**
   * A custom event with no pre-event properties, which is why the middle constructor argument is
   * null. A missing _customEventName passes a null name on to the SDK.
   */
  private void trackCustomEvent(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    Map<String, String> map = (Map<String, String>) call.arguments;
    if (map == null) {
      return;
    }

    String customEventName = null;
    if (map.containsKey("_customEventName")) {
      customEventName = map.get("_customEventName");
    }
    JSONObject customProperties = null;
    if (map.containsKey("_customProperties")) {
      Map<String,Object> customPropertiesMap = (Map) (Object) map.get("_customProperties");
      if (customPropertiesMap != null) {
        try {
          customProperties = new JSONObject(customPropertiesMap);
        } catch (Exception e) {

        }
      }
    }
    SECustomEventModel eventModel = new SECustomEventModel(customEventName,null,customProperties);
    SolarEngineManager.getInstance().track(eventModel);
    if (result != null) {
      result.success(null);
    }
  }

  /**
   * Unlike the other handlers, the arguments are two separate nested maps, "customEventData" and
   * "preEventData", each optional. Name and custom properties come from the first map and
   * pre-properties from the second. Any part that is missing or fails conversion stays null, and
   * the event is tracked anyway.
   */
  private void trackCustomEventWithPreEventData(MethodCall call, Result result) {
    if (call == null) {
      return;
    }

    JSONObject jsonCustomProperties = null;
    JSONObject jsonPreProperties = null;
    String customEventName = null;
    if (call.hasArgument("customEventData")) {
      Map<String,Object>customEventDataMap = call.argument("customEventData");
      // call.argument returns the nested map as sent. If "customEventData" is present but null,
      // this containsKey call throws before anything is tracked.
      if (customEventDataMap.containsKey("_customEventName")) {
        customEventName = (String) customEventDataMap.get("_customEventName");
      }
      if (customEventDataMap.containsKey("_customProperties")) {
        Map<String,Object> customPropertiesMap = (Map) customEventDataMap.get("_customProperties");
        if (customPropertiesMap != null) {
          try {
            jsonCustomProperties = new JSONObject(customPropertiesMap);
          } catch (Exception e) {

          }
        }
      }
    }
    if (call.hasArgument("preEventData")) {
      Map<String,Object>preEventDataMap = call.argument("preEventData");
      if (preEventDataMap.containsKey("_preProperties")) {
        Map<String,Object> preProperties = (Map) preEventDataMap.get("_preProperties");
        if (preProperties != null) {
          try {
            jsonPreProperties = new JSONObject(preProperties);
          } catch (Exception e) {

          }
        }
      }
    }

    SECustomEventModel eventModel = new SECustomEventModel(customEventName,jsonPreProperties,jsonCustomProperties);
    SolarEngineManager.getInstance().track(eventModel);

    if (result != null) {
      result.success(null);
    }
  }

  /**
   * Builds a first-event model of the subtype chosen by _eventType. checkId and custom properties
   * are read once here and handed to the chosen helper along with the full map, from which the
   * helper copies its own type-specific fields.
   */
  @SuppressLint("LongLogTag")
  private void trackFirstEvent(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    Map<String, String> map = (Map<String, String>) call.arguments;
    if (map == null) {
      return;
    }
    String checkId = null;
    if (map.containsKey("_first_event_check_id")) {
      checkId = map.get("_first_event_check_id");
    }
    JSONObject customProperties = null;
    if (map.containsKey("_customProperties")) {
      Map<String,Object> customPropertiesMap = (Map) (Object) map.get("_customProperties");

      if (customPropertiesMap != null) {
        try {
          customProperties = new JSONObject(customPropertiesMap);
        } catch (Exception e) {

        }
      }
    }


    // Without an _eventType key nothing is tracked, yet the call still replies null. An unknown
    // type is only logged, and it also gets a null reply.
    if (map.containsKey("_eventType")) {
      String eventType = map.get("_eventType");

      // The event type keys are matched exactly: _custom, _appAttr, _appImp, _appClick, _appLogin,
      // _appReg, _appOrder and _appPur. Each one selects its own helper.
      switch (eventType) {
        //自定义事件
        case "_custom":
          trackCustomFirstEvent(checkId,customProperties,map);
          break;
        //激活
        case "_appAttr":
          trackAppAttrFirstEvent(checkId,customProperties,map);
          break;
        //展示
        case "_appImp":
          trackAppImpressFirstEvent(checkId,customProperties,map);
          break;
        //点击
        case "_appClick":
          trackAppClickFirstEvent(checkId,customProperties,map);
          break;
        //首次登录上报
        case "_appLogin":
          trackAppLoginFirstEvent(checkId,customProperties,map);
          break;
        //首次注册上报
        case "_appReg":
          trackAppRegFirstEvent(checkId,customProperties,map);
          break;
        //首次下单上报
        case "_appOrder":
          trackAppOrderFirstEvent(checkId,customProperties,map);
          break;
        //首次购买上报
        case "_appPur":
          trackAppPurFirstEvent(checkId,customProperties,map);
          break;
        default:
          Log.e(TAG, "unknown event type!");
          break;
      }
    }


    if (result != null) {
      result.success(null);
    }
  }


  /**
   * Every first-event helper follows the same steps. It creates its subtype, sets checkId only
   * when non-empty, sets properties only when non-null, copies the fields whose keys are present
   * and tracks the model. Each cast matches the type created a few lines above.
   */
  private void trackCustomFirstEvent(String checkId,JSONObject properties,Map<String, String> map) {


    if (map == null) {
      return;
    }
    SEBaseFirstEventModel baseFirstEventModel = new SECustomFirstEventModel();
    // An empty or null checkId is not set, so the model keeps whatever check ID default its own
    // class gives it.
    if (!TextUtils.isEmpty(checkId)) {
      baseFirstEventModel.setCheckId(checkId);
    }
    if (properties!= null) {
      baseFirstEventModel.setCustomProperties(properties);
    }

    if (map.containsKey("_customEventName")) {
      ((SECustomFirstEventModel) baseFirstEventModel).setEventName(map.get("_customEventName"));
    }
    SolarEngineManager.getInstance().trackFirstEvent(baseFirstEventModel);
  }

  /**
   * Copies the same attribution keys as trackAppAttr, but a key that is absent leaves that setter
   * uncalled instead of passing null.
   */
  private void trackAppAttrFirstEvent(String checkId,JSONObject properties,Map<String, String> map) {

    if (map == null) {
      return;
    }
    SEBaseFirstEventModel baseFirstEventModel = new SEAppAttrFirstEventModel();
    if (!TextUtils.isEmpty(checkId)) {
      baseFirstEventModel.setCheckId(checkId);
    }
    if (properties!= null) {
      baseFirstEventModel.setCustomProperties(properties);
    }

    if (map.containsKey("_adnetwork")) {
      ((SEAppAttrFirstEventModel) baseFirstEventModel).setAdNetwork(map.get("_adnetwork"));
    }

    if (map.containsKey("_sub_channel")) {
      ((SEAppAttrFirstEventModel) baseFirstEventModel).setSubChannel(map.get("_sub_channel"));
    }
    if (map.containsKey("_adaccount_id")) {
      ((SEAppAttrFirstEventModel) baseFirstEventModel).setAdAccountId(map.get("_adaccount_id"));
    }
    if (map.containsKey("_adaccount_name")) {
      ((SEAppAttrFirstEventModel) baseFirstEventModel).setAdAccountName(map.get("_adaccount_name"));
    }
    if (map.containsKey("_adcampaign_id")) {
      ((SEAppAttrFirstEventModel) baseFirstEventModel).setAdCampaignId(map.get("_adcampaign_id"));
    }
    if (map.containsKey("_adcampaign_name")) {
      ((SEAppAttrFirstEventModel) baseFirstEventModel).setAdCampaignName(map.get("_adcampaign_name"));
    }
    if (map.containsKey("_adoffer_id")) {
      ((SEAppAttrFirstEventModel) baseFirstEventModel).setAdOfferId(map.get("_adoffer_id"));
    }
    if (map.containsKey("_adoffer_name")) {
      ((SEAppAttrFirstEventModel) baseFirstEventModel).setAdOfferName(map.get("_adoffer_name"));
    }
    if (map.containsKey("_adcreative_id")) {
      ((SEAppAttrFirstEventModel) baseFirstEventModel).setAdCreativeId(map.get("_adcreative_id"));
    }
    if (map.containsKey("_adcreative_name")) {
      ((SEAppAttrFirstEventModel) baseFirstEventModel).setAdCreativeName(map.get("_adcreative_name"));
    }
    if (map.containsKey("_attribution_platform")) {
      ((SEAppAttrFirstEventModel) baseFirstEventModel).setAttributionPlatform(map.get("_attribution_platform"));
    }
    SolarEngineManager.getInstance().trackFirstEvent(baseFirstEventModel);
  }

  /**
   * Copies login type and status when present. Both are plain strings with no parsing.
   */
  private void trackAppLoginFirstEvent(String checkId,JSONObject properties,Map<String, String> map) {

    if (map == null) {
      return;
    }
    SEBaseFirstEventModel baseFirstEventModel = new SEAppLoginFirstEventModel();
    if (!TextUtils.isEmpty(checkId)) {
      baseFirstEventModel.setCheckId(checkId);
    }
    if (properties!= null) {
      baseFirstEventModel.setCustomProperties(properties);
    }

    if (map.containsKey("_login_type")) {
      ((SEAppLoginFirstEventModel) baseFirstEventModel).setLoginType(map.get("_login_type"));
    }
    if (map.containsKey("_status")) {
      ((SEAppLoginFirstEventModel) baseFirstEventModel).setStatus(map.get("_status"));
    }
    SolarEngineManager.getInstance().trackFirstEvent(baseFirstEventModel);
  }

  /**
   * Copies registration type and status when present, the same way as the login helper.
   */
  private void trackAppRegFirstEvent(String checkId,JSONObject properties,Map<String, String> map) {

    if (map == null) {
      return;
    }
    SEBaseFirstEventModel baseFirstEventModel = new SEAppRegisterFirstEventModel();
    if (!TextUtils.isEmpty(checkId)) {
      baseFirstEventModel.setCheckId(checkId);
    }
    if (properties!= null) {
      baseFirstEventModel.setCustomProperties(properties);
    }

    if (map.containsKey("_reg_type")) {
      ((SEAppRegisterFirstEventModel) baseFirstEventModel).setRegType(map.get("_reg_type"));
    }
    if (map.containsKey("_status")) {
      ((SEAppRegisterFirstEventModel) baseFirstEventModel).setStatus(map.get("_status"));
    }
    SolarEngineManager.getInstance().trackFirstEvent(baseFirstEventModel);
  }

  /**
   * Unlike trackAppOrder, an unparseable _pay_amount here skips setPayAmount altogether instead of
   * sending 0.0, so the model keeps its own default amount.
   */
  private void trackAppOrderFirstEvent(String checkId,JSONObject properties,Map<String, String> map) {

    if (map == null) {
      return;
    }
    SEBaseFirstEventModel baseFirstEventModel = new SEAppOrderFirstEventModel();
    if (!TextUtils.isEmpty(checkId)) {
      baseFirstEventModel.setCheckId(checkId);
    }
    if (properties!= null) {
      baseFirstEventModel.setCustomProperties(properties);
    }

    if (map.containsKey("_order_id")) {
      ((SEAppOrderFirstEventModel) baseFirstEventModel).setOrderId(map.get("_order_id"));
    }
    if (map.containsKey("_pay_amount")) {
      String configStr = map.get("_pay_amount");
      try {
        ((SEAppOrderFirstEventModel) baseFirstEventModel).setPayAmount(Double.parseDouble(configStr));
      } catch (Exception e) {

      }
    }
    if (map.containsKey("_currency_type")) {
      ((SEAppOrderFirstEventModel) baseFirstEventModel).setCurrencyType(map.get("_currency_type"));
    }
    if (map.containsKey("_pay_type")) {
      ((SEAppOrderFirstEventModel) baseFirstEventModel).setPayType(map.get("_pay_type"));
    }

    if (map.containsKey("_status")) {
      ((SEAppOrderFirstEventModel) baseFirstEventModel).setStatus(map.get("_status"));
    }
    SolarEngineManager.getInstance().trackFirstEvent(baseFirstEventModel);
  }


  /**
   * Numeric fields are parsed inside their own try blocks. A bad _product_num, for example, skips
   * only setProductNum, and the other fields are still copied.
   */
  private void trackAppPurFirstEvent(String checkId,JSONObject properties,Map<String, String> map) {

    if (map == null) {
      return;
    }
    SEBaseFirstEventModel baseFirstEventModel = new SEAppPurFirstEventModel();
    if (!TextUtils.isEmpty(checkId)) {
      baseFirstEventModel.setCheckId(checkId);
    }
    if (properties!= null) {
      baseFirstEventModel.setCustomProperties(properties);
    }
    if (map.containsKey("_order_id")) {
      ((SEAppPurFirstEventModel) baseFirstEventModel).setOrderId(map.get("_order_id"));
    }
    if (map.containsKey("_pay_amount")) {
      String configStr = map.get("_pay_amount");
      try {
        ((SEAppPurFirstEventModel) baseFirstEventModel).setPayAmount(Double.parseDouble(configStr));
      } catch (Exception e) {

      }
    }
    if (map.containsKey("_currency_type")) {
      ((SEAppPurFirstEventModel) baseFirstEventModel).setCurrencyType(map.get("_currency_type"));
    }
    if (map.containsKey("_pay_type")) {
      ((SEAppPurFirstEventModel) baseFirstEventModel).setPayType(map.get("_pay_type"));
    }
    if (map.containsKey("_product_id")) {
      ((SEAppPurFirstEventModel) baseFirstEventModel).setProductId(map.get("_product_id"));
    }
    if (map.containsKey("_product_name")) {
      ((SEAppPurFirstEventModel) baseFirstEventModel).setProductName(map.get("_product_name"));
    }
    if (map.containsKey("_product_num")) {
      String configStr = map.get("_product_num");
      try {
        ((SEAppPurFirstEventModel) baseFirstEventModel).setProductNum(Integer.parseInt(configStr));
      } catch (Exception e) {

      }
    }
    if (map.containsKey("_pay_status")) {
      String configStr = map.get("_pay_status");
      try {
        ((SEAppPurFirstEventModel) baseFirstEventModel).setPayStatus(Integer.parseInt(configStr));
      } catch (Exception e) {

      }
    }
    if (map.containsKey("_fail_reason")) {
      ((SEAppPurFirstEventModel) baseFirstEventModel).setFailReason(map.get("_fail_reason"));
    }

    SolarEngineManager.getInstance().trackFirstEvent(baseFirstEventModel);
  }

  /**
   * Maps _ad_platform, _ad_appid and _ad_id to the model's AdNetwork-prefixed setters. The ad
   * type, eCPM and rendered flag are parsed from text, each in its own try block.
   */
  private void trackAppImpressFirstEvent(String checkId,JSONObject properties,Map<String, String> map) {

    if (map == null) {
      return;
    }
    SEBaseFirstEventModel baseFirstEventModel = new SEAppImpFirstEventModel();
    if (!TextUtils.isEmpty(checkId)) {
      baseFirstEventModel.setCheckId(checkId);
    }
    if (properties!= null) {
      baseFirstEventModel.setCustomProperties(properties);
    }

    if (map.containsKey("_ad_platform")) {
      ((SEAppImpFirstEventModel) baseFirstEventModel).setAdNetworkPlatform(map.get("_ad_platform"));
    }
    if (map.containsKey("_mediation_platform")) {
      ((SEAppImpFirstEventModel) baseFirstEventModel).setMediationPlatform(map.get("_mediation_platform"));
    }
    if (map.containsKey("_ad_type")) {
      String configStr = map.get("_ad_type");
      try {
        ((SEAppImpFirstEventModel) baseFirstEventModel).setAdType(Integer.parseInt(configStr));
      } catch (Exception e) {

      }
    }

    if (map.containsKey("_ad_appid")) {
      ((SEAppImpFirstEventModel) baseFirstEventModel).setAdNetworkAppID(map.get("_ad_appid"));
    }
    if (map.containsKey("_ad_id")) {
      ((SEAppImpFirstEventModel) baseFirstEventModel).setAdNetworkADID(map.get("_ad_id"));
    }
    if (map.containsKey("_ad_ecpm")) {
      String configStr = map.get("_ad_ecpm");
      try {
        ((SEAppImpFirstEventModel) baseFirstEventModel).setEcpm(Double.parseDouble(configStr));
      } catch (Exception e) {

      }
    }
    if (map.containsKey("_currency_type")) {
      ((SEAppImpFirstEventModel) baseFirstEventModel).setCurrencyType(map.get("_currency_type"));
    }
    if (map.containsKey("_is_rendered")) {
      String configStr = map.get("_is_rendered");
      try {
        ((SEAppImpFirstEventModel) baseFirstEventModel).setRenderSuccess(Boolean.parseBoolean(configStr));
      } catch (Exception e) {

      }
    }

    SolarEngineManager.getInstance().trackFirstEvent(baseFirstEventModel);
  }

  /**
   * Copies platform, mediation platform, ad type and ad ID. An unparseable _ad_type leaves the
   * type unset.
   */
  private void trackAppClickFirstEvent(String checkId,JSONObject properties,Map<String, String> map) {

    if (map == null) {
      return;
    }
    SEBaseFirstEventModel baseFirstEventModel = new SEAdClickFirstEventModel();
    if (!TextUtils.isEmpty(checkId)) {
      baseFirstEventModel.setCheckId(checkId);
    }
    if (properties!= null) {
      baseFirstEventModel.setCustomProperties(properties);
    }

    if (map.containsKey("_ad_platform")) {
      ((SEAdClickFirstEventModel) baseFirstEventModel).setAdPlatform(map.get("_ad_platform"));
    }
    if (map.containsKey("_mediation_platform")) {
      ((SEAdClickFirstEventModel) baseFirstEventModel).setMediationPlatform(map.get("_mediation_platform"));
    }
    if (map.containsKey("_ad_type")) {
      String configStr = map.get("_ad_type");
      try {
        ((SEAdClickFirstEventModel) baseFirstEventModel).setAdType(Integer.parseInt(configStr));
      } catch (Exception e) {

      }
    }
    if (map.containsKey("_ad_id")) {
      ((SEAdClickFirstEventModel) baseFirstEventModel).setAdNetworkADID(map.get("_ad_id"));
    }
    SolarEngineManager.getInstance().trackFirstEvent(baseFirstEventModel);
  }

  /**
   * The argument is JSON text, not a map. It needs a non-empty _customEventName and a _ts value
   * that parses as a long. If either is missing, or the text is not valid JSON, nothing is
   * tracked, but the call still replies null.
   */
  private void trackTimerEvent(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    String timerStr = (String) call.arguments;
    if (!TextUtils.isEmpty(timerStr)) {
      try {
        JSONObject jsonObject = new JSONObject(timerStr);
        String eventName = jsonObject.optString("_customEventName");
        if (TextUtils.isEmpty(eventName)) {
        } else {
          // optString returns "" for a missing _ts, and parseLong("") throws, so a timer event
          // without a timestamp is dropped in the catch below.
          String tsString = jsonObject.optString("_ts");
          long oldTs = Long.parseLong(tsString);
          JSONObject customProperties = jsonObject.optJSONObject("_customProperties");
          // The event is built with the timer type, the event name and custom properties, with the
          // two middle arguments null. setTrackTime then replaces its time with the _ts value read
          // from the JSON.
          TrackEvent trackEvent = new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_TIMER_EVENT, eventName, null, null, customProperties);
          trackEvent.setTrackTime(oldTs);
          SolarEngineManager.getInstance().trackTimerEvent(trackEvent);
        }
      } catch (Exception e) {
      }
    }

    if (result != null) {
      result.success(null);
    }
  }

  /**
   * Replies with the map's toString text. That text has the form {key=value, other=value}, not
   * JSON, and the order of its entries follows the map's iteration order. Nothing is sent to the
   * SDK.
   */
  private void createTimerEvent(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    Map<String, String> properties = (Map<String, String>) call.arguments;
    if (properties == null) {
      return;
    }

    if (result != null) {
      String callBackStr =   properties.toString();
      result.success(callBackStr);
    }
  }

  /**
   * The argument is the bare event name. A null or empty name skips eventStart, but the call still
   * replies null.
   */
  private void eventStart(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    String eventName = (String) call.arguments;
    if (!TextUtils.isEmpty(eventName)) {
      SolarEngineManager.getInstance().eventStart(eventName);
    }

    if (result != null) {
      result.success(null);
    }
  }

  /**
   * Takes eventName and customProperties as named arguments. eventFinish is called only when the
   * name is non-empty. Properties that are absent, null or fail to convert are passed on as null.
   */
  private void eventFinish(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    String eventName = null;
    if (call.hasArgument("eventName")) {
      eventName = call.argument("eventName");
    }
    JSONObject customProperties = null;
    if (call.hasArgument("customProperties")) {
      Map<String,Object> customPropertiesMap = call.argument("customProperties");

      if (customPropertiesMap != null) {
        try {
          customProperties = new JSONObject(customPropertiesMap);
        } catch (Exception e) {

        }
      } else {
        customProperties = null;
      }
    }
    if (!TextUtils.isEmpty(eventName)) {
      SolarEngineManager.getInstance().eventFinish(eventName, customProperties);
    }

    if (result != null) {
      result.success(null);
    }
  }

  /**
   * The argument is the account ID string. An empty or null ID is not sent to the SDK.
   */
  private void login(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    String accountID = (String) call.arguments;
    if (!TextUtils.isEmpty(accountID)) {
      SolarEngineManager.getInstance().login(accountID);
    }

    if (result != null) {
      result.success(null);
    }
  }

  /**
   * Takes no arguments, so there is no null check on call before the SDK's logout runs.
   */
  private void logout(MethodCall call, Result result) {
    SolarEngineManager.getInstance().logout();

    if (result != null) {
      result.success(null);
    }
  }


  /**
   * Sets one super property per map entry, choosing the SDK overload by the value's runtime type.
   * Entries with an empty key, or a value of a type not tested below, are skipped. A failure on
   * one entry is caught per entry, so the remaining entries are still set.
   */
  private void setSuperProperties(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    Map<String, Object> properties = (Map<String, Object>) call.arguments;
    if (properties == null) {
      return;
    }

    try {
      Set<Map.Entry<String, Object>> entryseSet = properties.entrySet();
      for (Map.Entry<String, Object> entry : entryseSet) {
        try {
          if (null == entry) {
            continue;
          }

          String propertyName = entry.getKey();
          Object value = entry.getValue();

          if (TextUtils.isEmpty(propertyName)) {
            continue;
          }

          // Flutter's standard codec decodes whole numbers as Integer when they fit in 32 bits and
          // as Long otherwise, so both branches are needed. The type checks are separate ifs, but
          // each value matches at most one of them.
          if (value instanceof Integer) {
            SolarEngineManager.getInstance().setSuperProperties(applicationContext, propertyName, (int) value);
          }
          if (value instanceof Long) {
            SolarEngineManager.getInstance().setSuperProperties(applicationContext, propertyName, (long) value);
          }
          if (value instanceof Float) {
            SolarEngineManager.getInstance().setSuperProperties(applicationContext, propertyName, (float) value);
          }
          if (value instanceof Double) {
            SolarEngineManager.getInstance().setSuperProperties(applicationContext, propertyName, (double) value);
          }
          if (value instanceof Boolean) {
            SolarEngineManager.getInstance().setSuperProperties(applicationContext, propertyName, (boolean) value);
          }
          if (value instanceof String) {
            SolarEngineManager.getInstance().setSuperProperties(applicationContext, propertyName, (String) value);
          }
          // A Map is turned into JSON text and parsed as a JSONObject. If that fails, the text is
          // tried as a JSONArray. If both fail, the entry is dropped.
          if (value instanceof Map) {
            Map propertyMapInfo = (Map) value;
            String jsonStr = null;
            if (propertyMapInfo != null) {
              jsonStr = new JSONObject(propertyMapInfo).toString();
              if (jsonStr != null) {
                try {
                  JSONObject jsonObject = new JSONObject(jsonStr);
                  SolarEngineManager.getInstance().setSuperProperties(applicationContext, propertyName, jsonObject);
                } catch (JSONException jsone) {
                  try {
                    JSONArray jsonArray = new JSONArray(jsonStr);
                    SolarEngineManager.getInstance().setSuperProperties(applicationContext, propertyName, jsonArray);
                  } catch (JSONException jsonx) {
                  }
                }
              }
            }
          }
          // A List becomes a JSONArray. An empty list is skipped, so it does not set an empty
          // array.
          if (value instanceof List) {
            List list = (List) value;
            if (list != null && list.size() > 0) {
              JSONArray jsonArray = new JSONArray(list);
              SolarEngineManager.getInstance().setSuperProperties(applicationContext, propertyName, jsonArray);
            }
          }
        } catch (Exception e) {
        }
      }
    } catch (Exception e) {
      // Only failures outside the per-entry try block, such as in iterating the entry set, reach
      // here. They are rethrown unchecked, so no reply is sent.
      throw new RuntimeException(e);
    }


    if (result != null) {
      result.success(null);
    }
  }

  /**
   * The argument is the property name string. A null or empty name removes nothing, but the call
   * still replies null.
   */
  private void unsetSuperProperty(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    String propertyName = (String) call.arguments;

    if (!TextUtils.isEmpty(propertyName)) {
      SolarEngineManager.getInstance().unsetSuperProperty(applicationContext, propertyName);
    }


    if (result != null) {
      result.success(null);
    }
  }


  /**
   * Clears every super property through the SDK using the application context. It ignores its
   * arguments and replies null.
   */
  private void clearSuperProperties(MethodCall call, Result result) {
    SolarEngineManager.getInstance().clearSuperProperties(applicationContext);

    if (result != null) {
      result.success(null);
    }
  }

  /**
   * Index 0 maps to AppInstall, 1 to AppStart, 2 to AppEnd and 3 to All. Other indices, or a null
   * property map, change nothing. Properties are converted by parsing their JSON text.
   */
  private void setPresetEventProperties(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    // Both arguments must be present. A null index throws on unboxing, and that exception is
    // caught, so nothing is set but the call still replies null.
    if (call.hasArgument("index") && call.hasArgument("customProperties")) {
      try {
        int index = call.argument("index");
        Map<String,Object> customProperties = call.argument("customProperties");
        JSONObject jsonObject = null;
        if (customProperties != null) {
          // The map is turned into JSON text and parsed again, so the SDK receives a JSONObject
          // built from text rather than one that wraps the map directly.
          String jsonStr = new JSONObject(customProperties).toString();
          if (jsonStr != null) {
            jsonObject = new JSONObject(jsonStr);
          }
          switch (index) {
            case 0:
              SolarEngineManager.getInstance().setPresetEventProperties(PresetEventType.AppInstall, jsonObject);
              break;
            case 1:
              SolarEngineManager.getInstance().setPresetEventProperties(PresetEventType.AppStart, jsonObject);
              break;
            case 2:
              SolarEngineManager.getInstance().setPresetEventProperties(PresetEventType.AppEnd, jsonObject);
              break;
            case 3:
              SolarEngineManager.getInstance().setPresetEventProperties(PresetEventType.All, jsonObject);
              break;
          }
        }
      } catch (Exception e) {
      }
    }

    if (result != null) {
      result.success(null);
    }
  }

  /**
   * The argument is the visitor ID string. It is forwarded only when non-empty.
   */
  private void setVisitorID(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    String ID = (String) call.arguments;
    if (!TextUtils.isEmpty(ID)) {
      SolarEngineManager.getInstance().setVisitorID(ID);
    }

    if (result != null) {
      result.success(null);
    }
  }

  private void setChannel(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    // This local String named channel hides the MethodChannel field of the same name within this
    // method. The field is not used here.
    String channel = (String) call.arguments;
    if (!TextUtils.isEmpty(channel)) {
      SolarEngineManager.getInstance().setChannel(channel);
    }

    if (result != null) {
      result.success(null);
    }
  }

  /**
   * The whole argument map becomes one JSONObject passed to userInit. A failed conversion is
   * caught, so nothing is sent, yet the call still replies null.
   */
  private void userInit(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    Map<String, Object> properties = (Map<String, Object>) call.arguments;
    if (properties == null) {
      return;
    }
    try {
      JSONObject jsonObject = new JSONObject(properties);
      SolarEngineManager.getInstance().userInit(jsonObject);
    } catch (Exception e) {

    }


    if (result != null) {
      result.success(null);
    }
  }

  /**
   * Same conversion as userInit, but the result is passed to userUpdate.
   */
  private void userUpdate(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    Map<String, Object> properties = (Map<String, Object>) call.arguments;
    if (properties == null) {
      return;
    }
    try {
      JSONObject jsonObject = new JSONObject(properties);
      SolarEngineManager.getInstance().userUpdate(jsonObject);
    } catch (Exception e) {

    }


    if (result != null) {
      result.success(null);
    }
  }

  /**
   * Same conversion as userInit, but the result is passed to userAdd.
   */
  private void userAdd(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    Map<String, Object> properties = (Map<String, Object>) call.arguments;
    if (properties == null) {
      return;
    }
    try {
      JSONObject jsonObject = new JSONObject(properties);
      SolarEngineManager.getInstance().userAdd(jsonObject);
    } catch (Exception e) {

    }


    if (result != null) {
      result.success(null);
    }
  }

  /**
   * Same conversion as userInit, but the result is passed to userAppend.
   */
  private void userAppend(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    Map<String, Object> properties = (Map<String, Object>) call.arguments;
    if (properties == null) {
      return;
    }
    try {
      JSONObject jsonObject = new JSONObject(properties);
      SolarEngineManager.getInstance().userAppend(jsonObject);
    } catch (Exception e) {

    }


    if (result != null) {
      result.success(null);
    }
  }

  /**
   * The argument is a list of property names. A null or empty list returns before any reply is
   * sent.
   */
  private void userUnset(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    List names  = (List) call.arguments;
    if (names == null || names.size() == 0) {
      return;
    }

    try {
        // toArray into a String array throws ArrayStoreException if any element is not a String.
        // The exception is caught, so, for example, a list ["a", 1] unsets nothing at all.
        String[] unsetStr = (String[]) names.toArray(new String[0]);
        if (unsetStr != null && unsetStr.length > 0) {
          SolarEngineManager.getInstance().userUnset(unsetStr);
        }
    } catch (Exception e) {

    }


    if (result != null) {
      result.success(null);
    }
  }

  private void userDelete(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    // The argument is a bare int: 0 deletes by account ID, 1 deletes by visitor ID, and any other
    // value deletes nothing but still replies null.
    int type = (int) call.arguments;
    switch (type) {
      case 0:
        SolarEngineManager.getInstance().userDelete(SEUserDeleteType.DELETE_BY_ACCOUNTID);
        break;
      case 1:
        SolarEngineManager.getInstance().userDelete(SEUserDeleteType.DELETE_BY_VISITORID);
        break;
      default:
        break;
    }


    if (result != null) {
      result.success(null);
    }
  }

  /**
   * Sends the preset properties as JSON text. A null from the SDK becomes an empty JSONObject, so
   * Dart always receives at least "{}".
   */
  private void getPresetProperties(MethodCall call, Result result) {
    if (call == null) {
      return;
    }

    if (result != null) {
      JSONObject callBackObj = SolarEngineManager.getInstance().getPresetProperties();
      if (callBackObj == null) {
        callBackObj = new JSONObject();
      }
      String callBackStr = callBackObj.toString();
      result.success(callBackStr);
    }
  }

  /**
   * Replies with the distinct ID exactly as the SDK returns it, null included.
   */
  private void getDistinctId(MethodCall call, Result result) {
    if (result != null) {
      String callBackStr = SolarEngineManager.getInstance().getDistinctId();
      result.success(callBackStr);
    }
  }

  /**
   * Replies with the SDK's account ID, which may be null.
   */
  private void getAccountID(MethodCall call, Result result) {
    if (result != null) {
      String callBackStr = SolarEngineManager.getInstance().getAccountID();
      result.success(callBackStr);
    }
  }

  /**
   * Replies with the SDK's visitor ID as returned, without any conversion.
   */
  private void getVisitorID(MethodCall call, Result result) {

    if (result != null) {
      String callBackStr  = SolarEngineManager.getInstance().getVisitorID();

      result.success(callBackStr);
    }
  }

  /**
   * Replies with the attribution JSON text. When the SDK returns null, or the text is empty, it
   * replies "" instead, so Dart never receives null from this call.
   */
  private void getAttribution(MethodCall call, Result result) {
    JSONObject attributionInfo  = SolarEngineManager.getInstance().getAttribution();

    String infoStr = null;
    if (attributionInfo !=null) {
      infoStr = attributionInfo.toString();
      if (result != null && !TextUtils.isEmpty(infoStr)) {
        result.success(infoStr);
        return;
      }
    }

    if (result != null) {
      result.success("");
    }
  }

  /**
   * The argument is a URL string, parsed with Uri.parse and handed to appDeeplinkOpenURI. An empty
   * or null URL is not passed on, but the call still replies null.
   */
  private void handleDeepLinkUrl(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    String url = (String) call.arguments;
    if (!TextUtils.isEmpty(url)) {
      SolarEngineManager.getInstance().appDeeplinkOpenURI(Uri.parse(url));
    }

    if (result != null) {
      result.success(null);
    }
  }

  /**
   * Registers a deep link callback and keeps the Result until that callback fires. The Dart future
   * therefore stays pending until the SDK calls onReceived, and no immediate reply is sent here.
   */
  private void deeplinkParseURLWithCallBack(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    SolarEngineManager.getInstance().setDeepLinkCallback(new DeepLinkCallBack(){
      @Override
      public void onReceived(int code, DeeplinkInfo info) {
        if (result != null) {
          // The reply has the form {"code": code, "data": {...}}. When info is null, data is an
          // empty map, and otherwise it holds the four deep link fields under the keys shown
          // below.
          Map<String,Object> dataMap = new HashMap<>();
          if (info != null) {
            dataMap.put("_sedp_link",info.sedpLink);
            dataMap.put("_turl_id",info.turlId);
            dataMap.put("_se_from",info.from);
            dataMap.put("customParams",info.customParams);
          }

          Map<String,Object> resultMap = new HashMap<>();
          resultMap.put("code",code);
          resultMap.put("data",dataMap);
          result.success(resultMap);
        }
      }
    });

  }

  /**
   * Asks the SDK to send its queued events immediately, then replies null without waiting for the
   * upload to finish.
   */
  private void reportEventImmediately(MethodCall call, Result result) {
    if (call == null) {
      return;
    }
    SolarEngineManager.getInstance().reportEventImmediately();
    if (result != null) {
      result.success(null);
    }
  }

}
