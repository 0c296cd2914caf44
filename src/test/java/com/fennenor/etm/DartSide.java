package com.fennenor.etm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Plays the Dart side of the Flutter stand-in for the tests and the example: it keeps what the
 * platform side sends to Dart, and calls the handler that a channel registered.
 */
public class DartSide implements BinaryMessenger {
    /**
     * One handler a channel: registering replaces the old one, and null removes it.
     */
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    /** Every call the platform side sent to Dart, with its channel name. */
    public final List<String> channels = new ArrayList<>();
    public final List<MethodCall> received = new ArrayList<>();

    @Override
    public void send(String channel, MethodCall call) {
        // The two lists grow in step: channels at index i names the channel of received at index
        // i.
        channels.add(channel);
        received.add(call);
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public boolean hasHandler(String channel) {
        return handlers.containsKey(channel);
    }

    /** Calls method on channel as Dart would; nothing answers when no handler is registered. */
    public Reply call(String channel, String method, Object arguments) {
        // A reply comes back even when no handler runs, unanswered, shown as "(no answer)".
        Reply reply = new Reply();
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler != null) {
            // The handler answers through reply. If it calls neither success nor notImplemented,
            // answered stays false.
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        }
        return reply;
    }

    /** What the platform side answered to one call. */
    public static class Reply implements MethodChannel.Result {
        public boolean answered;
        public boolean notImplemented;
        public Object value;

        @Override
        public void success(Object result) {
            answered = true;
            value = result;
        }

        @Override
        public void notImplemented() {
            answered = true;
            notImplemented = true;
        }

        @Override
        public String toString() {
            // Three states: no answer, notImplemented, or success with its value.
            return !answered ? "(no answer)" : notImplemented ? "notImplemented" : "success(" + value + ")";
        }
    }
}
