package com.renlera.czx.domain.model;

/**
 * Reply wrapper in the domain layer: result code, result message and a result of any shape.
 */
public class ResponseModel {

    private String resultCode;
    private String resultMessage;
    private Object result;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
