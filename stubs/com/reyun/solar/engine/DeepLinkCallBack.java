// Stand-in for the analytics SDK: told what a deep link held (code 0), or that it could not use the
// link (another code, no info).
package com.reyun.solar.engine;

import com.reyun.solar.engine.infos.DeeplinkInfo;

public interface DeepLinkCallBack {
    void onReceived(int code, DeeplinkInfo info);
}
