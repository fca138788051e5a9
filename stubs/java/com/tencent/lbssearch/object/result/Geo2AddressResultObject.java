// Stand-in for Tencent LBS search's reverse-geocoding reply (the fields the app reads).
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.Poi;

import java.util.List;

public class Geo2AddressResultObject extends BaseObject {
    public ReverseAddressResult result;

    public static final class ReverseAddressResult {
        public String address;
        public AddressComponent address_component;
        public List<Poi> pois;
    }
}
