package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.ui.fragment.EditProfileFragment;
import com.zalveren.wanfenglive.R;

/**
 * Edit profile: EditProfileFragment, over which the nickname and signature editors are stacked
 * (each on the back stack); the title returns to "edit profile" when they are closed.
 */
public class EditProfileActivity extends BaseActivity {

    @Override
    public TitleConfig initTitle() {
        return new TitleConfig(R.string.home_title_edit_profile);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.edit_content_layout, new EditProfileFragment(), EditProfileFragment.class.getSimpleName())
                    .commit();
        }
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                setTitle(R.string.home_title_edit_profile);
            }
        });
    }
}
