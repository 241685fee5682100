/*
 * Keeps two one-column SQLite tables of skin ids in skins.db at schema version 1: one for saved
 * skins and one for unlocked skins. Saved ids can be added, removed and listed. Unlocked ids are
 * only listed; no method here writes that table.
 */
package com.apps.roblox.boysskins.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Local store of the ids of saved (liked) skins and of unlocked skins.
 */
public class RBBS_DataBase extends SQLiteOpenHelper {
    private static final String SAVED = "saved_skins";
    private static final String UNLOCKED = "unlocked_skins";

    public RBBS_DataBase(Context context) {
        super(context, "skins.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // skin_id is the primary key, so each id appears at most once in each table.
        db.execSQL("CREATE TABLE " + SAVED + " (skin_id INTEGER PRIMARY KEY)");
        db.execSQL("CREATE TABLE " + UNLOCKED + " (skin_id INTEGER PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addSkin(int skinId) {
        ContentValues values = new ContentValues();
        values.put("skin_id", skinId);
        // CONFLICT_IGNORE turns a repeat save of an id already present into a no-op instead of an
        // error.
        getWritableDatabase().insertWithOnConflict(SAVED, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void deleteSkin(int skinId) {
        getWritableDatabase().delete(SAVED, "skin_id = ?", new String[]{String.valueOf(skinId)});
    }

    public ArrayList<Integer> getSavedSkinIds() {
        return ids(SAVED);
    }

    public ArrayList<Integer> getUnlockedSkinIds() {
        return ids(UNLOCKED);
    }

    private ArrayList<Integer> ids(String table) {
        ArrayList<Integer> ids = new ArrayList<>();
        // Try-with-resources closes the cursor even if reading throws. An empty table gives an
        // empty list, not null.
        try (Cursor cursor = getReadableDatabase().query(table, new String[]{"skin_id"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
        }
        return ids;
    }
}
