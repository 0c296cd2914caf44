// Stand-in for the Flutter engine's BinaryMessenger (the engine is not served by any registry
// here). Whoever plays the Dart side implements it: it receives what the platform side sends to
// Dart, and keeps the handler that each channel name registered, to call it from Dart.
package io.flutter.plugin.common;

/**
 * Flutter's version sends ByteBuffers, not MethodCalls.
 */
public interface BinaryMessenger {
    /** A method call from the platform side to Dart on the named channel. */
    void send(String channel, MethodCall call);

    /** Registers (or, with null, removes) the handler of the calls that Dart makes on a channel. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
