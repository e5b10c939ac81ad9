package cn.elrivia.com.Utils;

/**
 * Base of a Kotlin companion that makes its object once (with the first parameter) and then keeps it.
 */
public abstract class BaseSingleton<P, T> {

    private volatile T instance;

    protected abstract T creator(P param);

    public T getInstance(P param) {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = creator(param);
                }
            }
        }
        return instance;
    }
}
