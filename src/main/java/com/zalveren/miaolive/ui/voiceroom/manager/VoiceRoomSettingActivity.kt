/*
 * Settings screen for a managed voice room. Each setting change is written into one VrRoomSetting
 * object, tagged with a type code and passed to VoiceRoomSettingVM.sendMsg. The server's reply
 * arrives later as an EventBus event, which either updates the view model or shows a toast. Text
 * settings go through RoomEditActivity and come back in onActivityResult. The cover picture goes
 * through a storage and camera permission check, then the photo picker, then
 * viewModel.uploadPhoto. roomSetting must be created from the intent extra before any click
 * handler runs.
 */
package com.zalveren.miaolive.ui.voiceroom.manager

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.zalveren.album.PhotoListActivity
import com.zalveren.album.entity.Crop
import com.zalveren.album.entity.PhotoItem
import com.zalveren.miaolive.databinding.VoiceRoomSettingBinding
import com.zalveren.miaolive.model.event.EventRoomMessage
import com.zalveren.miaolive.third.permission.PermissionRequest
import com.zalveren.miaolive.third.permission.PermissionRequest.PermissionCallback
import com.zalveren.miaolive.ui.activity.BaseActivity
import com.zalveren.miaolive.ui.multiplayervideo.ChatRoomManagerListActivity
import com.zalveren.miaolive.ui.multiplayervideo.RoomEditActivity
import com.zalveren.miaolive.ui.voiceroom.model.MyVoiceRoom
import com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomNotice
import com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomSettingVM
import com.zalveren.miaolive.ui.voiceroom.model.VrRoomSetting
import com.zalveren.miaolive.util.ToastUtil
import com.zalveren.wanfenglive.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VoiceRoomSettingActivity : BaseActivity(), PermissionCallback {

    private val viewModel: VoiceRoomSettingVM by viewModels()
    private lateinit var binding: VoiceRoomSettingBinding
    /**
     * One object is reused for every request, so fields set by an earlier change stay in it and
     * are sent again with later ones; only type tells which change a request is for.
     */
    private lateinit var roomSetting: VrRoomSetting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventBusRegister()
        binding = bindingInflate(R.layout.activity_voice_room_setting)
        binding.lifecycleOwner = this
        title = getString(R.string.room_setting)
        // Without the room extra the activity finishes at once, leaving roomSetting and the click
        // listener unset.
        intent.getParcelableExtra<MyVoiceRoom>("LIVEROOM_MANAGE_RACTIVITY_DATA")?.let {
            roomSetting = VrRoomSetting(it.roomid, it.serverId)
            binding.modeIndex = it.lead
            viewModel.roomId = it.roomid
            binding.viewModel = viewModel
            bindClickListeners()
        } ?: finish()
    }


    private fun bindClickListeners() {
        // One listener serves every row, and the clicked view's id picks the action.
        binding.clickListener = View.OnClickListener {
            when (it.id) {
                R.id.layout_pic -> requestPhotoPermission()
                R.id.layout_manager -> {
                    val intent =
                        Intent(this, ChatRoomManagerListActivity::class.java)
                            .putExtra("roomId", roomSetting.roomid)
                            .putExtra("roomType", 1)
                    startActivity(intent)
                }
                R.id.layout_name -> {
                    // Edit type codes 0, 2 and 3 must match the cases in onActivityResult, which
                    // reads the type back from the result.
                    openRoomEdit(0, viewModel.roomInfo.value?.roomName)
                }
                R.id.layout_pwd -> {
                    openRoomEdit(2)
                }
                R.id.layout_notice -> {
                    openRoomEdit(
                        3,
                        viewModel.roomInfo.value?.roomNotice?.title,
                        viewModel.roomInfo.value?.roomNotice?.content
                    )
                }
                R.id.layout_switch_autoUp -> {
                    // Sends the opposite of the switch's checked state: checked gives autoPhone 0,
                    // unchecked gives 1.
                    roomSetting.autoPhone = if (binding.switchAutoUp.isChecked) 0 else 1
                    roomSetting.type = 4
                    sendRoomSetting()
                }
                R.id.layout_switch_boss -> {
                    val bossOpen = if (binding.switchBoss.isChecked) 1 else 0
                    roomSetting.type = 3
                    // xor 1 flips the 0/1 value, so a checked switch sends guest 0 and an
                    // unchecked one sends guest 1.
                    roomSetting.guest = bossOpen xor 1
                    sendRoomSetting()
                }
                R.id.layout_switch_counter -> {
                    val isGiftCounterOpen = binding.switchCounter.isChecked
                    // When the switch is unchecked, giftCounter 1 is sent at once. When it is
                    // checked, a confirmation dialog appears first, and giftCounter 0 is sent only
                    // on the positive button.
                    if (!isGiftCounterOpen) {
                        roomSetting.giftCounter = 1
                        roomSetting.type = 5
                        sendRoomSetting()
                    } else {
                        AlertDialog.Builder(this)
                            .setMessage("确定要关闭礼物值计数器吗?")
                            .setPositiveButton(R.string.ok) { _, _ ->
                                roomSetting.giftCounter = 0
                                roomSetting.type = 5
                                sendRoomSetting()
                            }
                            .setNegativeButton(R.string.cancel, null)
                            .create()
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Opens the text editor under request code 1; title and content prefill it and may be null.
     */
    private fun openRoomEdit(type: Int, title: String? = null, content: String? = null) {
        val intent = Intent(this, RoomEditActivity::class.java).apply {
            putExtra("type", type)
            putExtra("title", title)
            putExtra("content", content)
        }
        startActivityForResult(intent, 1)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing result intent ends handling for both the editor and the photo picker.
        data ?: return
        if (requestCode == 1 && resultCode == RESULT_OK) {
            val title = data.getStringExtra("title").orEmpty()
            val content = data.getStringExtra("content").orEmpty()
            // Type 0 updates the name label right away without waiting for the server reply, and
            // type 3 goes through setRoomNotice instead of sendMsg.
            when (data.getIntExtra("type", 0)) {
                0 -> {
                    roomSetting.roomName = title
                    roomSetting.type = 1
                    binding.tvRoomName.text = title
                    sendRoomSetting()
                }
                2 -> {
                    roomSetting.pwd = title
                    roomSetting.type = 2
                    sendRoomSetting()
                }
                3 -> {
                    roomSetting.roomName = title
                    viewModel.setRoomNotice(roomSetting.serverId, title, content)
                }
            }
        }
        // 274: result of the photo picker
        if (requestCode == 274 && resultCode == RESULT_OK) {
            // Only the first selected photo is used; path is null when the list is missing or
            // empty and is still passed on.
            val path = data.getParcelableArrayListExtra<PhotoItem>("selectPhotoList")
                ?.firstOrNull()?.path
            viewModel.uploadPhoto(path)
        }
    }

    private fun requestPhotoPermission() {
        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
        // Both permissions are required. If they are already held, the picker opens directly;
        // otherwise onPermissionGranted opens it after the request.
        if (PermissionRequest.hasPermissions(this, *permissions)) {
            openPhotoPicker()
        } else {
            PermissionRequest.of(this)
                .requestCode(100)
                .permissions(*permissions)
                .message(getString(R.string.permission_explanation))
                .request()
        }
    }

    private fun openPhotoPicker() {
        val intent = PhotoListActivity.getIntent(this, Crop(720))
        // The picker's result returns under request code 274 and is handled in onActivityResult.
        startActivityForResult(intent, 274)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Forwards the system result so PermissionRequest can call back onPermissionGranted or
        // onPermissionDenied here.
        PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onPermissionGranted(requestCode: Int, perms: List<String>) {
        openPhotoPicker()
    }

    /**
     * Shows a rationale dialog with settings and cancel buttons, wired to
     * NoPermissionClickListener, which shows a no-permission toast.
     */
    override fun onPermissionDenied(requestCode: Int, perms: List<String>) {
        if (requestCode == 104) {
            PermissionRequest.showRationaleIfNeeded(
                this,
                getString(R.string.permission_camera),
                R.string.setting,
                R.string.cancel,
                NoPermissionClickListener,
                perms
            )
        } else {
            PermissionRequest.showRationaleIfNeeded(
                this,
                getString(R.string.permission_explanation),
                R.string.setting,
                R.string.cancel,
                NoPermissionClickListener,
                perms
            )
        }
    }

    private object NoPermissionClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            ToastUtil.showToastRes(R.string.no_permission)
        }
    }

    /**
     * Every setting change goes through here, sending the whole shared roomSetting.
     */
    private fun sendRoomSetting() {
        viewModel.sendMsg(roomSetting)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(roomMsg: EventRoomMessage) {
        // 1073: room notice update
        if (roomMsg.msgType == 1073) {
            // Messages of type 1073 are read as carrying a VoiceRoomNotice; all other message
            // types are ignored.
            viewModel.updateRoomNotice(roomMsg.msgContent as VoiceRoomNotice)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(vrRoomSetting: VrRoomSetting) {
        // ret 1 refreshes the room info; ret 0 and any other value each show a different failure
        // toast.
        if (vrRoomSetting.ret == 1) {
            viewModel.updateRoomInfo(vrRoomSetting)
        } else {
            ToastUtil.showToastText(if (vrRoomSetting.ret == 0) "失败" else "没有权限")
        }
    }
}
