/*
 * View contract for screens that show loading state and also receive a Token response.
 */
package com.renlera.czx.presentation.view.article;

import com.renlera.czx.presentation.bean.general.Token;
import com.renlera.czx.presentation.view.ILoadingView;

public interface ITokenView extends ILoadingView{
    void onResponseToken(Token token);
}
