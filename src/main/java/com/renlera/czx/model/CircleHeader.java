/*
 * Holds three public counts: friends, chat groups and chats.
 */
package com.renlera.czx.model;

public class CircleHeader {

    public int friendsCount;
    public int chatGroupCount;
    public int chatCount;
}
