package cn.elrivia.com.Network;

import cn.elrivia.com.Network.api.ApiErrorHelper;
import cn.elrivia.com.Network.api.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request: the reply goes to onSuccess, any failure (server code, parse or
 * network error) to onFail as an ApiException. Callers decide what to show.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    public abstract void onFail(ApiException e);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFail(ApiErrorHelper.handleCommonError(e));
    }

    @Override
    public void onComplete() {
    }
}
