// Stand-in for the analytics SDK (no registry here serves it). It keeps the SDK's state on the
// device: ids, super and preset properties, first-event check ids and a queue of event records.
// There is no analytics or attribution server here, so it reports what it does, and what it would
// send, through android.util.Log under the tag "SEStandIn".
package com.reyun.solar.engine;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.reyun.solar.engine.infos.*;
import com.reyun.solar.engine.tracker.SEUserDeleteType;
import com.reyun.solar.engine.tracker.TrackEvent;
import com.reyun.solar.engine.tracker.TrackEventType;

import java.util.*;

import org.json.JSONObject;

public class SolarEngineManager {
    private static final String TAG = "SEStandIn";
    private static final int OK = 0, ERROR_NO_APPKEY = 1, ERROR_NO_ATTRIBUTION_SERVER = 2, ERROR_BAD_LINK = 3;
    private static final SolarEngineManager INSTANCE = new SolarEngineManager();

    private final String distinctId = UUID.randomUUID().toString();
    private final List<JSONObject> queue = new ArrayList<>();
    private final Set<String> firstEventCheckIds = new HashSet<>();
    private final Map<String, Long> eventStarts = new HashMap<>();
    private final Map<String, Object> superProperties = new LinkedHashMap<>();
    private final Map<PresetEventType, JSONObject> presetEventProps = new EnumMap<>(PresetEventType.class);
    private SeSdkSource source = new SeSdkSource();
    private String appkey, accountId, visitorId, channel;
    private DeepLinkCallBack deepLinkCallBack;

    public static SolarEngineManager getInstance() { return INSTANCE; }

    public void setSeSdkSource(SeSdkSource source) { this.source = source; }

    public void preInit(Context context, String appkey) {
        this.appkey = appkey;
        log("preInit appkey=" + appkey);
    }

    public void setGDPRArea(boolean gdprArea) { log("setGDPRArea " + gdprArea); }

    public void initialize(Context context, String appkey, SolarEngineConfig config) {
        initialize(appkey, null, config, null);
    }

    public void initialize(Context context, String appkey, String userId, SolarEngineConfig config) {
        initialize(appkey, userId, config, null);
    }

    public void initialize(Context context, String appkey, SolarEngineConfig config,
                           OnInitializationCallback callback) {
        initialize(appkey, null, config, callback);
    }

