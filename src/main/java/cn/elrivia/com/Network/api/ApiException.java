package cn.elrivia.com.Network.api;

/**
 * A failed request: a server code from the reply (see ResponseCodeUtils) or a client code
 * (Constant.UNKNOWN, PARSE_ERROR, HTTP_ERROR) set by ApiErrorHelper.
 */
public class ApiException extends RuntimeException {

    private int errorCode;
    public String message;

    public ApiException(int code, String message) {
        super(message);
        this.errorCode = code;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
