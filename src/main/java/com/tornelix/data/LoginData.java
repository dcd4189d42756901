/*
 * Maps user account JSON through Gson into status, message and one Login_Result under result.
 * Login_Result holds the user ID, access, name, account, e-mail, password, type and device fields
 * as Strings, and LogoutData reuses it for its own result object.
 */
package com.tornelix.data;

import com.google.gson.annotations.SerializedName;

public class LoginData {

    @SerializedName("result")
    Login_Result login_result;

    @SerializedName("status")
    boolean status;

    @SerializedName("message")
    String message;

    /**
     * Named getResult, unlike getLogin_result in LogoutData, although both return a Login_Result.
     */
    public Login_Result getResult() {
        return login_result;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public class Login_Result
    {
        @SerializedName("userId")
        String userId;

        @SerializedName("userAccess")
        String userAccess;

        @SerializedName("userName")
        String userName;

        @SerializedName("userAccount")
        String userAccount;

        /**
         * eMail, userType, deviceType and deviceToken have no getters; being package-private, they
         * can be read only by code in com.tornelix.data.
         */
        @SerializedName("eMail")
        String eMail;

        @SerializedName("password")
        String password;

        @SerializedName("userType")
        String userType;

        @SerializedName("deviceType")
        String deviceType;

        @SerializedName("deviceToken")
        String deviceToken;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getPassword() {
            return password;
        }

        public String getUserAccess() {
            return userAccess;
        }

        public String getUserAccount() {
            return userAccount;
        }
    }
}
