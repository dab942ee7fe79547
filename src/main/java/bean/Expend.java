/*
 * Unlike the other types in this package, this is a plain mutable holder: id, title and type each
 * have both a getter and a setter, with no validation.
 */
package bean;

public class Expend {

    private int id;
    private String title;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
