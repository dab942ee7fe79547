/*
 * Read-only three-level tree: each top-level DataBean has an id, a name and a list of
 * CityListBean. Each CityListBean holds its own list of AreaListBean leaves, which have just an id
 * and a name. Lists at any level can be null, so walking down the tree needs a null check before
 * each loop.
 */
package bean;

import java.util.List;

public class cityBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<CityListBean> cityList;
        private int id;
        private String name;

        public List<CityListBean> getCityList() {
            return cityList;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public static class CityListBean {

            private List<AreaListBean> areaList;
            private int id;
            private String name;

            public List<AreaListBean> getAreaList() {
                return areaList;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * Leaf level; it holds no further list.
             */
            public static class AreaListBean {

                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
