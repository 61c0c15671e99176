/*
 * Holds one parsed server reply: an integer result code, a message and a string payload, plus the
 * OkHttp Response it came from. Result codes are app-defined, and the constants here reuse keys
 * from ErrorCode.codeList, so a code can be turned into display text there.
 */
package com.pritania.word.network;

import java.io.Serializable;

import okhttp3.Response;

public class ApiResult implements Serializable {
    /**
     * A fixed version id keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    //请求结果
    //自定义并非与http 协议码一致
    public static final int RESULT_OK = 0;          //请求成功
    public static final int TOKEN_INVALID = 400000;   //请求token失效
    public static final int TOKEN_CONFLICT = 400003; //当前帐号已被其他设备登录
    public static final int TOKEN_NULL = 405002;      //手机用户未登录
    public static final int TOKEN_EMPTY = 400006;


    private int code;//错误码
    private String message;//错误信息
    private String jwt_data;//返回信息

    /**
     * Transient, so Java serialization skips it and a deserialized ApiResult returns null from
     * getResponse.
     */
    private transient Response response;

    public int getErrcode() {
        return code;
    }

    public void setErrcode(int errcode) {
        this.code = errcode;
    }

    public String getErrmsg() {
        return message;
    }

    public void setErrmsg(String errmsg) {
        this.message = errmsg;
    }

    public String getData() {
        return jwt_data;
    }

    public void setData(String data) {
        this.jwt_data = data;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return "ApiResult{" +
                "errcode=" + code +
                ", errmsg='" + message + '\'' +
                ", data='" + jwt_data + '\'' +
                ", response='" + response + '\'' +
                '}';
    }
}
