package cn.elrivia.com.Network.http;

/**
 * A request or its data could not be turned into the expected result.
 */
public class HttpException extends RuntimeException {

    public HttpException(String message) {
        super(message);
    }
}
