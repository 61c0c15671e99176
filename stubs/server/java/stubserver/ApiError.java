// Stand-in for the app's API server (stubs/, not part of the app): a refused call. The router turns
// it into the reply envelope {"code":code,"message":message,"data":null}; 444 = log in first.
package stubserver;

public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
