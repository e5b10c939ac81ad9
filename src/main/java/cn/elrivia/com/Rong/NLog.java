package cn.elrivia.com.Rong;

import android.util.Log;

/**
 * 封装 Log，定义自己的日志打印方法
 *
 */
public class NLog {
    /**
     * Off by default, so every print method does nothing until setDebug(true) is called.
     */
    private static boolean isDebug = false;

    /**
     * 日志类格式化输出
     */
    private static final String LOG_FORMAT = "%1$s\n%2$s";

    /**
     * 打印 debug 级别日志
     *
     * @param tag 日志标签
     * @param msg 日志内容
     */
    public static void d(String tag, Object... msg) {
        log(Log.DEBUG, null, tag, msg);
    }

    /**
     * 打印 info 级别日志
     *
     * @param tag 日志标签
     * @param msg 日志内容
     */
    public static void i(String tag, Object... msg) {
        log(Log.INFO, null, tag, msg);
    }

    /**
     * 打印 warn 级别日志
     *
     * @param tag 日志标签
     * @param msg 日志内容
     */
    public static void w(String tag, Object... msg) {
        log(Log.WARN, null, tag, msg);
    }

    /**
     * 打印 error 级别日志,传入 Throwable 参数
     *
     * @param thr 异常堆栈信息
     */
    public static void e(Throwable thr) {
        // Logs with a null tag and an empty message array, so only the throwable is printed.
        log(Log.ERROR, thr, null);
    }

    /**
     * 打印 error 级别日志
     *
     * @param tag 日志标签
     * @param msg 日志内容
     */
    public static void e(String tag, Object... msg) {
        log(Log.ERROR, null, tag, msg);
    }

    /**
     * 打印 error 级别日志,传入 Throwable 参数
     *
     * @param thr 异常堆栈信息
     * @param tag 日志标签
     * @param msg 日志内容
     */
    public static void e(Throwable thr, String tag, Object... msg) {
        log(Log.ERROR, thr, tag, msg);
    }

    /**
     * When thr is given, msg is ignored and the output is the throwable's message, a newline, then
     * its stack trace.
     */
    private static void log(int level, Throwable thr, String tag, Object... msg) {
        if (!isDebug) return;
        String message = "";
        if (thr == null) {
            // A null or empty msg prints an empty line under the tag.
            if (msg != null && msg.length > 0)
                for (Object o : msg) {
                    // Arguments are joined with no separator, so d("T", "a", 1) prints "a1", and a
                    // null element prints as "null".
                    message = message + o;
                }
        } else {
            message = String.format(LOG_FORMAT, thr.getMessage(), Log.getStackTraceString(thr));
        }
        Log.println(level, tag, message);
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }
}
