/*
 * Sends one call to the address formed by appending ENDPOINT_JW to the given base address. When
 * the result comes back through taskexecute, it forwards either the raw XML or an error text to
 * the callback. Each callback carries the method name, so one callback can serve several kinds of
 * request.
 */
package com.belsario.studentinfo.business.studentinfoquery.request;

import com.belsario.core.endpoints.NameValue;
import com.belsario.core.endpoints.ServiceConstants;
import com.belsario.core.net.BaseConnection;
import com.belsario.core.util.ErrorHandler;

import java.util.Arrays;

/**
 * 功能说明：学生查询的请求（年级、学院、专业、班级与学生列表），构造时在教务服务上发出 method。
 * 应答的 XML 原样交给回调，由调用者按 method 解析。
 */
public class StudentQueryRequest extends BaseConnection {
    /**
     * 功能说明：请求结果的回调
     */
    public interface Callback {
        void onQueryLoaded(String method, String xml);

        /**
         * @param errText 页面显示的错误文字
         */
        void onQueryError(String method, String errText);
    }

    private final Callback callback;

    /**
     * The method is kept so each reply or error can be matched to the call that produced it.
     */
    private final String method;

    /**
     * @param endpoint 门户地址
     * @param method   ServiceConstants 中的函数名
     */
    public StudentQueryRequest(Callback callback, String endpoint, String method, NameValue... params) {
        this.callback = callback;
        this.method = method;
        // Both fields are set before the connection starts, so taskexecute finds them in place.
        asyncConnect(ServiceConstants.NAMESPACE_JW, method, endpoint + ServiceConstants.ENDPOINT_JW,
                Arrays.asList(params));
    }

    @Override
    public void taskexecute(String result, boolean isError) {
        // A flagged error, a null result and the EXECUTION_ERROR marker all count as failure, and
        // ErrorHandler.describe turns each into display text.
        if (isError || result == null || ErrorHandler.EXECUTION_ERROR.equals(result)) {
            callback.onQueryError(method, ErrorHandler.describe(result, isError));
        } else {
            callback.onQueryLoaded(method, result);
        }
    }
}
