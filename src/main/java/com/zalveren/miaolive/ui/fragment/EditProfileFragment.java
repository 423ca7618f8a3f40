/*
 * Shows and edits the current user's profile. onViewCreated fills the labels and three photo slots
 * from the shared User, and onClick routes each row to a sub-screen, dialog or photo upload.
 * Nickname and signature edits open EditNickFragment or EditSignFragment on top of this fragment,
 * which is hidden. Their results, and phone binding, come back as EventBus events that update both
 * User and the labels. A photo tap stores its slot in headIndex, then passes through the
 * permission check and picker before uploadPhoto sends the photo for that slot.
 */
package com.zalveren.miaolive.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.album.PhotoListActivity;
import com.zalveren.album.entity.Crop;
import com.zalveren.album.entity.PhotoItem;
import com.zalveren.miaolive.databinding.EditProfileBindingBase;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserPhoto;
import com.zalveren.miaolive.model.event.EventEditNick;
import com.zalveren.miaolive.model.event.EventEditSign;
import com.zalveren.miaolive.model.event.PhoneBindInfo;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.third.permission.PermissionRequest;
import com.zalveren.miaolive.ui.activity.RealNameActivity;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.DialogUtil;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditProfileFragment extends BaseFragment implements View.OnClickListener, PermissionRequest.PermissionCallback {

    /**
     * Snapshot of User.get() taken in onCreate; some paths read this field and others call
     * User.get() again.
     */
    private User user;
    /**
     * Slot of the last photo tap: 0 for the head, 1 and 2 for the extra photos. It must survive
     * the permission request and the picker round trip, because onActivityResult reads it to
     * choose the upload position.
     */
    private int headIndex;
    private EditProfileBindingBase binding;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three onEvent handlers below receive events only after this registration.
        registerEventBus();
        user = User.get();
    }


    @Nullable
    @Override
    @SuppressWarnings("ConstantConditions")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile, container, false);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // With no user, the labels stay as laid out.
        if (user == null)
            return;

        // Online time is divided by 60 and shown with one decimal; for example 90 shows 1.5(h),
        // while 0 is shown as a bare 0.
        if (user.getOnline() == 0)
            binding.onlineTime.setText("0");
        else
            binding.onlineTime.setText(NumberFormatUtil.formatOneDecimal((float) user.getOnline() / 60) + "(h)");

        binding.headImage.setImage(user.getPhoto());

        List<UserPhoto> photos = User.get().getUserPhotoList();
        // Extra photos are matched by their position field, not by list index. A slot with no
        // photo keeps its default image.
        if (photos != null && findPhotoByPosition(photos, 1) != null) {
            binding.headImage2.setImage(findPhotoByPosition(photos, 1));
        }

        if (photos != null && findPhotoByPosition(photos, 2) != null) {
            binding.headImage3.setImage(findPhotoByPosition(photos, 2));
        }
        binding.nicknameText.setText(user.getNickname());

        binding.idxText.setText(String.valueOf(user.getIdx()));
        String[] sexName = getResources().getStringArray(R.array.sex);
        // The sex array is read as index 1 for a boy and index 0 otherwise.
        binding.sexText.setText(user.isBoy() ? sexName[1] : sexName[0]);

        binding.signText.setText(user.getSign());

        if (user.isBindPhone()) {
            showBoundPhone();
        } else {
            binding.phoneLayout.setEnabled(true);
            binding.phoneText.setText(R.string.not_bind);
            binding.phoneText.setTextColor(Color.RED);
        }

    }


    /**
     * Only paths ending in "gif" are size checked, against 2 * 1024 * 1024 = 2097152 bytes. The
     * check is case sensitive and other files go straight to upload. RxLife binds the subscription
     * to this fragment's lifecycle.
     */
    private void uploadPhoto(final int pos, final String path) {
        File file = new File(path);
        if (path.endsWith("gif") && file.length() > 2 * 1024 * 1024) {
            ToastUtil.showToastText("图片太大了，请上传2M以内的图片");
        } else {
            LiveApi.uploadUserPhoto(pos, file)
                    .as(com.rxjava.rxlife.RxLife.as(this))
                    .subscribe(userPhotoList -> onPhotoUploaded(pos, userPhotoList), EditProfileFragment::onUploadError);
        }
    }

    /**
     * Only slot 0 updates local state. The first entry of the returned list becomes both photo and
     * big picture, the socket is told, and the head image is redrawn. Slots 1 and 2 only show the
     * success toast; their views are not refreshed here.
     */
    private void onPhotoUploaded(int pos, List<UserPhoto> userPhotoList) throws Exception {
        if (pos == 0) {
            String photoPath = userPhotoList.get(pos).getPhoto();
            User user = User.get();
            user.setPhoto(photoPath);
            user.setBigPic(userPhotoList.get(pos).getPhoto());
            BaseSocket.getInstance().updateHeadPhoto(photoPath);
            binding.headImage.setImage(photoPath);
        }
        ToastUtil.showToastRes(R.string.upload_success);
    }

    /**
     * An error message of exactly "120" sets the head check status to 1 before the message is
     * shown.
     */
    static boolean onUploadError(Throwable throwable) {
        String message = throwable.getLocalizedMessage();
        if (TextUtils.equals(String.valueOf(120), message))
            User.get().setCheckHeadStatus(1);
        ToastUtil.showToastText(throwable.getMessage());
        return false;
    }

    private void openPhotoPicker() {
        // The picker crops to 720 and answers under request 274, which onActivityResult matches.
        Intent intent = PhotoListActivity.getIntent(getActivity(), new Crop(720));
        startActivityForResult(intent, 274);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results are passed to PermissionRequest with this fragment as the callback.
        PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> permissions) {
        // Any granted request opens the picker, whatever its code.
        openPhotoPicker();
    }

    private static void showNoPermissionTip(final DialogInterface dialogInterface, int i) {
        ToastUtil.showToastRes(R.string.no_permission);
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> permissions) {

        DialogInterface.OnClickListener cancelListener = (dialog, which) -> showNoPermissionTip(dialog, which);
        // Code 104 gets the camera explanation and every other code gets the general one.
        // Cancelling the rationale shows the no-permission toast.
        if (requestCode == 104) {
            PermissionRequest.showRationaleIfNeeded(this, getString(R.string.permission_camera), R.string.setting,
                    R.string.cancel, cancelListener, permissions);

        } else {
            PermissionRequest.showRationaleIfNeeded(this, getString(R.string.permission_explanation), R.string.setting,
                    R.string.cancel, cancelListener, permissions);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 274 && resultCode == Activity.RESULT_OK) {

            // Only the first selected photo is used, uploaded to the slot saved in headIndex; an
            // empty selection does nothing.
            ArrayList<PhotoItem> photos = data.getParcelableArrayListExtra("selectPhotoList");
            if (ListUtil.isNotEmpty(photos)) {
                String path = photos.get(0).getPath();
                uploadPhoto(headIndex, path);
            }

        } else if (requestCode == 16061) {
            // This branch does not check RESULT_OK; it re-checks both permissions and either opens
            // the picker or shows a failure toast.
            if (PermissionRequest.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                openPhotoPicker();
            } else {
                ToastUtil.showToastRes(R.string.setting_permission_fail);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Taps that arrive after the fragment has left its activity are ignored.
        FragmentActivity activity = getActivity();
        if (activity ==  null)
            return;

        switch (v.getId()) {

            case R.id.nickname_layout: {

                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // The tag lookup stops a double tap from stacking two editors.
                Fragment fragment = fragmentManager.findFragmentByTag("EditNickFragment");
                if (fragment != null) {
                    return;
                }

                fragment = new EditNickFragment();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Hiding rather than replacing keeps this view and its binding alive.
                // addToBackStack lets the editor's onBackPressed pop back to this fragment and
                // show it again.
                fragmentTransaction.hide(this);
                fragmentTransaction.add(R.id.edit_content_layout, fragment, "EditNickFragment");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

                activity.setTitle(R.string.edit_nick);
                break;
            }

            case R.id.sign_layout: {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag("EditSignFragment");
                if (fragment != null) {
                    return;
                }

                fragment = new EditSignFragment();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.hide(this);
                fragmentTransaction.add(R.id.edit_content_layout, fragment, "EditSignFragment");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

                activity.setTitle(R.string.edit_sign);
                break;
            }

            case R.id.sex_layout: {

                // When User does not allow a gender change, only a tip is shown.
                if (!User.get().isCanModGender()) {
                    ToastUtil.showToastText(getActivity().getString(R.string.modify_sex_tip));
                    return;
                }

                final ModifySexDialogFragment modifySexDialogFragment = new ModifySexDialogFragment();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(modifySexDialogFragment, ModifySexDialogFragment.class.getSimpleName());
                // commitAllowingStateLoss lets the dialog be added even after state was saved. The
                // listener is attached right after, and setSexText then updates the label with the
                // value the dialog reports.
                transaction.commitAllowingStateLoss();

                modifySexDialogFragment.setModifyGenderListener(this::setSexText);
                break;
            }

            case R.id.idx_layout: {
                DensityUtil.copyText(getActivity(), String.valueOf(User.get().getIdx()));
                ToastUtil.showToastRes(R.string.copy_idx_success);
                break;
            }

            case R.id.real_name_layout: {
                // Tourists get the bind dialog. A non-tourist without a bound phone gets only an
                // info dialog. Only with a bound phone does RealNameActivity open, with
                // isAuditFlag true when the auth status is 0.
                if (user.isTourist()) {
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    if (!user.isBindPhone()) {
                        new AlertDialog.Builder(activity).setMessage(R.string.auth_tip).setPositiveButton(R.string.i_know, null).show();
                    } else {
                        Intent intent = new Intent(activity, RealNameActivity.class);
                        intent.putExtra("isAuditFlag", user.getRealNameAuth().getStatus() == 0);
                        startActivity(intent);
                    }
                }
                break;
            }
            case R.id.phone_layout: {
                if (user.isTourist()) {
                    TouristBindDialogFragment.show(getActivity());
                    break;
                }

                // getParentFragmentManager throws when the fragment is not attached, so the
                // isAdded check guards it.
                if (isAdded())
                    DialogUtil.showBindPhoneDialog(getParentFragmentManager());
                break;
            }
            case R.id.head:
                // Each photo tap records its slot before the permission check, because the later
                // upload reads headIndex.
                headIndex = 0;
                requestPhotoPermission();
                break;
            case R.id.head2:
                headIndex = 1;
                requestPhotoPermission();
                break;
            case R.id.head3:
                headIndex = 2;
                requestPhotoPermission();
                break;
        }
    }

    private void setSexText(int sex) {
        // A value of 1 shows boy; any other value shows girl.
        binding.sexText.setText(sex == 1 ? getActivity().getString(R.string.boy) : getActivity().getString(R.string.girl));
    }

    private void requestPhotoPermission() {
        // With both permissions held, the picker opens at once; otherwise a request with code 100
        // is shown.
        if (PermissionRequest.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            openPhotoPicker();
        } else {
            PermissionRequest.of(this)
                    .requestCode(100)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .message(getString(R.string.permission_explanation))
                    .show2();
        }
    }

    /**
     * Linear scan that returns the photo URL of the first entry with that position, or null.
     * onViewCreated calls it twice per slot.
     */
    private String findPhotoByPosition(List<UserPhoto> photos, int pos) {
        for (UserPhoto photo : photos) {
            if (photo.getPosition() == pos) {
                return photo.getPhoto();
            }
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneBindInfo phoneBindInfo) {
        // Only a successful bind is applied; an unbind event changes nothing.
        if (phoneBindInfo.isBind()) {
            user.setPhoneNum(phoneBindInfo.getPhoneNum());
            user.setBindPhone(true);
            showBoundPhone();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEditNick event) {
        if (event.isSuccess()) {
            ToastUtil.showToastRes(R.string.change_success);

            // Both the shared User and the label get the new value; on failure both stay
            // unchanged.
            User.get().setNick(event.getNick());
            binding.nicknameText.setText(event.getNick());
        } else {
            ToastUtil.showToastRes(R.string.change_fail);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEditSign event) {
        if (event.isSuccess()) {
            ToastUtil.showToastRes(R.string.change_success);

            User.get().setSign(event.getSign());
            binding.signText.setText(event.getSign());
        } else {
            ToastUtil.showToastRes(R.string.change_fail);
        }
    }

    private void showBoundPhone() {
        // Disabling the row stops later taps from opening the bind dialog once a phone is bound.
        binding.phoneLayout.setEnabled(false);
        binding.phoneText.setText(ListUtil.formatPhone(user.getPhoneNum()));
        binding.phoneText.setTextColor(Color.parseColor("#2ac800"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
