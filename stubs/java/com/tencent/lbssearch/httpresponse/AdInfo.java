// Stand-in for Tencent LBS search's AdInfo (the fields the app reads).
package com.tencent.lbssearch.httpresponse;

public class AdInfo {
    public String province;
    public String city;
    public String district;
}
