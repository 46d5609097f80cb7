package com.renlera.czx.data.cache;

/**
 * 硬盘缓存基接口
 */
public interface ICache {}
