package com.reyun.solar.enigne.se_flutter_sdk;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fennenor.etm.DartSide;

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.MethodCall;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Each feature of the plugin through its channel, started as the engine starts it. The SDK
 * stand-in is one instance for all tests, so each test first reports (and so empties) the queue
 * left before.
 */
@RunWith(RobolectricTestRunner.class)
public class SeFlutterSdkPluginTest {
    /**
     * Every call() goes to this channel; only the remote config test at 116 uses another.
     */
    private static final String API = "com.solar.engine.sdk/api";
    /**
     * JUnit builds a new test instance for each test, so dart and plugin are new each time.
     */
    private final DartSide dart = new DartSide();
    private final SeFlutterSdkPlugin plugin = new SeFlutterSdkPlugin();
    /**
     * Kept so the detach test can hand the same binding back to onDetachedFromEngine.
     */
    private FlutterPluginBinding binding;

    @Before
    public void attach() {
        binding = new FlutterPluginBinding(RuntimeEnvironment.getApplication(), dart);
        plugin.onAttachedToEngine(binding);
        // Reports anything queued before this test, so sent() starts from an empty queue.
        call("reportEventImmediately", null);
        // Clearing after that report keeps its lines out of log(); tests that read log(...).get(0)
        // depend on it.
        ShadowLog.clear();
    }

    /**
     * A Reply can stay unanswered and be filled in later, as with the deep-link callback at 233.
     */
    private DartSide.Reply call(String method, Object arguments) {
        return dart.call(API, method, arguments);
    }

