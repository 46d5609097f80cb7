/*
 * Declares two callbacks: onItemDissmiss takes one position, and onItemMove takes a source and a
 * target position.
 */
package com.renlera.czx.inf;

public interface ItemTouchHelperAdapter {

    void onItemDissmiss(int posotion);
    void onItemMove(int fromPosition,int toPosition);
}
