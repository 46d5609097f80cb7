/*
 * Comment payload that pairs a topic id with text from the constructor; toString turns it into
 * JSON.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

/**
 * 功能：问答评论
 */
public class TopicCommentRequest {
    public int topicId;
    public String content;

    public TopicCommentRequest(int topicId, String content) {
        this.topicId = topicId;
        this.content = content;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
