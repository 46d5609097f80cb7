/*
 * Centered dialog at 80% of the screen width that shows a message resource and a checkbox. Confirm
 * and cancel both call the listener with whether confirm was chosen and the checkbox state at that
 * moment, then dismiss. Closing the dialog any other way, such as with back, reaches no callback
 * here.
 */
package com.renlera.czx.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renlera.czx.R;
import com.renlera.lib.listener.DialogConfirmListener;
import com.renlera.lib.utils.AppUtils;

public class PaySeeDialog extends Dialog{

	private TextView payMessage;
	private CheckBox notNotice;
	private DialogConfirmListener onConfrimClickedListener;
	/**
	 * textSrc is a string resource id, passed to setText(int), not literal text.
	 */
	public PaySeeDialog(Context context, int textSrc
			, DialogConfirmListener onConrimListener) {
		super(context, R.style.menu_dialog_style);
		this.onConfrimClickedListener = onConrimListener;
		setContentView(R.layout.dialog_paysee);
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		DisplayMetrics dm = AppUtils.getDisplayMetrics(context);
		// For example, a 1080 px wide screen gives (int) 864.0 = 864 px.
		lp.width = (int) (dm.widthPixels * 0.8);
		window.setAttributes(lp);

		notNotice = (CheckBox) findViewById(R.id.not_notice);
		payMessage = (TextView) findViewById(R.id.pay_message);
		payMessage.setText(textSrc);
		View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.confirm_ok:
                    if (onConfrimClickedListener != null) {
                        // The checkbox state is reported on both buttons, so the caller gets it
                        // even when the user cancels.
                        onConfrimClickedListener.onDialogConfirm(true, notNotice.isChecked());
                    }

                    dismiss();
                    break;
                case R.id.confirm_cancel:
                    if (onConfrimClickedListener != null) {
                        onConfrimClickedListener.onDialogConfirm(false, notNotice.isChecked());
                    }

                    dismiss();
                    break;
                // Only confirm_ok and confirm_cancel get this listener, so other ids do nothing.
                default:
                    break;
            }
        };
		findViewById(R.id.confirm_ok).setOnClickListener(listener);
		findViewById(R.id.confirm_cancel).setOnClickListener(listener);
	}

}
