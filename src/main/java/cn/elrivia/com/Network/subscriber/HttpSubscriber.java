/*
 * Bridges an RxJava stream to an OnResultCallBack: each emitted item goes to onSuccess, and each
 * error is turned into a numeric code and message for the listener's onError, often with a toast
 * as well. Network timeouts, connection failures and JSON parse failures get fixed local codes.
 * Any other error whose message is a server code string is looked up in a large switch that picks
 * the toast text. Codes 1051 and 1052 also post a LogOutEvent on the default EventBus. The
 * Disposable received in onSubscribe is kept so that unSubscribe can cancel the request later.
 */
package cn.elrivia.com.Network.subscriber;

import cn.elrivia.com.Eventbus.LogOutEvent;
import cn.elrivia.com.Network.callback.OnResultCallBack;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Utils.log.LogUtil;

import com.google.gson.stream.MalformedJsonException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.rx_cache2.RxCacheException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.IllegalFormatException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * T is never inspected here; each item is handed unchanged to the listener's onSuccess.
 */
public class HttpSubscriber<T> implements Observer<T> {

    /**
     * Null until onSubscribe runs, so calling unSubscribe before subscription does nothing.
     */
    private Disposable mDisposable;
    /**
     * onNext skips the call when this is null, but the error paths call it directly.
     */
    private OnResultCallBack mOnResultListener;
    /**
     * Stays true when the one-argument constructor is used.
     */
    private boolean isToast = true;

    public HttpSubscriber(OnResultCallBack onResultListener) {
        mOnResultListener = onResultListener;
    }

    /**
     * Same as the one-argument constructor, but also lets the caller set isToast.
     */
    public HttpSubscriber(OnResultCallBack onResultListener, boolean isToast) {
        mOnResultListener = onResultListener;
        this.isToast = isToast;
    }

