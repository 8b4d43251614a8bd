/*
 * Builds POST requests against the configured host and sends them through OkGo. post() starts a
 * builder with the path. The chained setters store an optional URL suffix, a JSON body, a cancel
 * tag and a raw request body. run() joins the URL, adds the user's token as the Authorization
 * header, and executes with the given callback.
 */
package com.zenbeno.jinjian._common.model;

import com.zenbeno.baselib.utils.TextUtils;
import com.zenbeno.jinjian._common.config.Config;
import com.zenbeno.jinjian._common.utils.JsonParse;
import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import okhttp3.RequestBody;

/**
 * des :http
 */
public class HttpEngine {


    /**
     * Returns a raw PostBuilder, so the callback's type argument is not checked at compile time.
     */
    public static PostBuilder post(String url) {
        PostBuilder builder = new PostBuilder();
        builder.partUrl = url;
        return builder;

    }



    public static class PostBuilder<T> {
        private String partUrl;
        //可拼接在URL后的参数
        private String urlParam;
        //Post参数
        private String jsonParms;
        //用于标记请求 可以通过tag 取消请求
        private Object tag;
        private RequestBody  requestBody;


        /**
         * The suffix is appended verbatim with no separator. For example,
         * post("user/info").addUrlParam("?id=3") sends to the host followed by "user/info?id=3".
         */
        public PostBuilder addUrlParam(String param) {
            this.urlParam = param;
            return this;
        }

        /**
         * The varargs are turned into a JSON string by JsonParse. A later addParams call replaces
         * an earlier one rather than merging with it.
         */
        public PostBuilder addParams(String... params) {
            this.jsonParms = JsonParse.toJson(params);
            return this;
        }
        public PostBuilder addParams(String params) {
            this.jsonParms = params;
            return this;
        }

        public PostBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public PostBuilder reqestBody(RequestBody requestBody) {
            this.requestBody = requestBody;
            return this;
        }



        /**
         * Requires a user info object from UserInfoUtils, because its token is read here. The
         * token is read at send time, so a token refreshed after the builder was made is still
         * used.
         */
        public void run(AbsCallback<T> callback) {

            StringBuilder urlBuilder = new StringBuilder();
            // Config.Http.host ends with a slash, so partUrl should not start with one.
            urlBuilder.append(Config.Http.host).append(partUrl);
            if (!TextUtils.isBlank(urlParam)) {
                urlBuilder.append(urlParam);
            }
            // Both the JSON string and the raw request body are passed to OkGo on every call,
            // whichever of them was set.
            OkGo.post(urlBuilder.toString())
                    .headers("Authorization", UserInfoUtils.getInstance().getUserInfo().token)
                    .tag(tag).
                    upJson(jsonParms).upRequestBody(requestBody).execute(callback);
        }

    }
}