    /**
     * Takes alternating keys and values, e.g. map("a", 1, "b", 2) gives {a=1, b=2}. LinkedHashMap
     * keeps that order when nested maps are printed. No arguments give an empty map; an odd count
     * throws at i + 1.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The SDK stand-in's log lines that start with prefix, without it. */
    private static List<String> log(String prefix) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SEStandIn")) {
            // For prefix "report " and message "report {...}", this adds "{...}".
            if (item.msg.startsWith(prefix)) {
                lines.add(item.msg.substring(prefix.length()));
            }
        }
        return lines;
    }

    /** Reports the queue through the channel and gives the events sent. */
    private List<JSONObject> sent() throws JSONException {
        // Counting lines first skips the reports of earlier sent() calls in the same test, so a
        // second call returns only what was queued since.
        int before = log("report ").size();
        call("reportEventImmediately", null);
        List<String> lines = log("report ");
        List<JSONObject> events = new ArrayList<>();
        for (String line : lines.subList(before, lines.size())) {
            events.add(new JSONObject(line));
        }
        return events;
    }

    /** Each event as its name and properties. */
    private static List<String> brief(List<JSONObject> events) throws JSONException {
        List<String> brief = new ArrayList<>();
        for (JSONObject event : events) {
            // Gives, for example, "_appReg {\"_reg_type\":\"phone\"}".
            brief.add(event.getString("_event_name") + " " + event.getJSONObject("properties"));
        }
        return brief;
    }

    @Test
    public void detachStopsAnswersAndDropsAttributionResults() {
        // Answered while attached; the same call goes unanswered after detach.
        assertTrue(call("getDistinctId", null).answered);
        call("initialize", map("appkey", "k"));
        plugin.onDetachedFromEngine(binding);
        // Runs anything posted to the main looper, so a pending attribution result would reach
        // dart.received here if detach had not dropped it.
        shadowOf(getMainLooper()).idle();
        assertTrue(dart.received.isEmpty());
        assertFalse(call("getDistinctId", null).answered);
    }

    @Test
    public void initializeHandsOverConfigAndSendsAttributionResult() {
        // Config values arrive as strings, as Dart sends them.
        assertTrue(call("initialize", map("appkey", "k", "userId", "u", "config", map("fbAppID", "fb1",
                "remoteConfigData", map("enable", "true", "mergeType", "1", "customIDProperties", map("id", "7")))))
                .answered);
        // Flags not given take these defaults. mergeType "1" becomes WITH_CACHE, and
        // customIDProperties is passed on as JSON text.
        assertEquals(asList("k userId=u isDebugModel=false isGDPRArea=false isCoppaEnabled=false "
                + "isKidsAppEnabled=false adPersonalizationEnabled=true adUserDataEnabled=true logEnabled=false "
                + "enable2GReporting=false fbAppID=fb1 remoteConfig={enable=true mergeType=WITH_CACHE "
                + "customIDProperties={\"id\":\"7\"} customIDEventProperties=null customIDUserProperties=null}"),
                log("initialize appkey="));
        // The plugin does not register the remote config channel, so fetch comes back as not
        // implemented.
        assertTrue(dart.call(SeRemoteConfigFlutterPlugin.CHANNEL, "fetch", null).notImplemented);
        // After idling, the attribution result has been sent on the API channel only.
        shadowOf(getMainLooper()).idle();
        assertEquals(asList(API), dart.channels);
        MethodCall sent = dart.received.get(0);
        assertEquals("se-on-attribute-fail-received-data {result=2}", sent.method + " " + sent.arguments);
    }

    @Test
    public void initializeWithCallBackAnswersInitCode() {
        // An app key gives init code 0; an empty key gives 1.
        assertEquals(0, call("initializeWithCallBack", map("appkey", "k")).value);
        assertEquals(1, call("initializeWithCallBack", map("appkey", "")).value);
        call("preInitialize", map("appkey", "pre"));
        call("setGDPRArea", true);
        assertEquals(asList("appkey=pre"), log("preInit "));
        assertEquals(asList("true"), log("setGDPRArea "));
    }

    @Test
    public void tracksEachEventWithItsFields() throws JSONException {
        // Custom properties are merged into the event's own properties.
        call("trackAppAttr", map("_adnetwork", "net", "_customProperties", map("c", "1")));
        // Numeric and boolean strings become numbers and booleans. _ad_type is not given, so the
        // event carries its default of 0.
        call("trackAppImpress", map("_ad_platform", "p", "_ad_ecpm", "1.5", "_is_rendered", "true"));
        call("trackAdClick", map("_ad_type", "2", "_ad_id", "a"));
        call("trackAppLogin", map("_login_type", "mail", "_status", "ok"));
        call("trackAppRegister", map("_reg_type", "phone"));
        call("trackAppOrder", map("_order_id", "o1", "_pay_amount", "9.99"));
        call("trackAppPurchase", map("_order_id", "o2", "_product_num", "3"));
        call("trackCustomEvent", map("_customEventName", "lvl", "_customProperties", map("c", 1)));
        // The preset data goes into the event's "preset" object, not its properties (checked at
        // 154).
        call("trackCustomEventWithPreEventData", map("customEventData", map("_customEventName", "pre"),
                "preEventData", map("_preProperties", map("_channel", "pc"))));
        List<JSONObject> sent = sent();
        assertEquals(asList("_appAttr {\"_adnetwork\":\"net\",\"c\":\"1\"}",
                "_appImp {\"_ad_platform\":\"p\",\"_ad_type\":0,\"_ad_ecpm\":1.5,\"_is_rendered\":true}",
                "_appClick {\"_ad_type\":2,\"_ad_id\":\"a\"}",
                "_appLogin {\"_login_type\":\"mail\",\"_status\":\"ok\"}",
                "_appReg {\"_reg_type\":\"phone\"}",
                "_appOrder {\"_order_id\":\"o1\",\"_pay_amount\":9.99}",
                "_appPur {\"_order_id\":\"o2\",\"_pay_amount\":0,\"_product_num\":3,\"_pay_status\":0}",
                "lvl {\"c\":1}", "pre {}"), brief(sent));
        assertEquals("pc", sent.get(8).getJSONObject("preset").get("_channel"));
    }

    @Test
    public void firstEventOfEachTypeIsTrackedOncePerCheckId() throws JSONException {
        // _appPur appears twice with the same check id, so nine calls give eight events. Each
        // event keeps only the key its type uses from the shared arguments.
        List<String> types = asList("_custom", "_appAttr", "_appImp", "_appClick", "_appLogin", "_appReg",
                "_appOrder", "_appPur", "_appPur");
        for (String type : types) {
            call("trackFirstEvent", map("_eventType", type, "_first_event_check_id", "once" + type,
                    "_customEventName", "fc", "_adnetwork", "n", "_ad_platform", "p", "_login_type", "l",
                    "_reg_type", "r", "_order_id", "o"));
        }
        assertEquals(asList("fc {\"_first_event_check_id\":\"once_custom\"}",
                "_appAttr {\"_first_event_check_id\":\"once_appAttr\",\"_adnetwork\":\"n\"}",
                "_appImp {\"_first_event_check_id\":\"once_appImp\",\"_ad_platform\":\"p\"}",
                "_appClick {\"_first_event_check_id\":\"once_appClick\",\"_ad_platform\":\"p\"}",
                "_appLogin {\"_first_event_check_id\":\"once_appLogin\",\"_login_type\":\"l\"}",
                "_appReg {\"_first_event_check_id\":\"once_appReg\",\"_reg_type\":\"r\"}",
                "_appOrder {\"_first_event_check_id\":\"once_appOrder\",\"_order_id\":\"o\"}",
                "_appPur {\"_first_event_check_id\":\"once_appPur\",\"_order_id\":\"o\"}"), brief(sent()));
    }

    @Test
    public void timedEventsKeepDartsTimeOrTheirDuration() throws JSONException {
        // The answer is the argument map as a string.
        assertEquals("{_customEventName=t}", call("createTimerEvent", map("_customEventName", "t")).value);
        // trackTimerEvent takes a JSON string, and the Dart-side _ts is kept (checked at 185).
        call("trackTimerEvent", "{\"_customEventName\":\"t\",\"_ts\":1700000000000,\"_customProperties\":{\"k\":1}}");
        call("eventStart", "e");
        // Moves Robolectric's clock 1500 ms, which becomes the _duration of e.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        call("eventFinish", map("eventName", "e", "customProperties", map("k", 2)));
        List<JSONObject> sent = sent();
        assertEquals(asList("t {\"k\":1}", "e {\"_duration\":1500,\"k\":2}"), brief(sent));
        assertEquals(1700000000000L, sent.get(0).getLong("_ts"));
    }

    @Test
    public void identityReachesGettersAndLaterEvents() throws JSONException {
        Object distinctId = call("getDistinctId", null).value;
        call("login", "acc");
        call("setVisitorID", "vis");
        call("setChannel", "ch");
        call("trackCustomEvent", map("_customEventName", "in"));
        // Login and visitor id are read back through the getters.
        assertEquals(asList("acc", "vis"), asList(call("getAccountID", null).value, call("getVisitorID", null).value));
        call("logout", null);
        call("trackCustomEvent", map("_customEventName", "out"));
        // After logout the account id is null, but the distinct id stays the same.
        assertNull(call("getAccountID", null).value);
        assertEquals(distinctId, call("getDistinctId", null).value);
        List<JSONObject> sent = sent();
        JSONObject in = sent.get(0).getJSONObject("preset");
        assertEquals("acc vis ch " + distinctId, in.get("_account_id") + " " + in.get("_visitor_id") + " "
                + in.get("_channel") + " " + in.get("_distinct_id"));
        // The event tracked after logout carries no account id in its preset.
        assertTrue(sent.get(1).getJSONObject("preset").isNull("_account_id"));
    }

    @Test
    public void superPropertiesReachLaterEventsAndPresetPropertiesAreWhatEventsCarry() throws JSONException {
        // The nested map holds a comma, a space and quotes, to show that it reaches the event as
        // JSON and is not split apart.
        call("setSuperProperties", map("i", 1, "s", "x", "m", map("k", "v w, \"x\""), "l", asList(1, 2)));
        call("unsetSuperProperty", "s");
        // The event's own i = 9 replaces the super property i = 1, and s has already been unset.
        call("trackCustomEvent", map("_customEventName", "a", "_customProperties", map("i", 9)));
        call("clearSuperProperties", null);
        call("trackCustomEvent", map("_customEventName", "b"));
        // Read after the queue is built, so it must equal the preset that event b carries.
        Object preset = call("getPresetProperties", null).value;
        List<JSONObject> sent = sent();
        assertEquals(asList("a {\"i\":9,\"m\":{\"k\":\"v w, \\\"x\\\"\"},\"l\":[1,2]}", "b {}"), brief(sent));
        assertEquals(preset, sent.get(1).getJSONObject("preset").toString());
    }

    @Test
    public void userOperationsAreRecorded() throws JSONException {
        call("userInit", map("a", 1));
        call("userUpdate", map("b", "x"));
        call("userAdd", map("c", 2));
        call("userAppend", map("d", asList("y")));
        // Each unset key is sent with a null value.
        call("userUnset", asList("a", "b"));
        assertEquals(asList("_user_init {\"a\":1}", "_user_update {\"b\":\"x\"}", "_user_add {\"c\":2}",
                "_user_append {\"d\":[\"y\"]}", "_user_unset {\"a\":null,\"b\":null}"), brief(sent()));
    }

    @Test
    public void deepLinkReachesCallbackQueueIsReportedOnceAndNoAttribution() throws JSONException {
        DartSide.Reply parsed = call("deeplinkParseURLWithCallBack", null);
        // The parse call stays unanswered until a link is handled.
        assertFalse(parsed.answered);
        call("handleDeepLinkUrl", "app://open?_turl_id=t1&_sedp_link=s&_se_from=f&promo=p");
        // Known keys go into data and the rest into customParams, with code 0.
        assertEquals(map("code", 0, "data", map("_sedp_link", "s", "_turl_id", "t1", "_se_from", "f",
                "customParams", map("promo", "p"))), parsed.value);
        call("handleDeepLinkUrl", "app://open?promo=p");
        // A link without those keys answers code 3 with empty data on the same Reply.
        assertEquals(map("code", 3, "data", map()), parsed.value);
        // No attribution result is available, so an empty string is returned.
        assertEquals("", call("getAttribution", null).value);
        call("trackCustomEvent", map("_customEventName", "a"));
        // The first report sends the one event; the second finds the queue empty.
        assertEquals(1, sent().size());
        assertTrue(sent().isEmpty());
    }

    @Test
    public void unknownMethodIsNotImplemented() {
        assertTrue(call("noSuchMethod", null).notImplemented);
    }

    @Test
    public void configFlagsAreParsedFromStrings() {
        // Only "true", ignoring case, turns a flag on. "TRUE" is true; "yes", "1" and "no" are
        // false.
        call("initialize", map("appkey", "k", "config", map("isDebugModel", "TRUE", "isGDPRArea", "yes",
                "isCoppaEnabled", "true", "adUserDataEnabled", "no", "logEnabled", "true", "enable2GReporting", "1")));
        assertEquals(asList("isDebugModel=true isGDPRArea=false isCoppaEnabled=true isKidsAppEnabled=false "
                + "adPersonalizationEnabled=true adUserDataEnabled=false logEnabled=true enable2GReporting=false "
                + "fbAppID=null remoteConfig=null"), log("initialize appkey=k userId=null "));
    }

    @Test
    public void badNumberKeepsItsDefault() throws JSONException {
        // Unparsable numbers keep their default of 0, while "1" parses.
        call("trackAppPurchase", map("_pay_amount", "abc", "_product_num", "x", "_pay_status", "1"));
        assertEquals(asList("_appPur {\"_pay_amount\":0,\"_product_num\":0,\"_pay_status\":1}"), brief(sent()));
    }

    @Test
    public void badMergeTypeDropsTheRemoteConfig() {
        // An unknown mergeType makes the whole remote config null.
        call("initialize", map("appkey", "k", "config", map("remoteConfigData", map("enable", "true", "mergeType", "x"))));
        assertTrue(log("initialize appkey=").get(0).endsWith(" remoteConfig=null"));
    }

    @Test
    public void unknownFirstEventTypeTracksNothing() throws JSONException {
        // An unknown type is still answered, but nothing is queued.
        assertTrue(call("trackFirstEvent", map("_eventType", "_other", "_first_event_check_id", "other")).answered);
        assertTrue(sent().isEmpty());
    }

    @Test
    public void userDeleteGoesByAccountOrVisitorIdOnly() throws JSONException {
        // Delete type 0 goes by account id, 1 by visitor id, and 2 is answered but adds no event.
        call("userDelete", 0);
        call("userDelete", 1);
        assertTrue(call("userDelete", 2).answered);
        assertEquals(asList("_user_delete {\"_delete_type\":\"DELETE_BY_ACCOUNTID\"}",
                "_user_delete {\"_delete_type\":\"DELETE_BY_VISITORID\"}"), brief(sent()));
    }

    @Test
    public void presetEventPropertiesByIndexReachTheStartEvent() throws JSONException {
        // Indexes 0 to 3 name AppInstall, AppStart, AppEnd and All; index 4 logs nothing, so five
        // calls give four lines.
        for (int i = 0; i < 5; i++) {
            call("setPresetEventProperties", map("index", i, "customProperties", map("p" + i, i, "all", i)));
        }
        assertEquals(asList("AppInstall {\"p0\":0,\"all\":0}", "AppStart {\"p1\":1,\"all\":1}",
                "AppEnd {\"p2\":2,\"all\":2}", "All {\"p3\":3,\"all\":3}"), log("setPresetEventProperties "));
        call("initialize", map("appkey", "k"));
        // The start event merges All first and then AppStart. AppStart's all = 1 therefore
        // replaces All's 3, and p3 keeps its place first.
        assertEquals(asList("_appStart {\"p3\":3,\"all\":1,\"p1\":1}"), brief(sent()));
        // A value with spaces and a comma is logged whole.
        call("setPresetEventProperties", map("index", 0, "customProperties", map("s", "a b, c")));
        assertTrue(log("setPresetEventProperties ").contains("AppInstall {\"s\":\"a b, c\"}"));
    }
}
