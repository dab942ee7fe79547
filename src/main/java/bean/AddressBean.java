/*
 * A mutable holder for a point's latitude and longitude, plus a title and a text, with a getter
 * and a setter for each. Both coordinates stay at 0.0 until set.
 */
package bean;

public class AddressBean {

    private double latitude;
    private double longitude;
    private String text;
    private String title;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
