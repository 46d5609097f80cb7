package com.renlera.czx.presentation.bean.article;

import com.renlera.czx.presentation.bean.PageList;

/**
 * 文章列表 分页返回
 *
 */

public class ArticleList extends PageList<Article> {
}
