/*
 * Keeps the app's local SQLite data and gives the rest of the app one shared accessor for it. The
 * data covers saved logins, the recent-chat list and its messages, a city search table, a
 * blacklist, system messages and their red-dot flags, exit-room times and recently sent gifts.
 * Each database method brackets its work with openDatabase and closeDatabase, which share a
 * reference count, so the connection stays open while any call is still running. The recent-chat
 * list is also cached in memory: getRecentUsers loads it once, and later chat saves and read marks
 * update the cache and the table together. Most queries are scoped to the logged-in user's idx
 * from User.get().
 */
package com.zalveren.miaolive.database;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;

import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.CityInfo;
import com.zalveren.miaolive.model.MessageInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.SimpleUser;
import com.zalveren.miaolive.model.SysMessageRedDot;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserBase;
import com.zalveren.miaolive.model.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Singleton; getInstance creates it and sets up the shared city projection map in the same step.
 */
public class LocalDbManager {

    /**
     * Maps the column names callers ask for in city queries to SQL expressions; static, built once
     * in getInstance and used by queryCities.
     */
    private static HashMap<String, String> projectionMap = null;

    private static LocalDbManager instance = null;

    /**
     * Counts open requests now in progress; the database is opened when the count goes from 0 to 1
     * and closed when it returns to 0.
     */
    private AtomicInteger openCount = new AtomicInteger();

    private MiaoDatabaseHelper helper;

    /**
     * Shared connection, valid only while openCount is above zero.
     */
    private SQLiteDatabase database;

    /**
     * In-memory copy of the recent-chat list; null until getRecentUsers loads it or setRecentUsers
     * sets it, and saveRecentChat and the unread methods update the cache only when it is
     * non-null.
     */
    private List<RoomUser> recentUsers = null;

    private LocalDbManager(Context context) {
        helper = new MiaoDatabaseHelper(context);
    }

