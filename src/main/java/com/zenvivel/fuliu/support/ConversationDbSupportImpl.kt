/*
 * Keeps one reminder flag per target in SQLite. The helper opens conversation.db on first database
 * access and creates the offline_message table at that point.
 */
package com.zenvivel.fuliu.support

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.niubi.interfaces.support.IConversationDbSupport

class ConversationDbSupportImpl(context: Context) :
    SQLiteOpenHelper(context, "conversation.db", null, 1), IConversationDbSupport {

    override fun onCreate(db: SQLiteDatabase) =
        db.execSQL("CREATE TABLE offline_message (target_id TEXT PRIMARY KEY, state INTEGER NOT NULL)")

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * A target with no row reads as false, and so does any stored value other than 1.
     */
    override fun getOfflineMessageState(targetId: String) =
        readableDatabase.rawQuery("SELECT state FROM offline_message WHERE target_id = ?", arrayOf(targetId))
            .use { it.moveToFirst() && it.getInt(0) == 1 }

    /**
     * target_id is the primary key, so INSERT OR REPLACE keeps one row per target. True is stored
     * as 1 and false as 0.
     */
    override fun setOfflineMessageState(targetId: String, state: Boolean) = writableDatabase.execSQL(
        "INSERT OR REPLACE INTO offline_message (target_id, state) VALUES (?, ?)", arrayOf(targetId, if (state) 1 else 0)
    )
}
