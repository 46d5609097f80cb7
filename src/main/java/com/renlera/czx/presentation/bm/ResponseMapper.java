/*
 * Converts a domain ResponseModel into the presentation Response by copying its result code,
 * message and result payload.
 */
package com.renlera.czx.presentation.bm;

import com.renlera.czx.common.utils.MapperImpl;
import com.renlera.czx.domain.model.ResponseModel;
import com.renlera.czx.presentation.bean.Response;

import javax.inject.Inject;

/**
 * model mapper
 */
public class ResponseMapper extends MapperImpl<ResponseModel, Response> {
    @Inject
    ResponseMapper() {
    }

    @Override
    public Response transform(ResponseModel responseModel) {
        // A null model maps to null instead of an empty Response, so callers must check the return
        // value.
        if (null == responseModel) {
            return null;
        }
        Response response = new Response();
        response.setCode(responseModel.getResultCode());
        response.setMessage(responseModel.getResultMessage());
        response.setResult(responseModel.getResult());
        return response;
    }
}
