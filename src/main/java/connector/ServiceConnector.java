package connector;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The side panel's database. The column order is the one the pages read by index: favapp is
 * (id, packagename) and favcall is (id, name, number, image).
 */
public class ServiceConnector extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "sideview.db";
    public static final int DATABASE_VERSION = 1;

    public SQLiteDatabase database;

    public ServiceConnector(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS favapp (id INTEGER PRIMARY KEY AUTOINCREMENT, packagename TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS favcall (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, number TEXT, image TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema, so there is nothing to migrate.
    }

    /**
     * Creates the database file and its tables (through onCreate) when they do not exist yet.
     */
    public void initialize() {
        getWritableDatabase();
    }

    /**
     * Keeps the open read-write database; throws when it cannot be opened.
     */
    public void connect() {
        database = getWritableDatabase();
    }

    /**
     * Opens the database again if it was closed since connect.
     */
    public void open() {
        if (!database.isOpen()) {
            connect();
        }
    }
}
