/*
 * Package-private base for the free-classroom requests. send targets the classroom query namespace
 * at the given endpoint plus its fixed path.
 */
package com.belsario.classroom.request;

import com.belsario.core.endpoints.NameValue;
import com.belsario.core.endpoints.ServiceConstants;
import com.belsario.core.net.RowsConnection;

import java.util.List;

/**
 * 空教室服务的请求：应答为若干 row，失败时给出页面显示的错误文字。
 */
abstract class ClassroomRequest extends RowsConnection {

	void send(String endpoint, String method, List<NameValue> params) {
		asyncConnect(ServiceConstants.NAMESPACE_CLASSROOM_QUERY, method,
				endpoint + ServiceConstants.ENDPOINT_CLASSROOM_QUERY, params);
	}
}
