package com.renlera.lib.listener;

/**
 * An action on a list row: the action name (such as "del" or "other"), the row position and its item.
 */
public interface ListItemOperaListener {

    void onItemOpera(String opera, int position, Object data);
}
