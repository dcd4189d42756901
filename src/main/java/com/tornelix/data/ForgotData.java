/*
 * Maps JSON through Gson into status and message. Forgot_Result declares no fields, so the result
 * object keeps none of its keys and can only be tested for null.
 */
package com.tornelix.data;

import com.google.gson.annotations.SerializedName;

public class ForgotData {

    @SerializedName("result")
    Forgot_Result forgot_result;

    @SerializedName("status")
    boolean status;

    @SerializedName("message")
    String message;

    public Forgot_Result getForgot_result() {
        return forgot_result;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    private class Forgot_Result
    {
    }
}
