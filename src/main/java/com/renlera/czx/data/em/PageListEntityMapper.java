package com.renlera.czx.data.em;

import com.renlera.czx.common.utils.MapperImpl;
import com.renlera.czx.data.entity.PageListEntity;
import com.renlera.czx.domain.model.PageListModel;

/**
 * package: com.renlera.czx.data.em
 * description: 分页实体转换器
 * <p>
 * Maps each item with the item mapper. The page list model is created from the LM class a
 * subclass names in its extends clause, so LM needs a public no-arg constructor.
 */
public abstract class PageListEntityMapper<E, M, LE extends PageListEntity<E>, LM extends PageListModel<M>, MP extends MapperImpl<E, M>>
        extends MapperImpl<LE, LM> {

    private MP itemMapper;

    protected PageListEntityMapper(MP itemMapper) {
        this.itemMapper = itemMapper;
    }

    @Override
    public LM transform(LE source) {
        LM model = newTypeArgument(3);
        model.setItems(itemMapper.transformList(source.getContent()));
        return model;
    }
}
