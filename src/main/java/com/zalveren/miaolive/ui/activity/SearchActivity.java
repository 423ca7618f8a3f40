/*
 * Builds a vertical search screen in code: a search box, a two-tab strip and a container that
 * holds a user-search and a city-search fragment at once, only one of them visible. Selecting a
 * tab shows its fragment and hides the other; submitting the box sends the trimmed query to the
 * fragment whose tab is selected. The fragments carry the tags "user" and "city", so a recreated
 * screen finds the ones the fragment manager restored instead of adding a second pair.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.zalveren.miaolive.ui.fragment.SearchCityFragment;
import com.zalveren.miaolive.ui.fragment.SearchUserFragment;
import com.zalveren.wanfenglive.R;

/**
 * Search: a search box over two tabs, users (by nickname or idx) and cities (anchors by
 * position). Submitting the box searches in the selected tab.
 */
public class SearchActivity extends BaseActivity {

    private SearchView searchView;
    private TabLayout tabLayout;
    private SearchUserFragment userFragment;
    private SearchCityFragment cityFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.home_title_search);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        searchView = new SearchView(this);
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(R.string.home_search_hint));
        tabLayout = new TabLayout(this);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.home_search_user));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.home_search_city));
        android.widget.FrameLayout container = new android.widget.FrameLayout(this);
        container.setId(R.id.home_container);
        root.addView(searchView);
        root.addView(tabLayout);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // After recreation both fragments come back under their tags; only userFragment is
        // checked, because the two are always added in one transaction.
        userFragment = (SearchUserFragment) getSupportFragmentManager().findFragmentByTag("user");
        cityFragment = (SearchCityFragment) getSupportFragmentManager().findFragmentByTag("city");
        if (userFragment == null) {
            userFragment = new SearchUserFragment();
            cityFragment = new SearchCityFragment();
            // The city fragment starts hidden so the visible fragment matches the first tab, which
            // TabLayout selects when it is added. commitNow adds both before the listeners below
            // can use them.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_container, userFragment, "user")
                    .add(R.id.home_container, cityFragment, "city")
                    .hide(cityFragment)
                    .commitNow();
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the user tab, any other position the city tab.
                Fragment show = tab.getPosition() == 0 ? userFragment : cityFragment;
                Fragment hide = tab.getPosition() == 0 ? cityFragment : userFragment;
                getSupportFragmentManager().beginTransaction().show(show).hide(hide).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A blank query such as "   " does nothing; returning true marks the submit as
                // handled either way.
                if (query == null || query.trim().isEmpty()) return true;
                // With the city tab selected, " Paris " reaches cityFragment.search as "Paris"; on
                // the user tab it goes to userFragment.
                if (tabLayout.getSelectedTabPosition() == 1) {
                    cityFragment.search(query.trim());
                } else {
                    userFragment.search(query.trim());
                }
                // Takes the focus off the box once the query is sent.
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone starts no search; false leaves the change to SearchView.
                return false;
            }
        });
    }

    public SearchView getSearchView() {
        return searchView;
    }
}
