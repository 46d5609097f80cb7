/*
 * Holds ten public string fields describing one message, with no behavior.
 */
package com.renlera.czx.model;

public class MessageData {

    public String img,title,content,state,category,model,modelVal,
            notificationRecordId,addTime,updateTime;
}
