/*
 * Joins INet and IArticleDataStore into one type and adds no members.
 */
package com.renlera.czx.data.net.ins;

import com.renlera.czx.data.net.INet;
import com.renlera.czx.data.store.article.IArticleDataStore;

public interface IArticleNet extends INet, IArticleDataStore {
}
