/*
 * The balance arrives as a bare String under result, not as a number.
 */
package cn.elrivia.com.Network.Response;

/**
 * 沃豆余额 (Api4/Doctor/wallet).
 */
public class WodouResponse {

    private String result;

    public String getResult() {
        return result;
    }
}
