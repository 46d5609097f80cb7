/*
 * Copies a response entity's code, message and result into a new ResponseModel, one field per
 * setter, returning null for a null input.
 */
package com.renlera.czx.data.em;

import com.renlera.czx.common.utils.MapperImpl;
import com.renlera.czx.data.entity.ResponseEntity;
import com.renlera.czx.domain.model.ResponseModel;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * package: com.renlera.czx.data.em
 * description: 响应包装类{@link ResponseEntity}实体转换器
 */
@Singleton
public class ResponseEntityMapper extends MapperImpl<ResponseEntity, ResponseModel> {

    @Inject
    ResponseEntityMapper() {
    }

    @Override
    public ResponseModel transform(ResponseEntity response) {
        // Null in gives null out, so callers must check the result.
        if (null == response) {
            return null;
        }

        ResponseModel model = new ResponseModel();
        model.setResultCode(response.getCode());
        model.setResultMessage(response.getMessage());
        // The result is handed over without passing through any mapper.
        model.setResult(response.getResult());

        return model;
    }
}
