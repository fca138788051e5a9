// Stand-in for Tencent LBS search's AddressComponent (the fields the app reads).
package com.tencent.lbssearch.object.result;

public class AddressComponent {
    public String province;
    public String city;
    public String district;
}
