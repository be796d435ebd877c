package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the guide database (epg.db) for EpgStore: one meta row per playlist, the guide's channel
 * ids, their normalised display names and the stored programmes (times in seconds).
 */
public final class EpgDbHelper extends SQLiteOpenHelper {

    public EpgDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // meta is replaced per playlist and chan ignores repeats, so both need their keys unique.
        db.execSQL("CREATE TABLE IF NOT EXISTS meta(pl TEXT PRIMARY KEY, updated INTEGER, url TEXT, n INTEGER, err TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS chan(pl TEXT, lid TEXT, PRIMARY KEY(pl, lid))");
        db.execSQL("CREATE TABLE IF NOT EXISTS cname(pl TEXT, norm TEXT, lid TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS prog(pl TEXT, lid TEXT, st INTEGER, en INTEGER, title TEXT, descr TEXT)");
        db.execSQL("CREATE INDEX IF NOT EXISTS cname_norm ON cname(pl, norm)");
        db.execSQL("CREATE INDEX IF NOT EXISTS prog_chan ON prog(pl, lid, st)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The guide is a cache that the next refresh downloads again.
        for (String table : new String[]{"meta", "chan", "cname", "prog"}) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }
}
