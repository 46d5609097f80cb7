package com.renlera.czx.adapter;

import android.content.Context;

import com.renlera.czx.R;
import com.renlera.czx.model.DistCell;

import java.util.List;

/**
 * Chips of the destinations chosen so far, each showing its address with a remove mark. A tap
 * reaches the item click listener, which removes that destination.
 */
public class EndChoiceAdapter extends HistoryChoiceAdapter {

    public EndChoiceAdapter(Context context, List<DistCell> data) {
        super(context, data, R.layout.item_endchoice);
    }
}
