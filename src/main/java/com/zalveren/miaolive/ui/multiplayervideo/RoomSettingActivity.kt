/*
 * Shows and edits a multiplayer room's settings: logo, name, notice, countdown and managers. The
 * room comes from an intent extra and is handed to MultiRoomViewModel, and the screen redraws from
 * the view model's LiveData. Edits made when lead is 100 go out to RoomEditActivity or the photo
 * picker. Their results return through onActivityResult and are pushed to the view model, while
 * countdown changes come back through a dialog callback. MrRoomSetting events arriving on EventBus
 * are turned into success or failure toasts for the current user.
 */
package com.zalveren.miaolive.ui.multiplayervideo

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import com.zalveren.album.PhotoListActivity
import com.zalveren.album.entity.Crop
import com.zalveren.album.entity.PhotoItem
import com.zalveren.miaolive.databinding.RoomInfoBinding
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.third.permission.PermissionRequest
import com.zalveren.miaolive.ui.activity.BaseActivity
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomSetTimeDF
import com.zalveren.miaolive.ui.multiplayervideo.model.MrRoomSetting
import com.zalveren.miaolive.ui.multiplayervideo.model.MyMultiRoom
import com.zalveren.miaolive.ui.multiplayervideo.viewmodel.MultiRoomViewModel
import com.zalveren.miaolive.util.ToastUtil
import com.zalveren.wanfenglive.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomSettingActivity : BaseActivity(), View.OnClickListener, PermissionRequest.PermissionCallback {
    private lateinit var mBinding: RoomInfoBinding
    private val viewModel by viewModels<MultiRoomViewModel>()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before anything else so onEvent can receive MrRoomSetting posts on the main
        // thread.
        eventBusRegister()
        mBinding = bindingInflate(R.layout.activity_room_setting)
        setTitle(R.string.room_setting)
        // Without this extra the click listener is never bound and no observers are attached, so
        // the screen stays inert.
        val multiRoom: MyMultiRoom? = intent.getParcelableExtra("LIVEROOM_MANAGE_RACTIVITY_DATA")
        multiRoom?.let {
            viewModel.setMultiRoom(it)
            // The group of owner-only rows is visible only when lead is exactly 100.
            mBinding.groupOwner.visibility = if (it.lead == 100) View.VISIBLE else View.GONE
            mBinding.clickListener = this
            observeViewModel()
        }
    }


    private fun observeViewModel() {
        // Every room emission rewrites all four fields: time, name, notice and logo.
        viewModel.getMultiRoomLiveData().observe(this) {
            updateRoomInfo(it)
        }
        // Values from this LiveData are treated as the new room picture path, not as a name.
        viewModel.getRoomNameLiveData().observe(this) {
            updateRoomPic(it)
        }
    }

    private fun updateRoomInfo(room: MyMultiRoom) {
        mBinding.tvRoomTime.text = getCountdown(room.countdown)
        mBinding.tvRoomName.text = room.roomName
        mBinding.tvRoomNotice.text = room.roomNotice?.content
        mBinding.roomLogo.setImage(room.roomPic)
    }

    private fun updateRoomPic(s: String) {
        // Stores the path on the view model's room as well as drawing it, so later reads of
        // myMultiRoom see the new picture.
        viewModel.myMultiRoom.roomPic = s
        mBinding.roomLogo.setImage(s)
    }

    /**
     * Shared gate for the edit actions: it shows a toast and returns false unless lead is 100.
     */
    private fun checkOwnerPermission(): Boolean {
        val hasPermission = viewModel.myMultiRoom.lead == 100
        if (!hasPermission) {
            ToastUtil.showToastText("没有权限")
        }
        return hasPermission
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_room_logo -> {
                if (!checkOwnerPermission()) return
                // Both storage write and camera must already be held to open the picker directly.
                // Otherwise a request with code 100 is made, and a grant later reaches
                // onPermissionGranted.
                if (PermissionRequest.hasPermissions(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                    )
                ) {
                    openPhotoPicker()
                } else {
                    PermissionRequest.of(this)
                        .requestCode(100)
                        .permissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                        )
                        .message(getString(R.string.permission_explanation))
                        .show2()
                }
            }

            R.id.layout_room_name -> {
                if (!checkOwnerPermission()) return
                // When the label is blank, the view model's name is used instead, and a null name
                // becomes an empty string.
                if (TextUtils.isEmpty(mBinding.tvRoomName.text.toString())) {
                    startRoomEdit(0, viewModel.myMultiRoom.roomName.orEmpty())
                } else {
                    startRoomEdit(0, mBinding.tvRoomName.text.toString())
                }
            }

            R.id.layout_room_manager -> {
                if (!checkOwnerPermission()) return
                val intent = Intent(this@RoomSettingActivity, ChatRoomManagerListActivity::class.java)
                intent.putExtra("roomId", viewModel.myMultiRoom.roomid)
                    .putExtra("roomType", 0)
                startActivity(intent)
            }

            R.id.layout_room_time -> {
                // The dialog starts from the current countdown. Its callback stores the chosen
                // value and relabels the row at once.
                ChatRoomSetTimeDF.newInstance(viewModel.myMultiRoom.countdown) { value ->
                    viewModel.updateCountdown(value)
                    mBinding.tvRoomTime.text = getCountdown(value)
                }.showIfNotShowing(supportFragmentManager)
            }

            R.id.btn_room_save -> {
                // Whatever the name label currently shows is sent, including a title just returned
                // from RoomEditActivity.
                val name = mBinding.tvRoomName.text.toString()
                viewModel.sendRoomName(name)
            }

            R.id.layout_room_notice -> {
                if (!checkOwnerPermission()) return
                // Notice edits use type 1 with an empty title, and the existing notice content is
                // passed as the body.
                startRoomEdit(1, "", viewModel.myMultiRoom.roomNotice?.content)
            }
        }
    }

    /**
     * Type 0 edits the name and type 1 the notice. Request code 1 is what routes the reply to the
     * edit branch of onActivityResult.
     */
    private fun startRoomEdit(type: Int, title: String, content: String? = null) {
        val intent = Intent(this, RoomEditActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("title", title)
        intent.putExtra("content", content)
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result Intent is ignored for every request code.
        data?.let {
            val type = it.getIntExtra("type", 0)
            val title = it.getStringExtra("title") ?: ""
            val content = it.getStringExtra("content") ?: ""
            // Edit results count only with RESULT_OK. Type 1 sends the notice, and type 0 updates
            // both the label and the view model's name.
            if (requestCode == 1 && resultCode == RESULT_OK) {
                if (type == 1) {
                    viewModel.sendNotice(content)
                } else if (type == 0) {
                    mBinding.tvRoomName.text = title
                    viewModel.updateRoomName(title)
                }
            } else if (requestCode == 274) {
                val photoList: ArrayList<PhotoItem>? = it.getParcelableArrayListExtra("selectPhotoList")
                val path = photoList?.firstOrNull()?.path
                viewModel.uploadChatRoomImage(path)
            }
        }
    }

    /**
     * Maps minutes to a label, for example 60 to the one-hour text and 120 to the two-hour text.
     * Any other value, such as 45, uses the general minutes text. The time is passed as a format
     * argument in every case.
     */
    private fun getCountdown(time: Int): String {
        val res = when (time) {
            0 -> R.string.chat_room_time_0
            60 -> R.string.my_chat_room_1h
            120 -> R.string.my_chat_room_2h
            else -> R.string.my_chat_room_m
        }
        return getString(res, time)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * Opens the picker for any granted request code.
     */
    override fun onPermissionGranted(requestCode: Int, perms: MutableList<String>) {
        openPhotoPicker()
    }

    override fun onPermissionDenied(requestCode: Int, perms: MutableList<String>) {
        // Code 104 gets the camera text. Every other code, including the 100 used here, gets the
        // general explanation.
        when (requestCode) {
            104 ->
                PermissionRequest.showRationaleIfNeeded(
                    this, getString(R.string.permission_camera), R.string.setting, R.string.cancel, NoPermissionClickListener, perms
                )

            else ->
                PermissionRequest.showRationaleIfNeeded(
                    this, getString(R.string.permission_explanation), R.string.setting, R.string.cancel, NoPermissionClickListener, perms
                )
        }
    }

    private fun openPhotoPicker() {
        val intent = PhotoListActivity.getIntent(this, Crop(720))
        // Request code 274 must match the picker branch in onActivityResult.
        startActivityForResult(intent, 274)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(mrRoomSetting: MrRoomSetting) {
        val user = User.get()
        if (mrRoomSetting.useridx == user.idx) {
            when (mrRoomSetting.nRet) {
                1 -> {
                    ToastUtil.showToastRes(R.string.change_success)
                }

                else -> {
                    ToastUtil.showToastRes(R.string.change_fail)
                }
            }
        }
    }


    /**
     * Whenever the rationale dialog reports a click to this listener, a no-permission toast is
     * shown.
     */
    private object NoPermissionClickListener : DialogInterface.OnClickListener {

        override fun onClick(di: DialogInterface?, i: Int) {
            ToastUtil.showToastRes(R.string.no_permission)
        }
    }

}
