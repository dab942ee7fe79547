/*
 * Pairs a time string with an int type, both read-only.
 */
package bean;

public class TimeStrBean {

    private String time;
    private int type;

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }
}
