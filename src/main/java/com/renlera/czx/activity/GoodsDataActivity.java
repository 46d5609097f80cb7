/*
 * Edits a cargo's length, width, height, weight, volume and piece count, and returns them to the
 * calling screen as a GoodsBundle under "intent_object". initView prefills the form from the same
 * extra and remembers its type. checkParams then uses that type to choose the validation rule, and
 * onViewClicked parses the fields only after validation passes. Type "2" requires all six fields;
 * any other type, including null, needs only weight or volume.
 */
package com.renlera.czx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.model.GoodsBundle;

public class GoodsDataActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.goods_length)
    EditText goodsLength;
    @BindView(R.id.goods_width)
    EditText goodsWidth;
    @BindView(R.id.goods_height)
    EditText goodsHeight;
    @BindView(R.id.goods_heavy)
    EditText goodsHeavy;
    @BindView(R.id.goods_volume)
    EditText goodsVolume;
    @BindView(R.id.goods_piece)
    EditText goodsPiece;
    @BindView(R.id.textRemark)
    TextView textRemark;

    /**
     * Taken from the incoming bundle. It stays null when the screen was started without
     * "intent_object", which selects the lenient rule in checkParams.
     */
    private String type;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_goodsdata);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        title.setText("体积重量");

        // Without the extra, the fields stay empty and type stays null.
        if (getIntent().hasExtra("intent_object")) {
            try {
                GoodsBundle goods = getIntent().getParcelableExtra("intent_object");
                type = goods.types;
                // Zero values are left out, so the field shows empty rather than a zero. For
                // example, a width of 0 from the caller appears blank and, if left blank, is not
                // parsed on submit.
                if (goods.length != 0) {
                    goodsLength.setText(String.valueOf(goods.length));
                }
                if (goods.width != 0) {
                    goodsWidth.setText(String.valueOf(goods.width));
                }
                if (goods.height != 0) {
                    goodsHeight.setText(String.valueOf(goods.height));
                }
                if (goods.weight != 0) {
                    goodsHeavy.setText(String.valueOf(goods.weight));
                }
                if (goods.volume != 0) {
                    goodsVolume.setText(String.valueOf(goods.volume));
                }
                if (goods.quantity != 0) {
                    goodsPiece.setText(String.valueOf(goods.quantity));
                }
                if (type != null && type.equals("2")) {
                    textRemark.setText("大件货物以上所有选项都为必填项");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.submit_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_confirm:
                // Nothing is returned unless validation passes; a failed check has already shown a
                // toast.
                if (checkParams()) {
                    GoodsBundle data = new GoodsBundle();
                    // Each field is parsed on its own, so a blank or malformed entry only skips
                    // that field. For example, weight "3.5" with volume blank sets weight to 3.5,
                    // while parsing "" throws and volume keeps the value the new bundle was
                    // created with.
                    try {
                        data.length = Double.parseDouble(goodsLength.getText().toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        data.width = Double.parseDouble(goodsWidth.getText().toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        data.height = Double.parseDouble(goodsHeight.getText().toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        data.weight = Double.parseDouble(goodsHeavy.getText().toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        data.volume = Double.parseDouble(goodsVolume.getText().toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        // The piece count is parsed as an integer, so an entry like "2.5" fails
                        // and the count is not set.
                        data.quantity = Integer.parseInt(goodsPiece.getText().toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    Intent intent = new Intent();
                    intent.putExtra("intent_object", data);
                    // The result is set before leaving so that the caller receives it when this
                    // activity finishes.
                    setResult(Activity.RESULT_OK, intent);
                    onBackPressed();
                }
                break;
        }
    }

    private boolean checkParams() {
        // Type "2" checks the fields in screen order and stops at the first empty one, with a
        // toast naming that field.
        if (type != null && type.equals("2")) {
            if (TextUtils.isEmpty(goodsLength.getText())) {
                showToast("请输入货长");
                return false;
            }
            if (TextUtils.isEmpty(goodsWidth.getText())) {
                showToast("请输入货宽");
                return false;
            }
            if (TextUtils.isEmpty(goodsHeight.getText())) {
                showToast("请输入货高");
                return false;
            }
            if (TextUtils.isEmpty(goodsHeavy.getText())) {
                showToast("请输入重量");
                return false;
            }
            if (TextUtils.isEmpty(goodsVolume.getText())) {
                showToast("请输入体积");
                return false;
            }
            if (TextUtils.isEmpty(goodsPiece.getText())) {
                showToast("请输入件数");
                return false;
            }
        } else {
            // Otherwise either weight or volume is enough. For example, with only volume filled
            // the method returns true at the second check; with both empty it shows one toast and
            // returns false.
            if (!TextUtils.isEmpty(goodsHeavy.getText())) {
                return true;
            }
            if (!TextUtils.isEmpty(goodsVolume.getText())) {
                return true;
            }
            showToast("重量、体积至少填写一项");
            return false;
        }

        return true;
    }
}
