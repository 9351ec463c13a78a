// Stand-in for the Netease IM SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.biz.handler;

import com.netease.nimlib.biz.RequestSender;
import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.biz.response.Response;

public abstract class ResponseHandler {
    public abstract void onResponse(Response response);

    protected Request getRequest(Response response) { return RequestSender.getInstance().pending(response.serial); }

    /** Completes the request the reply answers with the reply's code and the result. */
    protected void notifyResult(Response response, Object result) {
        Request request = RequestSender.getInstance().complete(response.serial);
        if (request != null) {
            request.resultCode = response.resCode;
            request.result = result;
        }
    }
}
