/*
 * Shows the customer-service screen. Tapping an entry either opens the phone dialer with a fixed
 * number, or copies a fixed contact id to the clipboard and reports what was copied. The clipboard
 * manager is fetched in initView, so the copy cases depend on initView having run first.
 */
package com.renlera.czx.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;

public class ServiceCenterActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_servicecenter);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("客服中心");
        clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    }


    @OnClick({R.id.gdts_tv, R.id.kfqq_tv, R.id.wxgzh_tv, R.id.kfrx_tv, R.id.znkf_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The suggestion and hotline entries share this case and open the dialer with the same
            // number. ACTION_DIAL only fills in the number and leaves placing the call to the
            // user.
            case R.id.gdts_tv://提建议
            case R.id.kfrx_tv://客服热线
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:10000000000"));
                mContext.startActivity(intent);
                break;
            case R.id.kfqq_tv:
                // The clip has no label, and the message that follows repeats the copied text.
                ClipData mClipData = ClipData.newPlainText(null, "100000000");
                clip.setPrimaryClip(mClipData);
                showMessage("QQ号码：100000000已复制");
                break;
            case R.id.wxgzh_tv:
                ClipData mClipData1 = ClipData.newPlainText(null, "wx_service_example");
                clip.setPrimaryClip(mClipData1);
                showMessage("微信号：wx_service_example已复制");
                break;
        }
    }

    /**
     * Set in initView and used by the two copy cases.
     */
    ClipboardManager clip;

}
