/*
 * Read-only content provider that serves city search results and search suggestions from the local
 * database. A static UriMatcher maps the city list path and both suggestion paths to codes 0 and
 * 2, which share one branch, and a numbered city path to code 1. Each query hands fixed columns to
 * LocalDbManager, which builds the returned Cursor, and unmatched URIs get null. getType names
 * MIME types only for the two city paths. Insert, update and delete all throw
 * UnsupportedOperationException, so callers can only read.
 */
package com.zalveren.miaolive.ui.provider;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.zalveren.miaolive.database.LocalDbManager;

/** 
* @ClassName: SearchContentProvider 
* @Description: 搜索的ContentProvider
*/
public class SearchContentProvider extends ContentProvider {

	private static UriMatcher uriMatcher = buildUriMatcher();

	/**
	 * Codes: 0 is the city list, 1 is a city path ending in a numeric id (#), and 2 is the
	 * suggestion path with or without one trailing segment (*).
	 */
	private static UriMatcher buildUriMatcher(){
		UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("com.zalveren.wanfenglive.SearchContentProvider", "city", 0);
        uriMatcher.addURI("com.zalveren.wanfenglive.SearchContentProvider", "city/#", 1);
        uriMatcher.addURI("com.zalveren.wanfenglive.SearchContentProvider", SearchManager.SUGGEST_URI_PATH_QUERY , 2);
        uriMatcher.addURI("com.zalveren.wanfenglive.SearchContentProvider", SearchManager.SUGGEST_URI_PATH_QUERY + "/*", 2);
        return uriMatcher;
	}
	
	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		switch (uriMatcher.match(uri)){
		case 2:
		case 0:
			// The search text comes from selectionArgs[0], not from the URI, so callers must pass
			// at least one selection argument; a null or empty array throws here. The text is
			// lowercased before the lookup.
			String query = selectionArgs[0].toLowerCase();
			// The columns follow the SearchManager suggestion layout: row id, display text, intent
			// data id and icon.
			String[] columns = new String[]{
					BaseColumns._ID,
					SearchManager.SUGGEST_COLUMN_TEXT_1,
					SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID, 
					SearchManager.SUGGEST_COLUMN_ICON_1};
			return LocalDbManager.getInstance(getContext()).searchCities(query, columns);
		case 1:
            // A single city needs only its id and display text, and LocalDbManager works out which
            // city from the URI itself.
            String[] column = new String[]{BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1};
            return LocalDbManager.getInstance(getContext()).queryCityByUri(uri , column);
		}
		
		// Unmatched URIs return null instead of throwing.
		return null;
	}

	@Override
	public String getType(Uri uri) {
		// Suggestion URIs (code 2) declare no type and fall through to null, like unmatched ones.
		switch (uriMatcher.match(uri)){
        case 0:
            return "vnd.android.cursor.dir/city";
        case 1:
            return "vnd.android.cursor.item/city";
        }
        return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

}
