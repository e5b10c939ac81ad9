/*
 * Async request callbacks that share an int requestCode so one listener can tell requests apart.
 */
package cn.elrivia.com.Network.async;

import org.apache.http.HttpException;

public interface OnDataListener {
    /**
     * The project's own HttpException is fully qualified because the import already claims the
     * simple name for the Apache one.
     */
    public Object doInBackground(int requestCode,String jquery) throws HttpException, cn.elrivia.com.Network.http.HttpException;
    public void onSuccess(int requestCode,Object result);
    public void onFailure(int requestCode,int state,Object result);
}
