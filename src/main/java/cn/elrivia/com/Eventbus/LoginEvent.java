/*
 * Event that holds a login flag, which is false when left unset.
 */
package cn.elrivia.com.Eventbus;

public class LoginEvent {
    boolean  login;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
