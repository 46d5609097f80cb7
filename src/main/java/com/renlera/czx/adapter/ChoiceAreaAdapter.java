package com.renlera.czx.adapter;

import android.content.Context;

import com.renlera.czx.R;
import com.renlera.czx.model.KeyValue;

import java.util.List;

/**
 * One row per province, city or district of the current step of ChoiceAreaActivity.
 */
public class ChoiceAreaAdapter extends AreaGridAdapter {

    public ChoiceAreaAdapter(Context context, List<KeyValue> data) {
        super(context, data, R.layout.item_choicearea);
    }
}
