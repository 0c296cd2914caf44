package com.reyun.solar.enigne.se_flutter_sdk;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

/**
 * The remote-config channel, which SeFlutterSdkPlugin opens when initialize enables remote config.
 * No call on it is named anywhere yet, so each call is answered with notImplemented.
 */
public class SeRemoteConfigFlutterPlugin implements MethodCallHandler {
  /**
   * Dart must open the channel under exactly this name.
   */
  static final String CHANNEL = "com.solar.engine.sdk/remote_config";

  /** Opens the remote-config channel on the binding's messenger, with this as its handler. */
  public void initRemoteConfig(@NonNull FlutterPluginBinding binding) {
    // The channel object is not kept; the messenger holds the handler until it is replaced.
    new MethodChannel(binding.getBinaryMessenger(), CHANNEL).setMethodCallHandler(this);
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
    // Every method, known or not, gets notImplemented, never success.
    result.notImplemented();
  }
}
