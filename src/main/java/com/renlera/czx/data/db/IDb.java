package com.renlera.czx.data.db;

/**
 * 数据库基接口
 */
public interface IDb {}