    /**
     * Double-checked locking: only the first caller's context builds the helper, and later calls
     * return the same instance whatever context they pass.
     */
    public static LocalDbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalDbManager.class) {
                if (instance == null) {
                    instance = new LocalDbManager(context);
                    projectionMap = buildProjectionMap();
                }
            }
        }
        return instance;
    }

    /**
     * _ID and the intent data id both come from SQLite's rowid, and the icon column is a constant
     * quoted resource URI for an icon drawable, so every suggestion row shows the same icon.
     */
    private static HashMap<String, String> buildProjectionMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(BaseColumns._ID, "rowid AS " + BaseColumns._ID);
        map.put(SearchManager.SUGGEST_COLUMN_TEXT_1, "suggest_text_1");
        map.put(SearchManager.SUGGEST_COLUMN_TEXT_2, "suggest_text_2");
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                + "://com.zalveren.wanfenglive/drawable/dot_search");
        map.put(SearchManager.SUGGEST_COLUMN_ICON_1, "'" + uri + "' AS "
                + SearchManager.SUGGEST_COLUMN_ICON_1);
        map.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID, "rowid AS "
                + SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID);
        return map;
    }

    /**
     * Synchronized with closeDatabase, so the counter change and the open or close happen
     * together; a second caller while the count is 1 or more reuses the existing connection.
     */
    private synchronized void openDatabase() {
        if (openCount.incrementAndGet() == 1) {
            database = helper.getWritableDatabase();
        }
    }

    /**
     * Closes only when the last open request ends, so one method cannot close a connection that
     * another is still using.
     */
    private synchronized void closeDatabase() {
        if (openCount.decrementAndGet() == 0) {
            database.close();
        }
    }

    // 把登陆的帐号密码存到本地
    public void saveLogin(String uid, String pwd, long idx, int loginType, long logintime) {
        openDatabase();
        ContentValues values = new ContentValues();
        // Both id and idx get the same idx value, so deleteLogin and updateLoginPassword can look
        // a row up by that value.
        values.put("id", idx);
        values.put("uid", uid);
        values.put("password", pwd);
        values.put("idx", idx);
        values.put("type", loginType);
        values.put("time", logintime);
        // replaceOrThrow inserts or replaces a row that clashes on a unique key, and throws
        // SQLException if the write fails.
        database.replaceOrThrow("login", null, values);
        closeDatabase();
    }

    // 删除登陆的本地记录
    public void deleteLogin(long id) {
        openDatabase();
        database.delete("login", "id=?", new String[]{String.valueOf(id)});
        closeDatabase();
    }

    public void updateLoginPassword(long id, String pwd) {
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("password", pwd);
        database.update("login", values, "id=?", new String[]{String.valueOf(id)});
        closeDatabase();
    }

    // 获取最后一次登陆的帐号
    public SimpleUser getLastLogin() {
        openDatabase();
        // Newest login first by the stored time, so the first row is the most recent one.
        Cursor cursor = database.rawQuery(" select * from login order by time desc ; ", null);
        cursor.moveToFirst();
        SimpleUser simpleUser = null;
        // An empty login table leaves simpleUser null, so callers get null when no login was ever
        // saved.
        if (!cursor.isAfterLast()) {
            String uid = cursor.getString(cursor.getColumnIndexOrThrow("uid"));
            String pwd = cursor.getString(cursor.getColumnIndexOrThrow("password"));
            int loginType = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
            // idx is read back as an int even though saveLogin stores it from a long.
            int idx = cursor.getInt(cursor.getColumnIndexOrThrow("idx"));
            simpleUser = new SimpleUser();
            simpleUser.setIdx(idx);
            simpleUser.setUid(uid);
            simpleUser.setPassword(pwd);
            simpleUser.setLoginType(loginType);
        }
        cursor.close();
        closeDatabase();
        return simpleUser;
    }

    /**
     * 保存会话
     *
     * @param user   会话对象
     * @param read   是否已读
     */
    public void saveRecentChat(RoomUser user, String content, boolean read) {
        int userid = User.get().getIdx();
        // The cache is updated only after it has been loaded; otherwise only the table is written,
        // and the next getRecentUsers call reads the new row.
        if (recentUsers != null) {
            boolean replace = false;
            for (RoomUser item : recentUsers) {
                // A matching entry is moved to the front and updated in place, so the passed user
                // object is not stored; break ends the loop right after the list is changed.
                if (item.getIdx() == user.getIdx()) {
                    recentUsers.remove(item);
                    item.setRecentContent(content);
                    item.setChatTime(new Date(System.currentTimeMillis()));
                    if (!read) {
                        item.setUnreadCount(item.getUnreadCount() + 1);
                    }
                    recentUsers.add(0, item);
                    replace = true;
                    break;
                }
            }
            if (!replace) {
                user.setRecentContent(content);
                user.setChatTime(new Date(System.currentTimeMillis()));
                if (!read) {
                    // A new entry starts at 1 unread only when read is false; otherwise it keeps
                    // whatever count the passed object already had.
                    user.setUnreadCount(1);
                }
                recentUsers.add(0, user);
            }
        }

        // 再更新本地数据库
        openDatabase();
        // Reads the stored unread count for this partner so it can be carried over; e.g. a stored
        // 2 with read false becomes 3, and with no row it starts from 0.
        Cursor cursor = database.rawQuery(
                " select unread from chat_list where from_id = " + user.getIdx() + " ; ", null);
        cursor.moveToFirst();
        int unread = 0;
        if (!cursor.isAfterLast()) {
            unread = cursor.getInt(0);
        }
        cursor.close();
        if (!read) {
            unread += 1;
        }

        ContentValues values = new ContentValues();
        values.put("from_id", user.getIdx());
        values.put("from_name", user.getNickname());
        // A null photo is stored as an empty string, so getRecentUsers reads back "" instead of
        // null.
        if (user.getPhoto() == null) {
            values.put("from_head", "");
        } else {
            values.put("from_head", user.getPhoto());
        }
        values.put("from_sex", user.getSex());
        values.put("from_level", user.getLevel());
        values.put("content", content);
        values.put("time", System.currentTimeMillis());
        values.put("unread", unread);
        values.put("nplatform", user.getPlatform());
        values.put("user_id", userid);
        // Replaces the partner's existing summary row when it clashes on a unique key, which keeps
        // one row per conversation with the newest content and time.
        database.replaceOrThrow("chat_list", null, values);
        closeDatabase();
    }

    /**
     * Clears the unread count for one partner in the cache and sets unread to 0 on every chat_list
     * row whose from_id matches.
     */
    public void markChatRead(int fromUserId) {
        if (recentUsers != null) {
            for (RoomUser item : recentUsers) {
                if (item.getIdx() == fromUserId) {
                    item.setUnreadCount(0);
                    break;
                }
            }
        }
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("unread", 0);
        database.update("chat_list", values, "from_id=?", new String[]{String.valueOf(fromUserId)});
        closeDatabase();
    }

    /**
     * 清除所有未读消息
     */
    public void clearAllUnread() {
        if (recentUsers != null) {
            for (RoomUser item : recentUsers) {
                item.setUnreadCount(0);
            }
        }
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("unread", 0);
        // Only the logged-in user's rows are reset in the table, while every cached entry is set
        // to 0.
        database.update("chat_list", values, "user_id=?",
                new String[]{String.valueOf(User.get().getIdx())});
        closeDatabase();
    }

    /**
     * 清除超过3天的会话
     */
    private void deleteExpiredChats() {
        // 3 days is 1000*60*60*24*3 = 259,200,000 ms; summary rows and messages with a time at or
        // before that cutoff are deleted.
        long threeDayAgo = System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 3;
        openDatabase();
        database.delete("chat_list", "time<=?", new String[]{String.valueOf(threeDayAgo)});
        database.delete("chat_content", "time<=?", new String[]{String.valueOf(threeDayAgo)});
        closeDatabase();
    }

    /**
     * Returns the cached list object itself, so later changes made through saveRecentChat are
     * visible to anyone holding it.
     */
    public List<RoomUser> getRecentUsers() {
        if (recentUsers != null) {
            return recentUsers;
        }

        // Expired chats are purged only on this first load, before the rows are read.
        deleteExpiredChats();

        int userId = User.get().getIdx();
        openDatabase();
        // Newest conversation first, matching the front insertion that saveRecentChat uses.
        Cursor cursor = database.rawQuery(
                " select * from chat_list where user_id = " + userId + " order by time desc ; ",
                null);
        recentUsers = new ArrayList<RoomUser>();
        while (cursor.moveToNext()) {
            RoomUser item = new RoomUser();
            int currentId = cursor.getInt(cursor.getColumnIndexOrThrow("user_id"));
            item.setUserIdx(currentId);
            item.setIdx(cursor.getInt(cursor.getColumnIndexOrThrow("from_id")));
            item.setNickname(cursor.getString(cursor.getColumnIndexOrThrow("from_name")));
            item.setPhoto(cursor.getString(cursor.getColumnIndexOrThrow("from_head")));
            item.setSex(cursor.getInt(cursor.getColumnIndexOrThrow("from_sex")));
            item.setPlatform(cursor.getInt(cursor.getColumnIndexOrThrow("nplatform")));
            item.setLevel(cursor.getInt(cursor.getColumnIndexOrThrow("from_level")));
            item.setRecentContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
            item.setUnreadCount(cursor.getInt(cursor.getColumnIndexOrThrow("unread")));
            long millis = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
            item.setChatTime(new Date(millis));
            // grandLevel is not stored in chat_list and is always set to 1 here.
            item.setGrandLevel(1);
            recentUsers.add(item);
        }
        cursor.close();
        closeDatabase();
        return recentUsers;
    }

    /**
     * Replaces the cache outright; passing null makes the next getRecentUsers call reload from the
     * table.
     */
    public void setRecentUsers(List<RoomUser> users) {
        recentUsers = users;
    }

    public void saveChat(Chat chat) {
        // Must open before getLastChatTime, which queries the shared database field without
        // opening it.
        openDatabase();
        long lastChattime = getLastChatTime(chat);
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("from_id", chat.getFromUserIdx());
        values.put("to_id", chat.getToUserIdx());
        values.put("content", chat.getContent());
        values.put("time", now);
        values.put("from_level", chat.getFromLevel());
        values.put("to_level", chat.getToLevel());
        // 距上一条带时间标签的消息超过5分钟时显示时间
        if (lastChattime == 0 || ((now - lastChattime) >= 300000L)) {
            values.put("tab_time", 1);
        } else {
            values.put("tab_time", 0);
        }
        database.replaceOrThrow("chat_content", null, values);
        closeDatabase();
    }

    /**
     * Needs the database already open, so it is only called from saveChat between its open and
     * close.
     */
    private long getLastChatTime(Chat chat) {
        long time = 0;
        // Matches messages in either direction between the two users, but only those carrying a
        // time tag; limit 0,1 keeps the newest one, so the loop runs at most once and 0 means none
        // was found.
        Cursor cursor = database.rawQuery(
                " select * from chat_content where ((from_id = '" + chat.getToUserIdx()
                        + "' and to_id = '" + chat.getFromUserIdx() + "') or (to_id = '"
                        + chat.getToUserIdx() + "' and from_id = '" + chat.getFromUserIdx()
                        + "')) and tab_time=1 order by time desc limit 0,1", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
            cursor.moveToNext();
        }
        cursor.close();
        return time;
    }

    /**
     * Returns the newest message in either direction between the chat's two users, or null if
     * there is none.
     */
    public Chat getLatestChat(Chat chat, RoomUser currentUser) {
        openDatabase();
        Chat item = null;
        Cursor cursor = database.rawQuery(
                " select * from chat_content where (from_id = '" + chat.getToUserIdx()
                        + "' and to_id = '" + chat.getFromUserIdx() + "') or (to_id = '"
                        + chat.getToUserIdx() + "' and from_id = '" + chat.getFromUserIdx()
                        + "') order by time desc limit 0,1", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            item = new Chat();
            item.setContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
            item.setFromUserIdx(cursor.getInt(cursor.getColumnIndexOrThrow("from_id")));
            // The sender's photo comes from currentUser or from the logged-in user; a sender
            // matching neither leaves fromHead unset.
            if (item.getFromUserIdx() == currentUser.getIdx()) {
                item.setFromHead(currentUser.getPhoto());
            } else if (item.getFromUserIdx() == User.get().getIdx()) {
                item.setFromHead(User.get().getPhoto());
            }
            long time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
            item.setTime(new Date(time));
            item.setToUserIdx(cursor.getInt(cursor.getColumnIndexOrThrow("to_id")));
            int tab_time = cursor.getInt(cursor.getColumnIndexOrThrow("tab_time"));
            item.setTab_time(tab_time);
            int level_from = cursor.getInt(cursor.getColumnIndexOrThrow("from_level"));
            int level_to = cursor.getInt(cursor.getColumnIndexOrThrow("to_level"));
            item.setFromLevel(level_from);
            item.setToLevel(level_to);
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return item;
    }

    /**
     * @return 会话记录
     */
    public List<Chat> getChatHistory(RoomUser currentUser, User chatUser) {
        List<Chat> list = new ArrayList<Chat>();
        openDatabase();
        Cursor cursor = database.rawQuery(
                " select * from chat_content where (from_id = '" + currentUser.getIdx()
                        + "' and to_id = '" + chatUser.getIdx() + "') or (to_id = '"
                        + currentUser.getIdx() + "' and from_id = '" + chatUser.getIdx()
                        + "') order by time asc", null);
        while (cursor.moveToNext()) {
            Chat item = new Chat();
            item.setContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
            item.setFromUserIdx(cursor.getInt(cursor.getColumnIndexOrThrow("from_id")));
            // Sender heads come from the two passed users, so a message from anyone else has no
            // head set.
            if (item.getFromUserIdx() == currentUser.getIdx()) {
                item.setFromHead(currentUser.getPhoto());
            } else if (item.getFromUserIdx() == chatUser.getIdx()) {
                item.setFromHead(chatUser.getPhoto());
            }
            long time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
            item.setTime(new Date(time));
            item.setToUserIdx(cursor.getInt(cursor.getColumnIndexOrThrow("to_id")));
            int tab_time = cursor.getInt(cursor.getColumnIndexOrThrow("tab_time"));
            item.setTab_time(tab_time);
            int level_from = cursor.getInt(cursor.getColumnIndexOrThrow("from_level"));
            int level_to = cursor.getInt(cursor.getColumnIndexOrThrow("to_level"));
            item.setFromLevel(level_from);
            item.setToLevel(level_to);
            list.add(item);
        }
        cursor.close();
        closeDatabase();
        return list;
    }

    /**
     * 将城市信息保存到本地数据库
     */
    public void saveCities(List<CityInfo> cities) {
        openDatabase();
        // Clears the table first, so the list passed in becomes the whole city set; an empty list
        // leaves the table empty.
        database.delete("city", null, null);
        // One ContentValues is reused because both keys are overwritten on each pass.
        ContentValues values = new ContentValues();
        for (CityInfo city : cities) {
            values.put("suggest_text_1", city.getName());
            values.put("suggest_text_2", city.getPinyin());
            database.replaceOrThrow("city", null, values);
        }
        closeDatabase();
    }

    /**
     * Uses its own readable database from the helper rather than the counted connection; the
     * returned cursor is already on its first row and the caller must close it.
     */
    private Cursor queryCities(String selection, String[] selectionArgs, String[] columns) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("city");
        // The projection map turns requested names such as _ID into rowid AS _id, so callers can
        // ask for search-suggestion columns directly.
        builder.setProjectionMap(projectionMap);
        Cursor cursor = builder.query(helper.getReadableDatabase(), columns, selection,
                selectionArgs, null, null, null);
        if (cursor == null) {
            return null;
        }
        // No matching row gives null instead of an empty cursor, so callers check for null instead
        // of the count.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        return cursor;
    }

    /**
     * 搜索搜索城市
     *
     * @param query   搜索条件
     * @param columns 需要的列
     * @return Cursor. 城市列表：_ID（Entroid提供的字段，整型），SUGGEST_COLUMN_TEXT_1（城市名称），
     * SUGGEST_COLUMN_TEXT_2（拼音）
     */
    public Cursor searchCities(String query, String[] columns) {
        String selection = SearchManager.SUGGEST_COLUMN_TEXT_1 + " like ? or "
                + SearchManager.SUGGEST_COLUMN_TEXT_2 + " like ?";
        // The query is wrapped in % on both sides for a substring match on the name or the pinyin;
        // for example bei becomes %bei%.
        String[] selectionArgs = new String[]{"%" + query + "%", "%" + query + "%"};
        return queryCities(selection, selectionArgs, columns);
    }

    /**
     * 根据id查询城市
     *
     * @param uri     存放了需要的id
     * @param columns 需要的列
     * @return Cursor. 城市列表：_ID（Entroid提供的字段，整型），SUGGEST_COLUMN_TEXT_1（城市名称），
     * SUGGEST_COLUMN_TEXT_2（拼音）
     */
    public Cursor queryCityByUri(Uri uri, String[] columns) {
        // The last path segment is used as the rowid, e.g. a URI ending in /12 selects the city
        // with rowid 12.
        return queryCities("rowid = ?", new String[]{uri.getLastPathSegment()}, columns);
    }

    public void addBlackUser(UserInfo userInfo) {
        openDatabase();
        ContentValues values = new ContentValues();
        // Each row ties the blacklisted user to the logged-in owner, and the time column drives
        // the 15-day expiry.
        values.put("useridx", User.get().getIdx());
        values.put("blackidx", userInfo.getUserBase().getUserIdx());
        values.put("name", userInfo.getUserBase().getAnchorName());
        values.put("head", userInfo.getUserBase().getSmallPic());
        values.put("time", System.currentTimeMillis());
        database.replaceOrThrow("black_list", null, values);
        closeDatabase();
    }

    public void removeBlackUser(long black_idx) {
        openDatabase();
        // Deletes only the owner's entry, so the same user stays blacklisted for other local
        // accounts.
        database.delete("black_list", "blackidx=? and useridx=?",
                new String[]{String.valueOf(black_idx), String.valueOf(User.get().getIdx())});
        closeDatabase();
    }

    /**
     * 删除超过15天的黑名单 deleteExpiredBlacklist
     */
    private void deleteExpiredBlacklist() {
        // 15 days is 1000*60*60*24*15 = 1,296,000,000 ms, still within int range; rows at or
        // before the cutoff are removed for all owners.
        long threeDayAgo = System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 15;
        openDatabase();
        database.delete("black_list", "time<=?", new String[]{String.valueOf(threeDayAgo)});
        closeDatabase();
    }

    public List<UserInfo> getBlackList() {
        // Purges expired entries first, so the returned list never contains anything older than 15
        // days.
        deleteExpiredBlacklist();
        openDatabase();
        List<UserInfo> lists = new ArrayList<UserInfo>();
        Cursor cursor = database.rawQuery(
                " select * from black_list where useridx=" + User.get().getIdx(), null);
        while (cursor.moveToNext()) {
            UserInfo userInfo = new UserInfo();
            UserBase userBase = new UserBase();
            // Only the id, name and picture are restored; the rest of each UserBase stays at its
            // defaults.
            userBase.setUserIdx(cursor.getInt(cursor.getColumnIndexOrThrow("blackidx")));
            userBase.setAnchorName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            userBase.setSmallPic(cursor.getString(cursor.getColumnIndexOrThrow("head")));
            userInfo.setUserBase(userBase);
            lists.add(userInfo);
        }
        cursor.close();
        closeDatabase();
        return lists;

    }

    /**
     * Writes each message in its own replace call; insertTime is the local save time that
     * getSystemMessages sorts by.
     */
    public void saveSystemMessages(List<MessageInfo> infoList) {
        openDatabase();
        for (MessageInfo info : infoList) {
            ContentValues values = new ContentValues();
            values.put("idx", info.getIdx());
            values.put("contentType", info.getContentType());
            values.put("time", info.getTime());
            values.put("title", info.getTitle());
            values.put("content", info.getContent());
            values.put("imgurl", info.getImgurl());
            values.put("url", info.getUrl());
            values.put("roomId", info.getRoomId());
            values.put("serverId", info.getServerId());
            values.put("userIdx", info.getUserIdx());
            // Messages saved in the same batch share nearly the same insertTime, so their relative
            // order from getSystemMessages is not fixed by this value.
            values.put("insertTime", System.currentTimeMillis());
            values.put("unRead", info.getUnRead());
            values.put("keywords", info.getKeywords());
            database.replaceOrThrow("system_message", null, values);
        }
        closeDatabase();
    }

    /**
     * Removes every stored message of one contentType, whatever its idx.
     */
    public void deleteSystemMessages(int type) {
        openDatabase();
        database.delete("system_message", "contentType=?", new String[]{String.valueOf(type)});
        closeDatabase();
    }

    public List<MessageInfo> getSystemMessages() {
        openDatabase();
        List<MessageInfo> lists = new ArrayList<MessageInfo>();
        Cursor cursor = database.rawQuery(
                " select * from system_message where idx=" + User.get().getIdx()
                        + " ORDER BY insertTime DESC", null);
        while (cursor.moveToNext()) {
            MessageInfo info = new MessageInfo();
            info.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
            info.setContentType(cursor.getInt(cursor.getColumnIndexOrThrow("contentType")));
            info.setTime(cursor.getString(cursor.getColumnIndexOrThrow("time")));
            info.setContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
            info.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
            info.setImgurl(cursor.getString(cursor.getColumnIndexOrThrow("imgurl")));
            info.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
            info.setRoomId(cursor.getInt(cursor.getColumnIndexOrThrow("roomId")));
            info.setServerId(cursor.getInt(cursor.getColumnIndexOrThrow("serverId")));
            info.setUserIdx(cursor.getInt(cursor.getColumnIndexOrThrow("userIdx")));
            info.setUnRead(cursor.getInt(cursor.getColumnIndexOrThrow("unRead")));
            info.setKeywords(cursor.getString(cursor.getColumnIndexOrThrow("keywords")));
            lists.add(info);
        }
        cursor.close();
        closeDatabase();
        return lists;
    }

    /**
     * True when at least one stored message of this contentType has the logged-in user's idx.
     */
    public boolean hasSystemMessage(int type) {
        openDatabase();
        Cursor cursor = database.rawQuery(
                " select * from system_message where idx=" + User.get().getIdx()
                        + " and contentType=" + type, null);
        boolean b = cursor.getCount() > 0;
        cursor.close();
        closeDatabase();
        return b;
    }

    public void saveRedDot(SysMessageRedDot dot) {
        openDatabase();
        ContentValues values = new ContentValues();
        // The row is keyed by the logged-in user's idx, so getRedDot can find it again.
        values.put("idx", User.get().getIdx());
        values.put("sysFlag", dot.getSysFlag());
        values.put("commentFlag", dot.getCommentFlag());
        values.put("praiseFlag", dot.getPraiseFlag());
        database.replaceOrThrow("sysmessage_reddot", null, values);
        closeDatabase();
    }

    /**
     * Returns 0 when no exit time was saved for this liveIndex, which callers can read as never
     * having left.
     */
    public long getExitRoomTime(int liveIndex) {
        openDatabase();
        Cursor cursor = database.rawQuery(
                " select * from exit_room_follow where useridx=" + liveIndex, null);
        long time = 0;
        if (cursor.moveToNext()) {
            time = cursor.getLong(cursor.getColumnIndexOrThrow("exitTime"));
        }
        cursor.close();
        closeDatabase();
        return time;
    }

    public void saveExitRoomTime(int liveIndex, long exitTime) {
        openDatabase();
        ContentValues values = new ContentValues();
        // liveIndex is stored in the useridx column, so replace keeps a single time per liveIndex
        // when that column is a unique key.
        values.put("useridx", liveIndex);
        values.put("exitTime", exitTime);
        database.replaceOrThrow("exit_room_follow", null, values);
        closeDatabase();
    }

    public List<Integer> getRecentGiftIds(int userId) {
        List<Integer> lists = new ArrayList<Integer>();
        openDatabase();
        // Newest first, so the list holds the most recently sent gift ids.
        Cursor cursor = database.rawQuery(
                " select * from common_gift where useridx=" + userId + " ORDER BY sendTime DESC",
                null);
        while (cursor.moveToNext()) {
            lists.add(cursor.getInt(cursor.getColumnIndexOrThrow("giftId")));
            // Stops after 8 ids; for example 12 matching rows still give 8 results.
            if (lists.size() == 8) {
                break;
            }
        }
        cursor.close();
        closeDatabase();
        return lists;
    }

    public void saveGift(int userId, int giftId, long sendTime) {
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("giftId", giftId);
        values.put("useridx", userId);
        values.put("sendTime", sendTime);
        database.replaceOrThrow("common_gift", null, values);
        closeDatabase();
    }

    /**
     * Always returns an object; with no stored row its fields are left at their defaults.
     */
    public SysMessageRedDot getRedDot() {
        openDatabase();
        SysMessageRedDot dot = new SysMessageRedDot();
        Cursor cursor = database.rawQuery(
                " select * from sysmessage_reddot where idx=" + User.get().getIdx()
                        + " ORDER BY id DESC", null);
        cursor.moveToFirst();
        // The break means only the first row, the one with the highest id, is read.
        while (!cursor.isAfterLast()) {
            dot.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
            dot.setUid(User.get().getIdx());
            dot.setSysFlag(cursor.getInt(cursor.getColumnIndexOrThrow("sysFlag")));
            dot.setCommentFlag(cursor.getInt(cursor.getColumnIndexOrThrow("commentFlag")));
            dot.setPraiseFlag(cursor.getInt(cursor.getColumnIndexOrThrow("praiseFlag")));
            break;
        }
        cursor.close();
        closeDatabase();
        return dot;
    }

    public void deleteChatWithUser(long targetId) {
        openDatabase();
        // Removes the partner's summary row for the logged-in user, then every message in both
        // directions between the two.
        database.delete("chat_list", "from_id=? and user_id=?",
                new String[]{String.valueOf(targetId), String.valueOf(User.get().getIdx())});
        database.delete("chat_content", "(from_id=? and to_id=?) or (from_id=? and to_id=?)",
                new String[]{String.valueOf(targetId), String.valueOf(User.get().getIdx()),
                        String.valueOf(User.get().getIdx()), String.valueOf(targetId)});
        closeDatabase();
    }

}
