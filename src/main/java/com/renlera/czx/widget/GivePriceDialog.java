/*
 * Bottom-anchored, full-width dialog that collects one line of text and hands it to a callback.
 * The constructor sizes the window, shows the given info as the field's hint, and wires the
 * confirm button. Empty input triggers the listener's empty-input notice and leaves the dialog
 * open. Any other text is passed on with a true flag, then the keyboard is hidden and the dialog
 * dismissed. Focus and the soft keyboard open shortly after construction and close again on every
 * dismissal.
 */
package com.renlera.czx.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.renlera.czx.R;
import com.renlera.czx.common.utils.DeviceHelper;
import com.renlera.lib.utils.AppUtils;

public class GivePriceDialog extends Dialog {
	private Context mContext;

	private OnOperaClickedListener onOperaClickedListener;
	private EditText et_value;

	public GivePriceDialog(Context context, String info,
			OnOperaClickedListener onOperaClickedListener) {
		super(context, R.style.menu_dialog_style);
		mContext = context;
		this.onOperaClickedListener = onOperaClickedListener;
		setContentView(R.layout.dialog_giveprice);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		DisplayMetrics dm = AppUtils.getDisplayMetrics(context);
		lp.width = dm.widthPixels;
		window.setAttributes(lp);

		et_value = (EditText) findViewById(R.id.edittext_value);
		et_value.setHint(info);
		View.OnClickListener listener = v -> {
            if (v.getId() == R.id.edittext_ok) {
                if (onOperaClickedListener != null) {
                    // With no listener set, this check is skipped and the dialog closes even when
                    // the field is empty.
                    if (TextUtils.isEmpty(et_value.getText())) {
                        onOperaClickedListener.onNullInputNotice();
                        return;
                    } else {
                        onOperaClickedListener.operaClickedListener(et_value.getText().toString(), true);
                    }
                }
                AppUtils.hideSoftInput(mContext, et_value);
                dismiss();
            }
        };
		findViewById(R.id.edittext_ok).setOnClickListener(listener);

		// Queued on the view so focus is requested on a later UI-thread pass rather than during
		// construction.
		et_value.post(() -> {
            et_value.setFocusable(true);
            et_value.setFocusableInTouchMode(true);
            et_value.requestFocus();
            // The keyboard opens a further 500 ms after focus is requested.
            et_value.postDelayed(() -> DeviceHelper.toggleInput(et_value, true), 500);
        });
		// Covers every way the dialog can close, not only the confirm path, so the keyboard never
		// stays up.
		setOnDismissListener(dialogInterface -> DeviceHelper.toggleInput(et_value, false));
	}

	public interface OnOperaClickedListener {
		public void operaClickedListener(String value, boolean isConfirm);

		public void onNullInputNotice();
	}
}
