package model;

/**
 * One row of the favcall table. image is the contact photo as Base64 PNG, or empty when the
 * contact had none.
 */
public class FavoriteCall {

    public String id;
    public String name;
    public String number;
    public String image;

    public FavoriteCall(String id, String name, String number, String image) {
        this.id = id;
        this.name = name;
        this.number = number;
        this.image = image;
    }
}
