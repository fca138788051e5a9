// Stand-in for Tencent LBS search's TencentSearch: the real class queries Tencent's web service with the
// app's key, which this build has not; every request reports a failure to its listener.
package com.tencent.lbssearch;

import android.content.Context;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;

public class TencentSearch {
    private static final int ERROR_UNAVAILABLE = -1;
    private static final String UNAVAILABLE = "Tencent LBS search is not available in this build";

    public TencentSearch(Context context) {
    }

    public void geo2address(Geo2AddressParam param, HttpResponseListener listener) {
        listener.onFailure(ERROR_UNAVAILABLE, UNAVAILABLE, null);
    }

    public void search(SearchParam param, HttpResponseListener listener) {
        listener.onFailure(ERROR_UNAVAILABLE, UNAVAILABLE, null);
    }
}
