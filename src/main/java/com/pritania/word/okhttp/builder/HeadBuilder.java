/*
 * Builds HEAD requests by reusing everything a GetBuilder collects and changing only the HTTP
 * method.
 */
package com.pritania.word.okhttp.builder;

import com.pritania.word.okhttp.request.OtherRequest;
import com.pritania.word.okhttp.request.RequestCall;

public class HeadBuilder extends GetBuilder {
    @Override
    public RequestCall build() {
        // Both body arguments are null because a HEAD request carries no body. The url, tag,
        // params, headers and id come from the inherited builder state.
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
    }
}
