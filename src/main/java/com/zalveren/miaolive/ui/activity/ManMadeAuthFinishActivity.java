/*
 * Collects three photo paths into a fixed array, one slot per photo view. Each view's click opens
 * the album with its slot number as the request code, and onActivityResult stores the picked path
 * in that slot and shows the image. submit sends nothing until all three slots are filled, then
 * posts a multipart form that combines these files with the values passed in the intent. The
 * confirm button stays disabled while the upload runs and is enabled again only on failure, while
 * success finishes the activity.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalveren.album.PhotoListActivity;
import com.zalveren.album.entity.Crop;
import com.zalveren.album.entity.PhotoItem;
import com.zalveren.miaolive.databinding.PhotoEditBinding;
import com.zalveren.miaolive.model.HuManAuthSuccessInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

import httpsender.wrapper.param.RxHttp;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Last step of the manual ID verification: three photos (ID front, ID back, holding the ID) are
 * picked from the album and sent with the form values of ManMadeAuthFragment for review. Success
 * posts HuManAuthSuccessInfo(true), which closes the form too.
 */
public class ManMadeAuthFinishActivity extends BaseActivity implements View.OnClickListener {

    private PhotoEditBinding binding;
    /**
     * Index 0 holds the ID front, 1 the back and 2 the photo holding the ID. This order matches
     * the form fields and the request codes.
     */
    private final String[] photos = new String[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bindingInflate(R.layout.fragment_man_made_auth_finish);
        setTitle(R.string.auth_man_made_finish);
        binding.setListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.photoOne) {
            pick(0);
        } else if (v == binding.photoTwo) {
            pick(1);
        } else if (v == binding.photoThree) {
            pick(2);
        } else if (v == binding.confirmButton) {
            submit();
        }
    }

    private void pick(int slot) {
        // The slot doubles as the request code, so each result comes back tagged with the photo it
        // belongs to.
        startActivityForResult(PhotoListActivity.getIntent(this, new Crop(720)), slot);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes outside 0..2 are not photo slots and must not index the array.
        if (resultCode != RESULT_OK || data == null || requestCode < 0 || requestCode > 2) {
            return;
        }
        ArrayList<PhotoItem> picked = data.getParcelableArrayListExtra("selectPhotoList");
        if (picked == null || picked.isEmpty()) {
            return;
        }
        // Only the first picked photo is used, and picking again for a slot overwrites its path.
        photos[requestCode] = picked.get(0).getPath();
        PhotoView[] views = {binding.photoOne, binding.photoTwo, binding.photoThree};
        views[requestCode].setImage(photos[requestCode]);
    }

    private void submit() {
        // Any empty slot stops the submit with a hint before a request is built.
        for (String photo : photos) {
            if (photo == null) {
                ToastUtil.showToastRes(R.string.auth_man_made_photos);
                return;
            }
        }
        Intent in = getIntent();
        // Disabled first, so repeated taps cannot send the form twice while the upload runs.
        binding.confirmButton.setEnabled(false);
        addDisposable(RxHttp.postForm(ApiUrls.buildLiveUrl("/Account/ManMadeAuth"))
                .add("useridx", User.get().getIdx())
                .add("nation", in.getIntExtra("nation", 0))
                .add("realName", in.getStringExtra("realName"))
                .add("phone", in.getStringExtra("phoneNum"))
                .add("idCard", in.getStringExtra("idCardNum"))
                .add("front", new File(photos[0]))
                .add("behind", new File(photos[1]))
                .add("hand", new File(photos[2]))
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ToastUtil.showToastRes(R.string.auth_man_made_submitted);
                    EventBus.getDefault().post(new HuManAuthSuccessInfo(true));
                    finish();
                }, e -> {
                    // Enabling the button again lets the user retry, and the chosen photos stay in
                    // the array.
                    binding.confirmButton.setEnabled(true);
                    ToastUtil.showToastText(e.getMessage());
                }));
    }
}
