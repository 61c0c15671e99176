// Stand-in for the app's API server (stubs/, not part of the app): a refused call. The router turns
// it into the reply envelope {"code":code,"message":message,"data":null}; 444 = log in first.
// unparsed() answers a handler's refusals with "data":[] instead, for callers that read a refusal
// only when the reply does not parse as their success bean.
package stubserver;

import java.util.ArrayList;

public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    /** `h` with its refusals answered under `code` with a `data` that no success bean's object parses. */
    static Router.Handler unparsed(int code, Router.Handler h) {
        return q -> {
            try {
                return h.handle(q);
            } catch (ApiError e) {
                return Router.json(200, Router.envelope(code, e.getMessage(), new ArrayList<>()));
            }
        };
    }
}
