/*
 * Describes a three-level area tree: data lists DataBean entries, each DataBean has a cities list,
 * and each CitiesBean has a counties list. Every level carries its own areaID and areaName
 * strings. CountiesBean has no child list, so the tree stops at the third level. A traversal needs
 * a null check on each list, since a list is null until its setter runs.
 */
package com.garrora.wisdomhydrant.entity;

import java.util.List;

/**
 * Unlike AreaList, this holder has no result or msg field, only data.
 */
public class AreaCodeList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String areaID;
        private String areaName;
        /**
         * setCities keeps the list it is given, so adding to the list returned by getCities
         * changes this entry.
         */
        private List<CitiesBean> cities;

        public String getAreaID() {
            return areaID;
        }

        public void setAreaID(String areaID) {
            this.areaID = areaID;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public List<CitiesBean> getCities() {
            return cities;
        }

        public void setCities(List<CitiesBean> cities) {
            this.cities = cities;
        }

        public static class CitiesBean {

            /**
             * The same two field names recur at all three levels, but each level is its own class,
             * so a CitiesBean cannot be stored in a counties list.
             */
            private String areaID;
            private String areaName;
            private List<CountiesBean> counties;

            public String getAreaID() {
                return areaID;
            }

            public void setAreaID(String areaID) {
                this.areaID = areaID;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public List<CountiesBean> getCounties() {
                return counties;
            }

            public void setCounties(List<CountiesBean> counties) {
                this.counties = counties;
            }

            /**
             * Leaf of the tree: just areaID and areaName, with no further nesting.
             */
            public static class CountiesBean {

                private String areaID;
                private String areaName;

                public String getAreaID() {
                    return areaID;
                }

                public void setAreaID(String areaID) {
                    this.areaID = areaID;
                }

                public String getAreaName() {
                    return areaName;
                }

                public void setAreaName(String areaName) {
                    this.areaName = areaName;
                }
            }
        }
    }
}
