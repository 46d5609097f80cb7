/*
 * Declares the page-listing view contract for ArticleList items and adds no methods of its own.
 */
package com.renlera.czx.presentation.view.article;

import com.renlera.czx.presentation.bean.article.ArticleList;
import com.renlera.czx.presentation.view.IPageListableView;

public interface IArticleListView extends IPageListableView<ArticleList>{
}
