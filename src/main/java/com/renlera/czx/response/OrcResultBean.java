/*
 * Wraps a single words string and is the value type of OrcResponse.words_result.
 */
package com.renlera.czx.response;

public class OrcResultBean {

    public String words;

}