    /**
     * 开始请求
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        // Kept only so that unSubscribe can cancel the upstream request later.
        mDisposable = disposable;
    }

    @Override
    public void onNext(T t) {
        // onNext may run once per emitted item, so a multi-item stream calls onSuccess once per
        // item.
        if (mOnResultListener != null) {
            mOnResultListener.onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The raw error is logged before any classification, so every error reaching this method
        // leaves a log line.
        LogUtil.e(e.toString());
        if (e == null) {
            return;
        }
        // Each wrapped cause is handled on its own, so one composite error can call the listener's
        // onError and show a toast more than once. A cache failure beside another cause gets no
        // callback of its own; a composite of cache failures alone gets 1003 once.
        if (e instanceof CompositeException) {
            CompositeException compositeException = (CompositeException) e;
            List<Throwable> exceptions = compositeException.getExceptions();
            // Becomes true once any cause that is not an RxCacheException has been seen, whether
            // or not that cause produced a toast.
            boolean reported = false;
            for (Throwable throwable : exceptions) {
                // Example: for causes [RxCacheException, ConnectException], the first leaves this
                // false and the second sets it true, so the listener gets only one callback, code
                // 1001.
                reported = reported || !(throwable instanceof RxCacheException);
                if (throwable instanceof SocketTimeoutException) {
                    mOnResultListener.onError(1000, "网络连接超时，请检查您的网络状态，稍后重试");
                    ToastUtils.showToast("网络连接超时，请检查您的网络状态，稍后重试");
                } else if (throwable instanceof ConnectException) {
                    mOnResultListener.onError(1001, "网络连接异常，请检查您的网络状态");
                    ToastUtils.showToast("网络连接异常，请检查您的网络状态");
                } else if (throwable instanceof UnknownHostException) {
                    mOnResultListener.onError(1001, "网络连接异常，请检查您的网络状态");
                    ToastUtils.showToast("网络连接异常，请检查您的网络状态");
                } else if (throwable instanceof RxCacheException) {
                } else if (throwable instanceof MalformedJsonException) {
                    // Parse failures get code 1020 with no toast, unlike the network cases above.
                    mOnResultListener.onError(1020, "数据解析错误");
                } else if (throwable instanceof IllegalFormatException) {
                    mOnResultListener.onError(1020, "数据解析错误");
                } else {
                    // Any other cause, e.g. an HTTP error, is passed on as 1003.
                    mOnResultListener.onError(1003, throwable.toString());
                }
            }
            if (!reported) {
                // Here the message is the whole composite's text, not the text of any single
                // cause.
                mOnResultListener.onError(1003, e.toString());
            }
        } else if (e instanceof SocketTimeoutException) {
            // A lone timeout gives code 1000 plus a toast; a timeout inside a composite is handled
            // by the loop above instead.
            mOnResultListener.onError(1000, "网络连接超时，请检查您的网络状态，稍后重试");
            ToastUtils.showToast("网络连接超时，请检查您的网络状态，稍后重试");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            mOnResultListener.onError(1001, "网络连接异常，请检查您的网络状态");
            ToastUtils.showToast("网络连接异常，请检查您的网络状态");
        } else {
            // Stays 1003 when the message is not a plain decimal integer. Example: message "1052"
            // gives 1052, while "Not Found" or a null message makes parseInt throw, and the catch
            // keeps 1003.
            int error = 1003;
            try {
                error = Integer.parseInt(e.getMessage());
            } catch (Exception e1) {
            }
            // The listener is called before any toast, and it receives the exception's full text
            // rather than the bare code string.
            mOnResultListener.onError(error, e.toString());
            // A switch on a null String throws NullPointerException, so a null message ends here
            // with no toast.
            if (e.getMessage() == null) {
                return;
            }
            // Matching is on the exact message text, so " 1001" or "1001\n" falls to default.
            // Server codes such as "1000", "1001" and "1020" share numbers with the local network
            // and parse codes above, so the number alone does not say which path produced it.
            switch (e.getMessage()) {
                case "404":
                    ToastUtils.showToast("遇到未知错误，请稍后再试");
                    break;
                case "1000":
                    ToastUtils.showToast("参数错误");
                    break;
                case "1001":
                    ToastUtils.showToast("信息获取失败");
                    break;
                case "1002":
                    ToastUtils.showToast("手机号不正确");
                    break;
                case "1003":
                    ToastUtils.showToast("您已经绑定其它家庭设备了");
                    break;
                case "1004":
                    ToastUtils.showToast("该家庭设备成员已满");
                    break;
                case "1005":
                    ToastUtils.showToast("短信发送失败，请稍后再试");
                    break;
                case "1006":
                    ToastUtils.showToast("上次短信验证码在有效期内，请勿频繁操作");
                    break;
                case "1007":
                    ToastUtils.showToast("验证码错误");
                    break;
                case "1008":
                    ToastUtils.showToast("验证码已过期");
                    break;
                case "1009":
                    ToastUtils.showToast("账号或密码错误");
                    break;
                case "1010":
                    ToastUtils.showToast("上传失败");
                    break;
                case "1011":
                    ToastUtils.showToast("保存失败");
                    break;
                case "1012":
                    ToastUtils.showToast("操作失败");
                    break;
                case "1013":
                    ToastUtils.showToast("请勿频繁提交数据");
                    break;
                case "1014":
                    ToastUtils.showToast("两次密码不一致");
                    break;
                case "1015":
                    ToastUtils.showToast("手机号已注册");
                    break;
                case "1016":
                    ToastUtils.showToast("请重新登录");
                    break;
                case "1017":
                    ToastUtils.showToast("商品已下架");
                    break;
                case "1018":
                    ToastUtils.showToast("请提交合理的数据");
                    break;
                case "1020":
                    ToastUtils.showToast("您已经处理过该消息了");
                    break;
                case "1021":
                    if (isToast) {
                    }
                    break;
                case "1022":
                    ToastUtils.showToast("不能关注已经加入的家庭");
                    break;
                case "1023":
                    ToastUtils.showToast("您还没有加入家庭");
                    break;
                case "1024":
                    ToastUtils.showToast("家庭沃豆余额不足,请先充值");
                    break;
                case "1025":
                    ToastUtils.showToast("该套餐当前不可购买");
                    break;
                case "1026":
                    ToastUtils.showToast("该套餐当前不可购买");
                    break;
                case "1040":
                    // Codes 1040 and 1062 are only logged and show no toast.
                    LogUtil.e("当前已是最新版本");
                    break;
                case "1045":
                    ToastUtils.showToast("该消息已删除或已失效");
                    break;
                case "1047":
                    ToastUtils.showToast("请提交合理的数据");
                    break;
                case "1048":
                    ToastUtils.showToast("手机号还未注册");
                    break;
                case "1049":
                    ToastUtils.showToast("您的账户状态异常，请联系客服");
                    break;
                case "1050":
                    ToastUtils.showToast("账号或密码错误");
                    break;
                case "1051":
                    ToastUtils.showToast("请重新登录");
                    // The toast comes first, then a LogOutEvent is posted to whatever is
                    // registered on the default EventBus.
                    EventBus.getDefault().post(new LogOutEvent());
                    break;
                case "1052":
                    ToastUtils.showToast("您的账号在其它设备登录");
                    // A login on another device triggers the same logout event as 1051, with a
                    // different toast.
                    EventBus.getDefault().post(new LogOutEvent());
                    break;
                case "1057":
                    ToastUtils.showToast("没有更多数据了");
                    break;
                case "1059":
                    ToastUtils.showToast("手机号已注册");
                    break;
                case "1060":
                    ToastUtils.showToast("您还没有关注的家庭");
                    break;
                case "1061":
                    ToastUtils.showToast("对方未对您开放权限");
                    break;
                case "1062":
                    LogUtil.e("未获得鲜花");
                    break;
                case "1063":
                    ToastUtils.showToast("您无需发短信验证权限");
                    break;
                case "1064":
                    ToastUtils.showToast("您无权查看对方信息");
                    break;
                case "1065":
                    ToastUtils.showToast("对方没有完善手机号,无法发送短信");
                    break;
                case "1066":
                    ToastUtils.showToast("请完善您的个人信息");
                    break;
                case "1067":
                    ToastUtils.showToast("不能识别该二维码");
                    break;
                case "1068":
                    ToastUtils.showToast("请先绑定家庭");
                    break;
                case "1069":
                    ToastUtils.showToast("您获取的信息不存在");
                    break;
                case "1070":
                    ToastUtils.showToast("请等待对方同意");
                    break;
                case "1071":
                    ToastUtils.showToast("您已经绑定过家庭了");
                    break;
                case "1072":
                    ToastUtils.showToast("该家庭成员已达上限了");
                    break;
                case "1073":
                    ToastUtils.showToast("您还没绑定家庭医生");
                    break;
                case "1074":
                    ToastUtils.showToast("商品信息异常，请稍后再试");
                    break;
                case "1075":
                    ToastUtils.showToast("家庭沃豆不足");
                    break;
                case "1076":
                    ToastUtils.showToast("家庭鲜花不足");
                    break;
                case "1077":
                    ToastUtils.showToast("加载失败，请稍后再试");
                    break;
                case "1080":
                    ToastUtils.showToast("服务器处理失败，请稍后再试");
                    break;
                case "1081":
                    ToastUtils.showToast("您已不在当前群组里");
                    break;
                case "1086":
                    ToastUtils.showToast("姓名必须1到4个汉字");
                    break;
                case "1087":
                    ToastUtils.showToast("请完善姓名");
                    break;
                case "1088":
                    ToastUtils.showToast("请完善性别");
                    break;
                case "1089":
                    ToastUtils.showToast("请完善家庭地址");
                    break;
                case "1090":
                    ToastUtils.showToast("请完善身高");
                    break;
                case "1091":
                    ToastUtils.showToast("请完善体重");
                    break;
                case "1092":
                    ToastUtils.showToast("请完善腰围");
                    break;
                case "1093":
                    ToastUtils.showToast("请完善生日");
                    break;
                case "1094":
                    ToastUtils.showToast("请输入您的真实生日");
                    break;
                case "1096":
                    ToastUtils.showToast("提交问题字数过少");
                    break;
                case "1097":
                    ToastUtils.showToast("提问次数已用完，请充值");
                    break;
                case "1098":
                    ToastUtils.showToast("问题已关闭");
                    break;
                case "1099":
                    ToastUtils.showToast("医生忙，请稍后提问");
                    break;
                default:
                    // Any code not listed, including numeric ones such as "500", ends here with a
                    // generic toast; the listener has already received that code.
                    ToastUtils.showToast(" 服务器繁忙");
                    break;
            }
        }
    }

    /**
     * Completion is not forwarded, so the listener only ever learns of success items and errors.
     */
    @Override
    public void onComplete() {
    }

    /**
     * 取消
     */
    public void unSubscribe() {
        // The isDisposed check makes repeated calls harmless, and the null check covers a call
        // made before onSubscribe.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
