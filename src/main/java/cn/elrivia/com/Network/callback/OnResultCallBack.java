/*
 * Generic callback that receives either a typed result or an int code with error text.
 */
package cn.elrivia.com.Network.callback;

public interface OnResultCallBack<T> {
    void onSuccess(T t);
    void onError(int errorCode, String error);

}
