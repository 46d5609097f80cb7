/*
 * Shows the account and security screen: the stored user's username, whether "wechat" and "qq"
 * accounts are bound, and the way into changing the mobile number and the password. onResume reads
 * "user_info" from preferences and asks the server for the bound third-party list. The "list"
 * reply sets wxBound and qqBound through showBindings, and those flags decide whether a row click
 * starts an unbind confirmation or a Umeng authorization. Every request shares responseCallBack,
 * which tells replies apart by the tag given to its VolleyCallBack. A successful bind or unbind
 * reloads the list, so the flags and labels follow the server.
 */
package com.renlera.czx.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.HttpConfig;
import com.renlera.czx.request.ChangePassRequest;
import com.renlera.czx.request.ThirdLoginRequest;
import com.renlera.czx.response.ThirdAccount;
import com.renlera.czx.response.UserInfo;
import com.renlera.lib.listener.DialogConfirmListener;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.ConfirmDialog;
import com.renlera.lib.widget.TextViewPlus;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 账号与安全：换绑手机号、修改密码、微信和QQ登录的绑定与解绑
 */
public class AccountSafeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.account_safe_mobile)
    TextViewPlus accountSafeMobile;
    @BindView(R.id.account_safe_wx)
    TextViewPlus accountSafeWx;
    @BindView(R.id.account_safe_qq)
    TextViewPlus accountSafeQq;

    /**
     * Set only by showBindings. Until the first "list" reply arrives both stay false, so a click
     * on a provider row before then starts binding, not unbinding.
     */
    private boolean wxBound = false;
    private boolean qqBound = false;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_accountsafe);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("账号与安全");
    }

    /**
     * Runs on every return to the screen, so the username and the bindings are read again after
     * coming back from NewMobileActivity or from the platform's authorization screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // When no "user_info" is stored, the mobile row keeps whatever text the layout gives it.
        UserInfo userInfo = sharedPref.getJsonInfo("user_info", UserInfo.class);
        if (userInfo != null) {
            accountSafeMobile.setText(userInfo.username);
        }
        getThirdParties();
    }

    /**
     * GET with no parameters. The reply is handled under tag "list", where "content" is read as a
     * JSON array of ThirdAccount.
     */
    private void getThirdParties() {
        getAuthorData(HttpConfig.REQUEST_THIRD_PARTIES, null, new VolleyCallBack("list", responseCallBack));
    }

    /**
     * The mobile row opens NewMobileActivity and the password row opens the dialog. Each provider
     * row chooses between unbind and bind from the flags set by the last "list" reply.
     */
    @OnClick({R.id.account_rl_mobile, R.id.account_rl_pass, R.id.account_rl_wechat, R.id.account_rl_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_rl_mobile:
                goToActivity(NewMobileActivity.class);
                break;
            case R.id.account_rl_pass:
                showChangePass();
                break;
            case R.id.account_rl_wechat:
                if (wxBound) {
                    confirmUnbind("wechat", "微信");
                } else {
                    // Bind path: the Umeng SDK fetches the platform user info and calls
                    // authListener.onComplete, which posts that info to the bind endpoint.
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                }
                break;
            case R.id.account_rl_qq:
                if (qqBound) {
                    confirmUnbind("qq", "QQ");
                } else {
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                }
                break;
        }
    }

    /**
     * 修改密码：原密码、新密码、确认新密码；检查不通过时对话框不关闭
     */
    private void showChangePass() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_changepass, null);
        final EditText oldPass = (EditText) view.findViewById(R.id.change_old_pass);
        final EditText newPass = (EditText) view.findViewById(R.id.change_new_pass);
        final EditText newPassAgain = (EditText) view.findViewById(R.id.change_new_pass_again);
        // Both buttons are built with null listeners. The positive button's listener is attached
        // only after show(), because the dialog's buttons are set up when it is shown; the
        // attached listener dismisses the dialog itself only when the checks pass.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("修改密码")
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPassword = oldPass.getText().toString();
                String password = newPass.getText().toString();
                // Checks run in order: old password, then new password, then match. For example,
                // old "a", new "b" and confirmation "c" gives 两次输入的密码不一致 and leaves the dialog
                // open. An empty confirmation with a non-empty new password fails the match check.
                if (TextUtils.isEmpty(oldPassword)) {
                    showToast("请输入原密码");
                } else if (TextUtils.isEmpty(password)) {
                    showToast("请输入新密码");
                } else if (!password.equals(newPassAgain.getText().toString())) {
                    showToast("两次输入的密码不一致");
                } else {
                    postAuthorData(HttpConfig.REQUEST_CHANGE_PASS, new ChangePassRequest(oldPassword, password).toString(),
                            new VolleyCallBack("pass", responseCallBack));
                    // Dismissed as soon as the request is posted, before any reply arrives. The
                    // outcome is shown only as a toast under tag "pass".
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * providerId is the same string that showBindings compares against ("wechat" or "qq"). name is
     * used only in the prompt text.
     */
    private void confirmUnbind(final String providerId, String name) {
        new ConfirmDialog(this, "确定解除" + name + "绑定吗？", new DialogConfirmListener() {
            @Override
            public void onDialogConfirm(boolean isConfirm, Object o) {
                if (isConfirm) {
                    ThirdLoginRequest request = new ThirdLoginRequest();
                    request.providerId = providerId;
                    postAuthorData(HttpConfig.REQUEST_THIRD_UNBIND, request.toString(), new VolleyCallBack("unbind", responseCallBack));
                }
            }
        }).show();
    }

    /**
     * Both flags are reset first, so a provider missing from a fresh list turns unbound. Entries
     * with other provider ids are ignored, and duplicate entries just leave a flag true.
     */
    private void showBindings(List<ThirdAccount> list) {
        wxBound = false;
        qqBound = false;
        for (ThirdAccount account : list) {
            if ("wechat".equals(account.providerId)) {
                wxBound = true;
            } else if ("qq".equals(account.providerId)) {
                qqBound = true;
            }
        }
        accountSafeWx.setText(wxBound ? "已绑定" : "未绑定");
        accountSafeQq.setText(qqBound ? "已绑定" : "未绑定");
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject response, String code, String message) {
            switch (tag) {
                case "list":
                    List<ThirdAccount> list = new Gson().fromJson(response.getAsJsonArray("content"),
                            new TypeToken<ArrayList<ThirdAccount>>() {
                            }.getType());
                    showBindings(list);
                    break;
                case "bind":
                    showToast("绑定成功");
                    getThirdParties();
                    break;
                case "unbind":
                    showToast("解绑成功");
                    getThirdParties();
                    break;
                case "pass":
                    showToast("密码修改成功");
                    break;
            }
        }

        // A no-data reply to "list" means no third-party accounts are bound, so both rows show
        // 未绑定. Any other tag shows the server's message.
        @Override
        public void onResponseNoData(String tag, String code, String message) {
            switch (tag) {
                //没有绑定任何第三方账号
                case "list":
                    showBindings(new ArrayList<ThirdAccount>());
                    break;
                default:
                    showToast(message);
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            showToast(message);
        }

        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            showToast(message);
        }
    };

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Any platform other than QQ is sent as "wechat"; this screen starts authorization
            // only for WEIXIN and QQ. The SDK's data map is passed into the request as it is.
            ThirdLoginRequest request = new ThirdLoginRequest(platform == SHARE_MEDIA.QQ ? "qq" : "wechat", data);
            postAuthorData(HttpConfig.REQUEST_THIRD_BIND, request.toString(), new VolleyCallBack("bind", responseCallBack));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            showToast("失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showToast("取消了");
        }
    };
}
