/*
 * Builds a search screen in code with a search box over one container that holds a user-search
 * fragment, with no tabs. The fragment carries the tag "user", so a recreated screen reuses the
 * restored one instead of adding another; submitting the box sends the trimmed query to it.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

import com.zalveren.miaolive.ui.fragment.SearchUserFragment;
import com.zalveren.wanfenglive.R;

/**
 * Search for overseas builds: users only (there is no city search abroad).
 */
public class SearchOverseasActivity extends BaseActivity {

    private SearchView searchView;
    private SearchUserFragment userFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.home_title_search);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        searchView = new SearchView(this);
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(R.string.home_search_hint));
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.home_container);
        root.addView(searchView);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        userFragment = (SearchUserFragment) getSupportFragmentManager().findFragmentByTag("user");
        // commitNow makes the fragment present before the submit listener below can call it.
        if (userFragment == null) {
            userFragment = new SearchUserFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.home_container, userFragment, "user").commitNow();
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A blank or all-space query is ignored; true marks the submit as handled so
                // SearchView takes no further action.
                if (query == null || query.trim().isEmpty()) return true;
                // Leading and trailing spaces are dropped, so " abc " searches for "abc".
                userFragment.search(query.trim());
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Nothing is searched while typing, only on submit.
                return false;
            }
        });
    }

    public SearchView getSearchView() {
        return searchView;
    }
}
