// Stand-in for Tencent LBS search's SearchParam: a keyword searched within a region.
package com.tencent.lbssearch.object.param;

/**
 * These values are only stored, unlike the real class, whose values become the request query.
 */
public class SearchParam {
    private final String keyword;
    private final Region boundary;

    public SearchParam(String keyword, Region boundary) {
        this.keyword = keyword;
        this.boundary = boundary;
    }

    public static class Region {
        private final String region;
        private boolean autoExtend = true;

        public Region(String region) {
            this.region = region;
        }

        public Region autoExtend(boolean autoExtend) {
            this.autoExtend = autoExtend;
            return this;
        }
    }
}
