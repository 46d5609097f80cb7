package com.renlera.czx.presentation.bm;

import com.renlera.czx.common.utils.MapperImpl;
import com.renlera.czx.domain.model.PageListModel;
import com.renlera.czx.presentation.bean.PageList;

/**
 * Maps a page of models to a page of beans, each item through the item mapper. The page bean is
 * created from the LB class a subclass names in its extends clause, so LB needs a public no-arg
 * constructor.
 */
public abstract class PageListMapper<M, B, LM extends PageListModel<M>, LB extends PageList<B>, MP extends MapperImpl<M, B>>
        extends MapperImpl<LM, LB> {

    private MP itemMapper;

    protected PageListMapper(MP itemMapper) {
        this.itemMapper = itemMapper;
    }

    @Override
    public LB transform(LM source) {
        LB bean = newTypeArgument(3);
        bean.setItems(itemMapper.transformList(source.getItems()));
        return bean;
    }
}
