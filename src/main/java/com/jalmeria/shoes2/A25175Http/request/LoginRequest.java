/*
 * Holds the relative paths and key names for login, company-name lookup, version listing and
 * registration, in the same PATH-plus-Params layout as the other request classes, each key's value
 * equal to its field name.
 */
package com.jalmeria.shoes2.A25175Http.request;

public class LoginRequest {
    /**
     * customerLogin and employeeLogin share one path and identical keys, so the requests differ
     * only in the values supplied, such as type.
     */
    public final static class customerLogin {
        public final static String PATH = "mobile/login/login";

        public final static class Params {
            public final static String username = "username";
            public final static String password = "password";
            public final static String type = "type";
            public final static String cmp = "cmp";
        }
    }

    public final static class employeeLogin {
        public final static String PATH = "mobile/login/login";

        public final static class Params {
            public final static String username = "username";
            public final static String password = "password";
            public final static String type = "type";
            public final static String cmp = "cmp";
        }
    }

    public final static class getCompanyName {
        public final static String PATH = "mobile/login/company";

        public final static class Params {
            public final static String cmp = "cmp";
        }
    }

    /**
     * tryLogin uses its own path but the same four keys as the two login classes.
     */
    public final static class tryLogin {
        public final static String PATH = "mobile/login/tryLogin";

        public final static class Params {
            public final static String username = "username";
            public final static String password = "password";
            public final static String type = "type";
            public final static String cmp = "cmp";
        }
    }

    /**
     * listOpenVersion sits under emp/login/ like register, while the other calls here use
     * mobile/login/.
     */
    public final static class listOpenVersion {
        public final static String PATH = "emp/login/listOpenVersion";

        public final static class Params {
            public final static String username = "username";
            public final static String password = "password";
            public final static String cmp = "cmp";
        }
    }

    /**
     * register sends phone rather than username and has no cmp key; companyName and version are
     * its other two keys.
     */
    public final static class register {
        public final static String PATH = "emp/login/register";

        public final static class Params {
            public final static String password = "password";
            public final static String phone = "phone";
            public final static String companyName = "companyName";
            public final static String version = "version";
        }
    }

}
