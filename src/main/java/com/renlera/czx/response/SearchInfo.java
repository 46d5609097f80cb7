/*
 * Groups search results into TrunkInfo and Company lists, either of which may be null.
 */
package com.renlera.czx.response;

import java.util.List;

/**
 * 查询信息
 */

public class SearchInfo {

    public List<TrunkInfo> trunks;
    public List<Company> companys;
}
