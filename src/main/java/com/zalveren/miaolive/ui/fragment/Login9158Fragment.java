/*
 * Username and password login screen whose fields are LoginEditView widgets that carry a clear
 * icon and a second image icon. The username arrow opens a popup of saved accounts, read as a JSON
 * array from KeyValueStore under "login_user"; choosing one fills both fields while
 * suppressAutoFill keeps the text watcher from swapping the icons. The remember-password checkbox
 * is stored at once under "record_pwd" and passed to saveLoginUser after a successful login. Login
 * hands the trimmed username and the password to the LoginController singleton with this fragment
 * as listener. The wait dialog goes through the host activity only when it implements
 * WaitDialogListener, and it is hidden on failure or in onStop.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.callback.LoginListener;
import com.zalveren.miaolive.callback.SimpleTextWatcher;
import com.zalveren.miaolive.callback.WaitDialogListener;
import com.zalveren.miaolive.manager.LoginController;
import com.zalveren.miaolive.model.AddUserInfo;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.activity.PhoneActivity;
import com.zalveren.miaolive.ui.view.LoginEditView;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.GsonUtils;
import com.zalveren.miaolive.util.KeyboardUtils;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.List;

public class Login9158Fragment extends Fragment implements View.OnClickListener, LoginListener {

    /**
     * Both are bound in onViewCreated, and the click, watcher and login callbacks read them
     * afterwards.
     */
    private LoginEditView usernameView;
    private LoginEditView passwordView;
    /**
     * Mirrors the stored "record_pwd" value and is kept in step by onRememberChanged.
     */
    private boolean recordPassword;
    // 标记EditText的变化是否由弹跳窗口引起
    private boolean suppressAutoFill;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_9158, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RelativeLayout relativeLayout = view.findViewById(R.id.account_title_layout);
        // 适配android 6.0以上系统状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The status bar height is added to the title bar height, so on Android 6.0 and later
            // the bar grows by exactly that amount.
            int statusBarHeight = DensityUtil.getStatusBarHeight(getActivity());
            ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
            layoutParams.height += statusBarHeight;
            relativeLayout.setLayoutParams(layoutParams);
        }

        ImageView backIv = view.findViewById(R.id.back_iv);
        backIv.setImageResource(R.drawable.icon_arrow_back);
        backIv.setColorFilter(Color.parseColor("#000000"));
        backIv.setOnClickListener(this);

        usernameView = view.findViewById(R.id.login_user_name);
        usernameView.setAutoFillHints(0);
        passwordView = view.findViewById(R.id.login_user_password);
        passwordView.setAutoFillHints(1);
        usernameView.initImgRes(R.drawable.icon_login_down);
        passwordView.initImgRes(R.drawable.password_hide);
        usernameView.editText.setHint(R.string.hint_username);
        passwordView.editText.setHint(R.string.password);
        // Starts masked, which matches the password_hide icon set above and the unchecked state of
        // the toggle.
        passwordView.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        CheckBox checkBox = view.findViewById(R.id.login_cb);
        TextView tvForgetPwd = view.findViewById(R.id.tv_forget);
        Button loginButton = view.findViewById(R.id.login_bt);
        Button registerBt = view.findViewById(R.id.register_bt);

        // Defaults to false when nothing has been stored yet.
        recordPassword = KeyValueStore.getBoolean("record_pwd", false);

        checkBox.setChecked(recordPassword);

        tvForgetPwd.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerBt.setOnClickListener(this);

        // The arrow tap opens the history popup; the boolean passed in is not used by
        // showAccountHistory.
        usernameView.setListener(this::showAccountHistory);
        usernameView.editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                // 由弹跳窗口引起的变化，直接返回，由弹跳窗口处理输入框的显示
                if (suppressAutoFill) {
                    return;
                }

                // Once the field holds text, the arrow is swapped for the clear icon; clearing the
                // field does nothing here.
                String usernameString = usernameView.editText.getText().toString();
                if (TextUtils.isEmpty(usernameString)) {
                    return;
                }

                // After the first non-empty change the clear icon is already visible, so later
                // keystrokes return here.
                if (usernameView.delete.getVisibility() == View.VISIBLE) {
                    return;
                }

                usernameView.delete.setVisibility(View.VISIBLE);
                usernameView.loginImg2.setVisibility(View.GONE);
            }
        });

        usernameView.delete.setOnClickListener(this::clearInput);

        // The password field never shows a clear icon; its image icon toggles visibility instead.
        passwordView.delete.setVisibility(View.GONE);
        passwordView.setListener(this::togglePasswordVisibility);

        checkBox.setOnCheckedChangeListener(this::onRememberChanged);

        // Registration is hidden for that channel while it is in checking mode.
        if (AppFlavor.isCheckingFor("M00123")) {
            registerBt.setVisibility(View.GONE);
        } else {
            registerBt.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 显示历史账号窗口
     */
    private void showAccountHistory(boolean visible) {

        // With no saved accounts no popup opens and the icons stay as they are. Otherwise the
        // keyboard is hidden, the popup drops below the username field, the clear icon is hidden,
        // and the arrow points up while the popup is showing and down again once it is dismissed.
        List<AddUserInfo> loginUserList = loadAccountHistory();
        if (loginUserList.size() == 0) {
            return;
        }

        // 隐藏键盘
        KeyboardUtils.hideKeyboardView(usernameView.editText);

        LoginUserPopup popup = new LoginUserPopup(getActivity()) {
            @Override
            public void login(String username, String pwd) {

                // 标记此次文本变化由弹跳窗口引起，afterTextChanged 中据此跳过处理
                suppressAutoFill = true;
                // The flag is set before setText because afterTextChanged fires inside setText; it
                // stays set until clearInput, so the watcher stays idle for later typing too.
                usernameView.editText.setText(username);
                passwordView.editText.setText(pwd);
                // Puts the cursor after the chosen username.
                usernameView.editText.setSelection(username.length());
            }
        };

        // 显示弹跳窗口
        popup.showAsDropDown(usernameView.editText, 0, 0);

        // 隐藏清除图标
        usernameView.delete.setVisibility(View.GONE);

        // 根据弹跳窗口状态设置箭头图标
        usernameView.loginImg2.setImageResource(popup.isShowing()
                ? R.drawable.icon_login_up : R.drawable.icon_login_down);
        // 设置弹跳窗口关闭监听器
        popup.setOnDismissListener(this::resetArrowIcon);

    }


    /**
     * 重置箭头向下的图标
     */
    private void resetArrowIcon() {
        usernameView.loginImg2.setImageResource(R.drawable.icon_login_down);
    }

    /**
     * 清除输入的文本
     */
    private void clearInput(View view) {

        // Resets the flag so that typing again shows the clear icon, and restores the arrow even
        // when the field is already empty.
        suppressAutoFill = false;
        usernameView.loginImg2.setVisibility(View.VISIBLE);
        usernameView.delete.setVisibility(View.GONE);
        String trim = usernameView.editText.getText().toString();
        if (TextUtils.isEmpty(trim)) {
            return;
        }
        // Clearing the username also clears the password, since they came in as a pair.
        usernameView.editText.setText(null);
        passwordView.editText.setText(null);
    }

    /**
     * 密码双向切换事件回调
     */
    private void togglePasswordVisibility(boolean isChecked) {

        // The visible-password variation shows the text and the masked variation hides it, each
        // with its matching icon.
        if (isChecked) {
            passwordView.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordView.loginImg2.setImageResource(R.drawable.password_change);
        } else {
            passwordView.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordView.loginImg2.setImageResource(R.drawable.password_hide);
        }
        // Keeps the cursor at the end of the password after the input type changes.
        passwordView.editText.setSelection(
                passwordView.editText.getText().toString().length());
    }

    /**
     * 记住密码多选框回调
     */
    private void onRememberChanged(CompoundButton buttonView, boolean isChecked) {
        // Stored at once, so the choice persists even if no login follows.
        KeyValueStore.putBoolean("record_pwd", isChecked);
        recordPassword = isChecked;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Delegates to the host, which must be a LoginActivity.
            case R.id.tv_forget:
                ((LoginActivity) getActivity()).skipForgetPage();
                break;

            case R.id.register_bt:
                Intent intent = new Intent(getActivity(), PhoneActivity.class);
                intent.putExtra("phone_action", "register");
                startActivity(intent);
                break;

            case R.id.login_bt:

                // Each empty field stops the login with its own toast before any dialog or
                // request.
                if (TextUtils.isEmpty(usernameView.editText.getText().toString())) {
                    ToastUtil.showToastText(getString(R.string.input_account));
                    return;
                }

                if (TextUtils.isEmpty(passwordView.editText.getText().toString())) {
                    ToastUtil.showToastText(getString(R.string.input_pwd));
                    return;
                }

                // The dialog is dismissed by loginResult(false) or onStop; a successful login does
                // not dismiss it here.
                showWaitDialog2();
                String usernameString = usernameView.editText.getText().toString().trim();
                LoginController loginController = LoginController.getInstance(getActivity());
                // The listener is set on the shared controller before login so that its callbacks
                // reach this fragment.
                loginController.setLoginListener(this);
                loginController.login(usernameString, passwordView.editText.getText().toString(), 0);
                break;

            case R.id.back_iv:
                // With no host activity there is nothing to go back from.
                if (getActivity() == null) {
                    break;
                }
                // 隐藏键盘
                KeyboardUtils.hideKeyboard(getActivity());
                getActivity().onBackPressed();
                break;

            default:
                break;
        }
    }

    /**
     * 被封号后的状态值
     */
    @Override
    public void onIndexChanged(int index) {
        // The index reported by the controller is passed straight to the freeze dialog.
        AccountFreezeDialogFragment.newInstance(index).showIfNotShowing(getChildFragmentManager());
    }

    /**
     * 登录后的回调
     */
    @Override
    public void loginResult(boolean isSuccess) {
        if (isSuccess) {
            // 保存登录账号信息
            LoginController controller = LoginController.getInstance(getActivity());
            controller.saveLoginUser(recordPassword,
                    usernameView.editText.getText().toString(),
                    passwordView.editText.getText().toString());
        } else {
            hideWaitDialog();
        }
    }

    private void showWaitDialog2() {
        FragmentActivity activity = getActivity();
        // Hosts that do not implement WaitDialogListener get no dialog.
        if (activity instanceof WaitDialogListener) {
            ((WaitDialogListener) activity).showWaitDialog();
        }
    }

    public void hideWaitDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof WaitDialogListener) {
            ((WaitDialogListener) activity).dismissWaitDialog();
        }
    }

    private List<AddUserInfo> loadAccountHistory() {
        List<AddUserInfo> list = new ArrayList<>();
        // An empty string means no saved accounts, and an empty list is returned; otherwise the
        // stored JSON array is parsed into account entries.
        String json = KeyValueStore.getString("login_user", "");
        if ("".equals(json)) {
            return list;
        }
        list.addAll(GsonUtils.fromJsonArray(json, AddUserInfo[].class));
        return list;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Makes sure the wait dialog does not stay up once the screen is no longer visible.
        hideWaitDialog();
    }

}
