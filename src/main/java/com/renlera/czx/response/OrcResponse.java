/*
 * Holds a result whose words_result maps each string key to an OrcResultBean carrying its words
 * text.
 */
package com.renlera.czx.response;

import java.util.HashMap;

public class OrcResponse {

    public String log_id;
    public int words_result_num;
    public String image_status;
    public int direction;
    public HashMap<String, OrcResultBean> words_result;
}
