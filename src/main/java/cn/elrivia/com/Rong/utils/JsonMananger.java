package cn.elrivia.com.Rong.utils;

import android.text.TextUtils;

import cn.elrivia.com.Network.http.HttpException;

import com.alibaba.fastjson.JSON;

/**
 * JSON to bean (fastjson); a malformed text throws fastjson's JSONException.
 */
public class JsonMananger {

    /**
     * @throws HttpException when there is no JSON text
     */
    public static <T> T jsonToBean(String json, Class<T> cls) throws HttpException {
        if (TextUtils.isEmpty(json)) {
            throw new HttpException("json is empty");
        }
        return JSON.parseObject(json, cls);
    }
}
