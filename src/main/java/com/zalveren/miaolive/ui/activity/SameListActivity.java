package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import com.zalveren.wanfenglive.R;
import android.widget.FrameLayout;

import com.zalveren.miaolive.model.HomeTab;
import com.zalveren.miaolive.ui.fragment.SameListFragment;

/**
 * The second-level list of one home tab (extra HomeTab under its simple class name): the tab's
 * anchors in a SameListFragment, titled with the tab name.
 */
public class SameListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomeTab homeTab = getIntent().getParcelableExtra(HomeTab.class.getSimpleName());
        if (homeTab != null) setTitle(homeTab.getTabName());
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.home_container);
        setContentView(container);
        // Only on a first create. After a restore the fragment manager re-adds the earlier
        // fragment into this container, so adding again here would stack a second list.
        if (savedInstanceState == null) {
            SameListFragment fragment = new SameListFragment();
            Bundle args = new Bundle();
            // A missing HomeTab extra stays null here and is handed to the fragment as it is; the
            // title is then left unset.
            args.putParcelable(HomeTab.class.getSimpleName(), homeTab);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }
}
