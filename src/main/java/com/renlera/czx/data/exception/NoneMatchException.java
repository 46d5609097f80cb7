package com.renlera.czx.data.exception;

import java.io.IOException;

/**
 * <p/>
 * 匹配错误
 */
public class NoneMatchException extends IOException {

}
