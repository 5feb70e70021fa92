/*
 * Holds result and msg strings and a three-level area tree. DataBean entries hold ChildrenBean
 * lists, which in turn hold ChildrenBeanX lists. Each level keeps its own areaID and areaName.
 * ChildrenBeanX has no children field, so nesting ends at the third level. The shape matches
 * AreaCodeList, but the types are unrelated, and a value from one cannot be placed in the other.
 */
package com.garrora.wisdomhydrant.entity;

import java.util.List;

public class AreaList {

    private List<DataBean> data;
    private String msg;
    private String result;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public static class DataBean {

        private String areaID;
        private String areaName;
        /**
         * Null until set, so a traversal must check it before iterating; a null list and an empty
         * list are different states here.
         */
        private List<ChildrenBean> children;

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

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public static class ChildrenBean {

            private String areaID;
            private String areaName;
            /**
             * Typed with ChildrenBeanX, not ChildrenBean, so a second-level node cannot contain
             * another second-level node; the depth is fixed by the types.
             */
            private List<ChildrenBeanX> children;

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

            public List<ChildrenBeanX> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBeanX> children) {
                this.children = children;
            }

            /**
             * Leaf type with only two strings; it ends every branch.
             */
            public static class ChildrenBeanX {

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
