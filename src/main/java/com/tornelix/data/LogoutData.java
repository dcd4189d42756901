/*
 * Maps JSON through Gson into status, message and a result object of type LoginData.Login_Result,
 * so any change to that nested class changes what this class reads.
 */
package com.tornelix.data;

import com.google.gson.annotations.SerializedName;

public class LogoutData {

    @SerializedName("result")
    LoginData.Login_Result login_result;

    @SerializedName("status")
    boolean status;

    @SerializedName("message")
    String message;

    public LoginData.Login_Result getLogin_result() {
        return login_result;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
