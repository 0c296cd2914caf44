// Stand-in for the analytics SDK: which wrapper of it (and what version) calls it; the preset
// properties carry both.
package com.reyun.solar.engine;

public class SeSdkSource {
    String sdkType;
    String subLibVersion;

    public void setSdkType(String sdkType) { this.sdkType = sdkType; }
    public void setSubLibVersion(String subLibVersion) { this.subLibVersion = subLibVersion; }
}
