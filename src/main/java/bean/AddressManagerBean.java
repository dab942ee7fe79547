/*
 * Holds a list of saved addresses with no response code field. The list can be filled only by
 * reflection, because the class offers getters alone.
 */
package bean;

import java.util.List;

public class AddressManagerBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Each address keeps numeric province, city and county values alongside their names, so both
     * forms are available. isDefault is an int, not a boolean, and tel is kept as text.
     */
    public static class DataBean {

        private String address;
        private int city;
        private String cityName;
        private int county;
        private String countyName;
        private int id;
        private int isDefault;
        private String name;
        private int province;
        private String provinceName;
        private String tel;

        public String getAddress() {
            return address;
        }

        public int getCity() {
            return city;
        }

        public String getCityName() {
            return cityName;
        }

        public int getCounty() {
            return county;
        }

        public String getCountyName() {
            return countyName;
        }

        public int getId() {
            return id;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public String getName() {
            return name;
        }

        public int getProvince() {
            return province;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getTel() {
            return tel;
        }
    }
}
