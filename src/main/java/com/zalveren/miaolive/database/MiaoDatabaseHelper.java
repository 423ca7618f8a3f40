/*
 * SQLite helper for the app database "miao.db" at schema version 11. onCreate builds the full
 * schema in one go on a fresh install. onUpgrade migrates older databases through a switch with no
 * breaks: it starts at the old version's case and falls through every later step. hasColumn reads
 * a table's CREATE statement from sqlite_master, so the column-adding steps run only when the
 * column is absent.
 */
package com.zalveren.miaolive.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalveren.miaolive.util.AppLog;

public class MiaoDatabaseHelper extends SQLiteOpenHelper {

    /**
     * 第一次创建：创建数据库 调用   onCreate
     */
    public MiaoDatabaseHelper(Context context) {
        // Raising the version number means adding a matching case to onUpgrade and the same schema
        // change to onCreate.
        super(context, "miao.db", null, 11);
    }

    /**
     * Runs only when the database file has no schema yet. It creates nine tables, including the
     * full-text city table. chat_list uses from_id as its primary key, so it holds one row per
     * sender.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 第一次进入  创建 数据库表
        db.execSQL(" CREATE TABLE IF NOT EXISTS login (id integer primary key autoincrement,  uid text not null,  password text not null,  idx integer not null,  type integer not null, time integer not null ); ");

        //聊天列表
        db.execSQL(" CREATE TABLE IF NOT EXISTS chat_list (from_id integer primary key,  from_name text not null,  from_head text not null,  from_sex integer not null,  from_level integer not null, user_id integer not null, content text not null, time integer not null, unread integer not null, nplatform integer not null); ");

        //聊天记录列表
        db.execSQL(" CREATE TABLE IF NOT EXISTS chat_content (from_id integer not null,  from_name text,  from_head text,  from_sex integer,  from_level integer, to_id integer not null,  to_name text,  to_head text,  to_sex integer,  to_level integer, content text not null, is_read integer, tab_time integer, time integer not null ); ");

        //城市列表
        db.execSQL("CREATE VIRTUAL TABLE city USING fts3 ( suggest_text_1 , suggest_text_2 ); ");

        //用户黑名单列表
        db.execSQL(" CREATE TABLE IF NOT EXISTS black_list (id integer primary key autoincrement,  useridx integer not null, blackidx integer not null, name text not null,  head text not null,  time integer not null ); ");

        // 系统消息列表
        db.execSQL(" CREATE TABLE IF NOT EXISTS system_message (id integer primary key autoincrement,  idx integer not null, contentType integer not null, time text not null, content text,  title text,  imgurl text,  url text ," +
                "  roomId integer ,  serverId integer ,  userIdx integer ,  insertTime long , unRead integer ,  keywords text ); ");

        // 系统消息管理中的未读消息提示（系统消息、评论消息、赞消息）
        db.execSQL(" CREATE TABLE IF NOT EXISTS sysmessage_reddot (id integer primary key autoincrement,  idx integer not null, sysFlag integer not null, commentFlag integer not null, praiseFlag integer ); ");

        // 退房后关注收集
        db.execSQL(" CREATE TABLE IF NOT EXISTS exit_room_follow (id integer primary key autoincrement,  useridx integer not null, exitTime long); ");

        // 常用礼物ID
        db.execSQL(" CREATE TABLE IF NOT EXISTS common_gift (giftId integer primary key,  useridx integer not null, sendTime long not null); ");

        AppLog.info("dbhelper", "SQLiteOpenHelper onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AppLog.info("dbhelper", "SQLiteOpenHelper onUpgrade   oldVersion=" + oldVersion + "  newVersion=" + newVersion);
        // Entry depends only on oldVersion, and every later case runs after it. For example,
        // oldVersion 8 creates exit_room_follow and common_gift, then adds keywords and nplatform
        // if they are missing.
        switch (oldVersion) {
            // Unlike the other steps, this CREATE has no IF NOT EXISTS, so it relies on a
            // version-1 database having no city table yet.
            case 1: {
                //城市列表
                db.execSQL("CREATE VIRTUAL TABLE city USING fts3 ( suggest_text_1 , suggest_text_2 ); ");
            }
            case 2: {
                //用户黑名单列表
                db.execSQL(" CREATE TABLE IF NOT EXISTS black_list (id integer primary key autoincrement,  useridx integer not null, blackidx integer not null, name text not null,  head text not null,  time integer not null ); ");
            }
            // This creates system_message with every column, so for databases coming from version
            // 3 the later ALTER steps for imgurl, title, unRead and keywords find the columns
            // present and are skipped.
            case 3: {
                //系统消息列表
                db.execSQL(" CREATE TABLE IF NOT EXISTS system_message (" +
                        "id integer primary key autoincrement,  " +
                        "idx integer not null, " +
                        "contentType integer not null, " +
                        "time text not null, " +
                        "content text,  " +
                        "title text,  " +
                        "imgurl text,  " +
                        "url text ," +
                        "  roomId integer ," +
                        "  serverId integer ," +
                        "  userIdx integer ," +
                        "  insertTime long ," +
                        " unRead integer , " +
                        " keywords text" +
                        " ); ");
            }
            case 4: {
                // 系统消息管理中的未读消息提示（系统消息、评论消息、赞消息）
                db.execSQL(" CREATE TABLE IF NOT EXISTS sysmessage_reddot (id integer primary key autoincrement,  idx integer not null, sysFlag integer not null, commentFlag integer not null, praiseFlag integer ); ");
            }

            case 5: {
                // 聊天记录表添加 tab_time 字段
                if (!hasColumn(db, "chat_content", "tab_time")) {
                    // SQLite rejects ADD COLUMN for a column that already exists, which is why
                    // each ALTER here is guarded by hasColumn.
                    db.execSQL("alter table chat_content add tab_time integer");
                }

                // 系统消息添加 imgurl字段
                if (!hasColumn(db, "system_message", "imgurl")) {
                    db.execSQL("alter table system_message add imgurl integer");
                }
            }

            case 6: {
                // 系统消息添加 title字段
                if (!hasColumn(db, "system_message", "title")) {
                    db.execSQL("alter table system_message add title text");
                }
            }

            case 7: {
                // 系统消息添加 unRead字段
                if (!hasColumn(db, "system_message", "unRead")) {
                    db.execSQL("alter table system_message add unRead integer");
                }
            }

            // Without braces this case still falls through to case 9, like the braced ones.
            case 8:
                // 退房后关注收集
                db.execSQL(" CREATE TABLE IF NOT EXISTS exit_room_follow (id integer primary key autoincrement,  useridx integer not null, exitTime long); ");
                // 常用礼物ID
                db.execSQL(" CREATE TABLE IF NOT EXISTS common_gift (giftId integer primary key,  useridx integer not null, sendTime long not null); ");

            case 9: {
                // 系统消息添加 keywords字段
                if (!hasColumn(db, "system_message", "keywords")) {
                    db.execSQL("alter table system_message add keywords text");
                }
            }
            case 10: {
                // 聊天列表新增平台数据字段
                if (!hasColumn(db, "chat_list", "nplatform")) {
                    db.execSQL("alter table chat_list add nplatform integer");
                }
            }
            // Reached directly only when oldVersion is outside 1 to 10.
            default:
                break;
        }


        // Runs after the switch on every upgrade, whatever the old version.
        if (!hasColumn(db, "system_message", "imgurl")) {
            db.execSQL("alter table system_message add imgurl integer");
        }
    }

    /**
     * 检查给定字段是否存在于指定表的建表语句中
     */
    public boolean hasColumn(SQLiteDatabase db, String tableName, String columnName) {
        // The table name is bound as a parameter rather than joined into the SQL.
        String sql = "select sql from sqlite_master where type = 'table' and name = ?";
        Cursor cur = db.rawQuery(sql, new String[]{tableName});
        String ret = null;
        try {
            if ((cur != null) && (cur.moveToFirst())) {
                // The sql column holds the table's CREATE statement, which SQLite updates to
                // include columns added later by ALTER TABLE.
                ret = cur.getString(cur.getColumnIndex("sql"));
            }
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        // This is a substring match on the whole statement, and it returns false when the table
        // does not exist. For example, "idx" counts as present in black_list because "useridx" and
        // "blackidx" contain it.
        return ((ret != null) && (ret.contains(columnName)));
    }
}
