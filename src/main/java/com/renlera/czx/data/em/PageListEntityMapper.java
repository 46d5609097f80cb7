package com.renlera.czx.data.em;

import com.renlera.czx.common.utils.MapperImpl;
import com.renlera.czx.data.entity.PageListEntity;
import com.renlera.czx.domain.model.PageListModel;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * package: com.renlera.czx.data.em
 * description: 分页实体转换器
 * <p>
 * Maps each item with the item mapper and carries the paging over. The page list model is created
 * from the LM class a subclass names in its extends clause, so LM needs a public no-arg constructor.
 * The server's page number is 0-based and the model's is 1-based.
 */
public abstract class PageListEntityMapper<E, M, LE extends PageListEntity<E>, LM extends PageListModel<M>, MP extends MapperImpl<E, M>>
        extends MapperImpl<LE, LM> {

    private MP itemMapper;
    private Class<LM> listModelClass;

    @SuppressWarnings("unchecked")
    protected PageListEntityMapper(MP itemMapper) {
        this.itemMapper = itemMapper;
        this.listModelClass = (Class<LM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[3];
    }

    @Override
    public LM transform(LE source) {
        LM model;
        try {
            model = listModelClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        List<M> items = new ArrayList<>();
        if (source.getContent() != null) {
            for (E item : source.getContent()) {
                items.add(itemMapper.transform(item));
            }
        }
        model.setItems(items);
        model.setPage(source.getNumber() + 1);
        model.setPageSize(source.getSize());
        model.setTotal(source.getTotalElements());
        return model;
    }
}
