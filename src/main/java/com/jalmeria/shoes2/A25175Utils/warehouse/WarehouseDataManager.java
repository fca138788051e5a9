/*
 * Turns a list of warehouse beans into a three-level lookup (warehouse, directory, detail) held by
 * a lazily created singleton. A caller passes the beans to setSource and then calls buildIndex.
 * buildIndex fills the top-level list and two maps, both keyed by an entry's id concatenated with
 * its name. getCities and getDistricts then look up the children of a chosen entry. The source is
 * dropped after each build, so setSource has to come before every buildIndex.
 */
package com.jalmeria.shoes2.A25175Utils.warehouse;

import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WarehouseDataManager {

    private List<WarehouseEntry> warehouses = new ArrayList<>();

    /**
     * Maps a warehouse key to its directory entries; id "7" with name "North" gives the key
     * "7North". Warehouses without directories get no key here, so getCities returns null for
     * them.
     */
    private HashMap<String, ArrayList<WarehouseEntry>> directoryMap = new HashMap<>();

    /**
     * Maps a directory key, built the same way, to its detail entries; every indexed directory
     * gets a list here with at least one entry.
     */
    private HashMap<String, ArrayList<WarehouseEntry>> detailMap = new HashMap<>();

    private static WarehouseDataManager instance;

    private static List<WareHouseBean> source;

    private WarehouseDataManager() {

    }

    public final static WarehouseDataManager getInstance() {
        // Locking on the class makes the null check and the creation one step, so concurrent first
        // calls get the same instance.
        synchronized (WarehouseDataManager.class) {
            if (instance == null) {
                instance = new WarehouseDataManager();
            }
            return instance;
        }
    }

    public static void setSource(List<WareHouseBean> source) {
        WarehouseDataManager.source = source;
    }

    public List<WarehouseEntry> getDistricts(WarehouseEntry key) {
        return detailMap.get(key.id + key.name);
    }

    public List<WarehouseEntry> getCities(WarehouseEntry key) {
        return directoryMap.get(key.id + key.name);
    }

    public List<WarehouseEntry> getWarehouses() {
        return warehouses;
    }

    public void buildIndex() {
        // All three collections are emptied first, so a rebuild replaces the previous index
        // instead of adding to it.
        warehouses.clear();
        directoryMap.clear();
        detailMap.clear();
        for (WareHouseBean warehouse : source) {
            WarehouseEntry warehouseEntry = new WarehouseEntry(warehouse.getId(), warehouse.getName());
            warehouses.add(warehouseEntry);
            List<WareHouseBean.DirectoryBean> directorys = warehouse.getDirectory();
            // A warehouse with no directories still appears in the top-level list but gets no
            // entry in directoryMap.
            if (directorys == null || directorys.isEmpty()) {
                continue;
            }
            String key = warehouse.getId() + warehouse.getName();
            ArrayList<WarehouseEntry> cities = new ArrayList<>();
            for (WareHouseBean.DirectoryBean city : directorys) {
                WarehouseEntry cityEntry = new WarehouseEntry(city.getId(), city.getName());
                cities.add(cityEntry);
                key = city.getId() + city.getName();
                List<WareHouseBean.DirectoryBean.DetailBean> districts = city.getDetail();
                ArrayList<WarehouseEntry> districtList = new ArrayList<>();
                if (districts == null || districts.isEmpty()) {
                    // A directory without details is offered as its own single detail, so the
                    // third level is never empty and the id then chosen is the directory's id.
                    WarehouseEntry districtEntry = new WarehouseEntry(city.getId(), city.getName());
                    districtList.add(districtEntry);
                    detailMap.put(key, districtList);
                    continue;
                }
                for (WareHouseBean.DirectoryBean.DetailBean district : districts) {
                    WarehouseEntry districtEntry = new WarehouseEntry(district.getId(), district.getName());
                    districtList.add(districtEntry);
                }
                detailMap.put(key, districtList);
            }
            directoryMap.put(warehouse.getId() + warehouse.getName(), cities);
        }
        // Releases the bean list once it is indexed; the entries keep only the id and name
        // strings.
        source = null;
    }

    public static class WarehouseEntry {

        String id;

        String name;

        public WarehouseEntry(String id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public boolean equals(Object object) {
            if (object instanceof WarehouseEntry) {
                return this.name.equals(((WarehouseEntry) object).name) && this.id.equals(((WarehouseEntry) object).id);
            } else {
                return super.equals(object);
            }
        }

        /**
         * Returns the name only, so the id never shows where the entry is rendered as text.
         */
        @Override
        public String toString() {
            return this.name;
        }
    }

}
