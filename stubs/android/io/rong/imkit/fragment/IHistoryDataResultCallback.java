// Stand-in for the RongCloud IM kit's IHistoryDataResultCallback: receives a loaded list.
package io.rong.imkit.fragment;

public interface IHistoryDataResultCallback<T> {
    void onResult(T data);

    void onError();
}