    /**
     * Logs the config; without an appkey it fails. Otherwise it records its start event, which
     * carries the preset event properties (AppStart over All), and attribution fails, as there is
     * no attribution server.
     */
    private void initialize(String appkey, String userId, SolarEngineConfig config,
                            OnInitializationCallback callback) {
        log("initialize appkey=" + appkey + " userId=" + userId + " " + config);
        int code = TextUtils.isEmpty(appkey) ? ERROR_NO_APPKEY : OK;
        log("initialize code=" + code);
        if (code == OK) {
            this.appkey = appkey;
            record(new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_PRESET_EVENT, "_appStart",
                    presetEventProps.get(PresetEventType.All), null,
                    presetEventProps.get(PresetEventType.AppStart)));
        }
        if (callback != null) {
            callback.onInitializationCompleted(code);
        }
        if (code == OK && config.attributionListener != null) {
            log("attribution failed: no attribution server");
            config.attributionListener.onAttributionFail(ERROR_NO_ATTRIBUTION_SERVER);
        }
    }

    public void trackAttr(SEAttrEventModel event) { record(event); }
    public void trackAdImpression(SEAdImpEventModel event) { record(event); }
    public void trackAdClick(SEAdClickEventModel event) { record(event); }
    public void trackAppLogin(SELoginEventModel event) { record(event); }
    public void trackAppRegister(SERegisterEventModel event) { record(event); }
    public void trackOrder(SEOrderEventModel event) { record(event); }
    public void trackPurchase(SEPurchaseEventModel event) { record(event); }
    public void track(SECustomEventModel event) { record(event); }
    public void trackTimerEvent(TrackEvent event) { record(event); }

    /** Records the event the first time its check id comes, and never without a check id. */
    public void trackFirstEvent(SEBaseFirstEventModel event) {
        String checkId = event.getCheckId();
        if (checkId == null || !firstEventCheckIds.add(checkId)) {
            log("first event not tracked: check id " + checkId + " missing or already tracked");
            return;
        }
        record(event);
    }

    public void eventStart(String eventName) { eventStarts.put(eventName, SystemClock.elapsedRealtime()); }

    /** Records the event with its "_duration", in ms since eventStart; without a start, nothing. */
    public void eventFinish(String eventName, JSONObject customProperties) {
        Long start = eventStarts.remove(eventName);
        if (start == null) {
            log("eventFinish without eventStart: " + eventName);
            return;
        }
        long duration = SystemClock.elapsedRealtime() - start;
        record(new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_APP_EVENT, eventName,
                new JSONObject(Collections.singletonMap("_duration", duration)), null, customProperties));
    }

    public void login(String accountId) { this.accountId = accountId; }
    public void logout() { accountId = null; }
    public String getAccountID() { return accountId; }
    public void setVisitorID(String visitorId) { this.visitorId = visitorId; }
    public String getVisitorID() { return visitorId; }
    public void setChannel(String channel) { this.channel = channel; }

    /** One id made for this device, the same for as long as the SDK runs. */
    public String getDistinctId() { return distinctId; }

    /** What every event carries about the app and the user, as of now. */
    public JSONObject getPresetProperties() {
        Map<String, Object> preset = new LinkedHashMap<>();
        preset.put("_appkey", appkey);
        preset.put("_distinct_id", distinctId);
        preset.put("_account_id", accountId);
        preset.put("_visitor_id", visitorId);
        preset.put("_channel", channel);
        preset.put("_sdk_type", source.sdkType);
        preset.put("_sub_lib_version", source.subLibVersion);
        return new JSONObject(preset);
    }

    /** value: a number, boolean, String, JSONObject or JSONArray. */
    public void setSuperProperties(Context context, String name, Object value) {
        superProperties.put(name, value);
    }

    public void unsetSuperProperty(Context context, String name) { superProperties.remove(name); }
    public void clearSuperProperties(Context context) { superProperties.clear(); }

    public void setPresetEventProperties(PresetEventType type, JSONObject properties) {
        presetEventProps.put(type, properties);
        log("setPresetEventProperties " + type + " " + properties);
    }

    public void userInit(JSONObject properties) { recordUser("_user_init", properties); }
    public void userUpdate(JSONObject properties) { recordUser("_user_update", properties); }
    public void userAdd(JSONObject properties) { recordUser("_user_add", properties); }
    public void userAppend(JSONObject properties) { recordUser("_user_append", properties); }

    /** Recorded as the names, each with a null value. */
    public void userUnset(String[] names) {
        Map<String, Object> unset = new LinkedHashMap<>();
        for (String name : names) {
            unset.put(name, null);
        }
        recordUser("_user_unset", new JSONObject(unset));
    }

    public void userDelete(SEUserDeleteType type) {
        recordUser("_user_delete", new JSONObject(Collections.singletonMap("_delete_type", type.name())));
    }

    /** There is no attribution server here, so there is never an attribution. */
    public JSONObject getAttribution() { return null; }

    public void setDeepLinkCallback(DeepLinkCallBack callBack) { deepLinkCallBack = callBack; }

    /**
     * A usable link is hierarchical with a "_turl_id" query parameter; "_sedp_link" and
     * "_se_from" are read too, and the parameters not starting with "_" are the custom ones.
     */
    public void appDeeplinkOpenURI(Uri uri) {
        DeeplinkInfo info = null;
        if (uri.isHierarchical() && uri.getQueryParameter("_turl_id") != null) {
            info = new DeeplinkInfo();
            info.turlId = uri.getQueryParameter("_turl_id");
            info.sedpLink = uri.getQueryParameter("_sedp_link");
            info.from = uri.getQueryParameter("_se_from");
            info.customParams = new HashMap<>();
            for (String name : uri.getQueryParameterNames()) {
                if (!name.startsWith("_")) {
                    info.customParams.put(name, uri.getQueryParameter(name));
                }
            }
        }
        int code = info != null ? OK : ERROR_BAD_LINK;
        log("deeplink " + uri + " code=" + code);
        if (deepLinkCallBack != null) {
            deepLinkCallBack.onReceived(code, info);
        }
    }

    /** Sends the queue, one "report" log line an event as there is no server, and empties it. */
    public void reportEventImmediately() {
        for (JSONObject event : queue) {
            log("report " + event);
        }
        queue.clear();
    }

    private void recordUser(String operation, JSONObject properties) {
        record(new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_USER_EVENT, operation, null, null, properties));
    }

    private void record(TrackEvent event) {
        JSONObject record = event.toRecord(superProperties, getPresetProperties());
        queue.add(record);
        log("queued " + record.optString("_event_name"));
    }

    private static void log(String message) { Log.i(TAG, message); }
}
