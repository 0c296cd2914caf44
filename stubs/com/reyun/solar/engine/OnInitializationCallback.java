// Stand-in for the analytics SDK: told how initialize ended (0: started).
package com.reyun.solar.engine;

public interface OnInitializationCallback {
    void onInitializationCompleted(int code);
}
