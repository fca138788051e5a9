/*
 * Holds a named model with a list of process entries. Each entry carries two prices as strings,
 * role names, roles, ids and two lists keyed by role. ProcessBean has setters for most fields but
 * not for prid or rolePrices, which can only be read. RolePricesBean is read-only, while every
 * field of RoleProcessBean, including its checked flag, can be set. ProductBean2 reuses
 * ProcessBean as the element of its own process list.
 */
package com.jalmeria.shoes2.A25175Bean.Meter;

import java.util.List;

public class ProcessModelBean {
    private String name;
    private List<ProcessBean> process;

    public String getName() {
        return name;
    }

    public List<ProcessBean> getProcess() {
        return process;
    }

    /**
     * One process entry; the same type is the element of ProductBean2's process list, so a change
     * to its fields affects both places.
     */
    public static class ProcessBean {
        private String name;
        private String jump;
        /**
         * price1 and price2 are kept as strings, so any arithmetic on them needs parsing first,
         * and a value never filled stays null.
         */
        private String price1;
        private String price2;
        private List<String> roleNames;
        /**
         * id and prid are primitives, so they read as 0 rather than null when never set.
         */
        private int id;
        private int prid;
        /**
         * rolePrices has only a getter, unlike roleProcessBean below, whose list reference callers
         * can replace through its setter.
         */
        private List<RolePricesBean> rolePrices;
        private List<RoleProcessBean> roleProcessBean;
        private List<String> roles;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public String getPrice1() {
            return price1;
        }

        public void setPrice1(String price1) {
            this.price1 = price1;
        }

        public String getPrice2() {
            return price2;
        }

        public void setPrice2(String price2) {
            this.price2 = price2;
        }

        public List<String> getRoleNames() {
            return roleNames;
        }

        public void setRoleNames(List<String> roleNames) {
            this.roleNames = roleNames;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPrid() {
            return prid;
        }

        public List<RolePricesBean> getRolePrices() {
            return rolePrices;
        }

        public List<RoleProcessBean> getRoleProcessBean() {
            return roleProcessBean;
        }

        public void setRoleProcessBean(List<RoleProcessBean> roleProcessBean) {
            this.roleProcessBean = roleProcessBean;
        }

        public List<String> getRoles() {
            return roles;
        }

        public void setRoles(List<String> roles) {
            this.roles = roles;
        }
    }

    /**
     * Price pair for the role named by roleId, with getters only, so instances are read as
     * received.
     */
    public static class RolePricesBean {
        private String price1;
        private String price2;
        private String roleId;

        public String getPrice1() {
            return price1;
        }

        public String getPrice2() {
            return price2;
        }

        public String getRoleId() {
            return roleId;
        }
    }

    /**
     * Editable row for one role: both prices, the role's id and name, and a checked flag that is
     * false until set.
     */
    public static class RoleProcessBean {
        private String price1;
        private String price2;
        private boolean checked;
        private String id;
        private String name;

        public String getPrice1() {
            return price1;
        }

        public void setPrice1(String price1) {
            this.price1 = price1;
        }

        public String getPrice2() {
            return price2;
        }

        public void setPrice2(String price2) {
            this.price2 = price2;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
