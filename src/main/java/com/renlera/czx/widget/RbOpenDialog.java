/*
 * Centred dialog that shows a red bag's sender avatar, nickname and title, and lets the user
 * either close it or open the bag. The constructor sets the layout, sizes the window relative to
 * the screen, binds views with ButterKnife, and then fills them from the RedbagDetail. The two
 * buttons are routed through onViewClicked. Opening tells the listener "open" and closes the
 * dialog, but only when canOpen is true.
 */
package com.renlera.czx.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.model.RedbagDetail;
import com.renlera.lib.utils.AppUtils;
import com.bumptech.glide.Glide;

public class RbOpenDialog extends Dialog {

    @BindView(R.id.rb_header)
    ImageView rbHeader;
    @BindView(R.id.rb_name)
    TextView rbName;
    @BindView(R.id.rb_message)
    TextView rbMessage;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    private boolean canOpen;

    private Context mContext;
    private OnConfirmListener onConfirmListener;
    private RedbagDetail redbagDetail;

    public RbOpenDialog(Context context, RedbagDetail redbagDetail, boolean canOpen, OnConfirmListener onConfirmListener) {
        super(context, R.style.menu_dialog_style);
        this.mContext = context;
        this.onConfirmListener = onConfirmListener;
        this.redbagDetail = redbagDetail;
        this.canOpen = canOpen;
        setContentView(R.layout.dialog_rbopen);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is 70% of the screen width and 60% of its height: a 1080x1920 screen gives
        // 756x1152 px.
        lp.width = (int) (AppUtils.getDisplayMetrics(context).widthPixels * 0.7);
        lp.height = (int) (AppUtils.getDisplayMetrics(context).heightPixels * 0.6);
        dialogWindow.setAttributes(lp);
        this.setCancelable(true);
        // Binding has to come before the image and text calls below, because the annotated fields
        // stay null until bind fills them.
        ButterKnife.bind(this);
        // Any exception from the image load is printed and swallowed, so the name and message are
        // still set.
        try {
            Glide.with(context).load(redbagDetail.user_faceimg).into(rbHeader);
        } catch (Exception e) {
            e.printStackTrace();
        }
        rbName.setText(redbagDetail.nickname);
        rbMessage.setText(redbagDetail.title);
    }

    @OnClick({R.id.open_close, R.id.rb_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.open_close:
                dismiss();
                break;
            case R.id.rb_open:
                // When canOpen is false or no listener was given, the open tap does nothing and
                // the dialog stays up. Close always dismisses.
                if (canOpen && onConfirmListener != null) {
                    onConfirmListener.onConfrim("open");
                    dismiss();
                }
                break;
        }
    }

    public interface OnConfirmListener {
        public void onConfrim(String msg);
    }
}
