package cn.elrivia.com.Network;

/**
 * The reply envelope {"code":..,"msg":..,"result":..}; a code other than Constant.SUCCESS_CODE
 * never gets here (the converter in RequestManager turns it into an ApiException).
 */
public class BaseResponse<T> {

    private int code;
    private T result;

    public int getCode() {
        return code;
    }

    public T getResult() {
        return result;
    }
}
