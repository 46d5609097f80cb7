package com.renlera.lib.listener;

/**
 * A choice made in a list: the position of the chosen row.
 */
public interface ListItemChooseListener {

    void onItemChoose(int position);
}
