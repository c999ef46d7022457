package model;

/**
 * One row of the favapp table: its id and the stored package name.
 */
public class AppEntry {

    public String id;
    public String packageName;

    public AppEntry(String id, String packageName) {
        this.id = id;
        this.packageName = packageName;
    }
}
