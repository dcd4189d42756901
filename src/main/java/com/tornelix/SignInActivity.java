/*
 * Signs a user in against the REST backend and lets them request a password reset by email.
 * Sign-in is allowed only once a push registration id is stored under "regId" in the "ah_firebase"
 * preferences. onCreate checks for that id, and the local broadcast receiver, registered in
 * onResume and removed in onPause, enables the button when a "registrationComplete" broadcast
 * arrives. onClickLogin checks the fields and sends the credentials with the registration id and
 * the stored customer key. On success it saves the returned user id and name and moves on to
 * StoreActivity, and showProgress blocks touches until the callback returns.
 */
package com.tornelix;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.tornelix.data.LoginData;
import com.tornelix.rest.ApiClient;
import com.tornelix.rest.ApiInterface;
import com.tornelix.service.NotificationUtils;
import com.tornelix.utility.connection.NetworkUtil;
import com.tornelix.utility.constant.CommonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A login screen that offers login via user name and password.
 */
public class SignInActivity extends AppCompatActivity {


    public final String TAG = getClass().getSimpleName();
    /**
     * preferences holds the signed-in user's id and name, written after login; keyPreferences
     * supplies the customer key sent with every request here, or an empty string when none is
     * stored.
     */
    private SharedPreferences preferences, keyPreferences;

    private Context mContext;
    /**
     * Built once in registerBroadcast and registered under two filters in onResume; onPause must
     * unregister this same instance.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    /**
     * These view fields are assigned by SignInActivity_ViewBinding during ButterKnife.bind and are
     * null before bind and after unbind.
     */
    EditText mUserName;
    EditText mPasswordView;
    Button mSignInButton;
    LinearLayout relayProgress;
    TextView mForgot;

    /**
     * Topic subscribed to once a registration id exists, either from the broadcast or from the
     * onResume check.
     */
    public static final String TOPIC_GLOBAL = "global";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        this.mContext = this;
        // bind fills the view fields, so it must run after setContentView and before mSignInButton
        // is used below.
        ButterKnife.bind(this);

        preferences = getSharedPreferences(CommonObject.PREF_APPLICATION, Context.MODE_PRIVATE);
        keyPreferences = getSharedPreferences(CommonObject.PREF_KEY, Context.MODE_PRIVATE);

        // sign-in stays disabled until a push registration id is stored
        SharedPreferences gcm = getApplicationContext()
                .getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        if (gcm.getString("regId", null) == null) {
            mSignInButton.setEnabled(false);
        } else {
            mSignInButton.setEnabled(true);
        }

        // Only builds the receiver; it starts receiving broadcasts once onResume registers it.
        registerBroadcast();

    }

    private void registerBroadcast() {
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // Subscribing and enabling the button here match what the onResume check does,
                    // so either path leaves the same state.
                    FirebaseMessaging.getInstance().subscribeToTopic(TOPIC_GLOBAL);
                    mSignInButton.setEnabled(true);

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    String message = intent.getStringExtra("message");

                    Toast.makeText(getApplicationContext(),
                            "Push notification: " + message,
                            Toast.LENGTH_LONG).show();

                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering one receiver under two filters lets the single unregisterReceiver call in
        // onPause remove both.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));
        // a registration that completed while no receiver was registered is picked up here
        if (!mSignInButton.isEnabled() && getApplicationContext()
                .getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).getString("regId", null) != null) {
            FirebaseMessaging.getInstance().subscribeToTopic(TOPIC_GLOBAL);
            mSignInButton.setEnabled(true);
        }
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        // Broadcasts sent while the activity is paused are missed, which is why onResume checks
        // the stored id again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    /**
     * Called by the binding's click listener on mSignInButton. Nothing is sent when offline or
     * when a field is blank; the user id is checked before the password, and the first blank field
     * gets the error and the focus.
     */
    void onClickLogin(View button) {

        if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED) {
            CommonObject.showToast(mContext, "Please check internet connection");
        } else {
            String userId = mUserName.getText().toString().trim();
            // The password is trimmed too, so leading or trailing spaces the user typed are not
            // sent.
            String password = mPasswordView.getText().toString().trim();
            SharedPreferences gcm = getApplicationContext()
                    .getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
            // Read at click time, so the id sent is whatever is stored at that moment.
            String regId = gcm.getString("regId", null);

            if (userId.isEmpty()) {
                mUserName.setError("Field is empty");
                mUserName.requestFocus();
            } else if (password.isEmpty()) {
                mPasswordView.setError("Field is empty");
                mPasswordView.requestFocus();
            } else {
                // Touch blocking starts before the request is queued and is lifted in both
                // callbacks.
                showProgress(true);
                CommonObject.hideKeyboard(mContext);
                ApiClient.getClient().create(ApiInterface.class).callLogin(userId, password,
                        regId, "android", keyPreferences.getString(CommonObject.CUSTOMER_KEY, ""))
                        .enqueue(new Callback<LoginData>() {
                            @Override
                            public void onResponse(Call<LoginData> call, Response<LoginData> response) {
                                // Only HTTP 200 counts as success; any other code is shown with
                                // the error_url text, so a 500 reply shows "500 " followed by that
                                // string.
                                if (response.code() == 200) {
                                    LoginData loginData = response.body();
                                    // A null body on a 200 reply shows nothing and only hides the
                                    // progress overlay.
                                    if (loginData != null) {
                                        if (loginData.isStatus()) {
                                            // The stored USER_ID is what StoreActivity later sends
                                            // to fetch this user's stores.
                                            preferences.edit().putString(CommonObject.USER_ID, loginData.getResult().getUserId()).apply();
                                            preferences.edit().putString(CommonObject.USER_NAME, loginData.getResult().getUserName()).apply();

                                            Intent intent = new Intent(mContext, StoreActivity.class);
                                            startActivity(intent);
                                            // finish removes the sign-in screen from the back
                                            // stack; showProgress(false) below still runs on this
                                            // instance.
                                            finish();
                                        } else {
                                            // When status is false the server's message is shown
                                            // as it is, and the user stays on this screen.
                                            CommonObject.showToast(mContext, loginData.getMessage());
                                        }
                                    }
                                } else {
                                    CommonObject.showToast(mContext, response.code() + " " + mContext.getString(R.string.error_url));
                                }
                                showProgress(false);
                            }

                            @Override
                            public void onFailure(Call<LoginData> call, Throwable t) {
                                // Progress is cleared first so the window takes touches again
                                // before the error toast appears.
                                showProgress(false);
                                CommonObject.showToast(mContext, t.getMessage());
                            }
                        });
            }
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore input while a request is in flight, so
     * every call with true needs a later call with false or the screen stays unresponsive.
     */
    private void showProgress(boolean show) {
        if (show) {
            relayProgress.setVisibility(View.VISIBLE);
            getWindow().
                    setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            relayProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Bound to the mForgot text view.
     */
    void onClickForgot(View view) {
        changePassDialog();
    }

    /**
     * Builds a new dialog on each tap from the change_password layout, and its R.id.current field
     * is read as an email address. Touches outside don't close it, so it closes through the
     * discard button, the back key or a successful reset.
     */
    private void changePassDialog() {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.change_password);
        dialog.setCanceledOnTouchOutside(false);

        final EditText email = dialog.findViewById(R.id.current);

        TextView buttonSubmit = dialog.findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog and the field are passed on so validation can set errors on the field
                // and the callback can dismiss the dialog.
                getPassResponse(dialog, email);
            }
        });
        dialog.show();

        TextView buttonDiscard = dialog.findViewById(R.id.buttonDiscard);

        buttonDiscard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Checks connectivity, then that the email is non-empty and passes CommonObject.isValidEmail,
     * and only then sends it with the customer key; no progress overlay is shown for this request.
     */
    private void getPassResponse(final Dialog dialog, EditText email) {
        if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED) {
            CommonObject.showToast(mContext, "Please check internet connection");
        } else {
            String emailStr = email.getText().toString().trim();
            if (emailStr.isEmpty()) {
                email.setError("Field is empty");
                email.requestFocus();
            } else if (!CommonObject.isValidEmail(emailStr)) {
                email.setError("Invalid Email");
                email.requestFocus();
            } else {
                CommonObject.hideKeyboard(mContext);

                ApiClient.getClient().create(ApiInterface.class).changePassword(emailStr,
                        keyPreferences.getString(CommonObject.CUSTOMER_KEY, ""))
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                if (response.code() == 200) {
                                    // The dialog is dismissed only when status is true, but the
                                    // server message is shown either way, so on false the dialog
                                    // stays open for another try.
                                    if (response.body().get("status").getAsBoolean()) {
                                        dialog.dismiss();
                                        CommonObject.hideKeyboard(mContext);
                                    }
                                    CommonObject.showToast(mContext, response.body().get("message").getAsString());
                                } else {
                                    CommonObject.showToast(mContext, response.code() + " " + mContext.getString(R.string.error_url));
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                CommonObject.showToast(mContext, t.getMessage());
                            }
                        });
            }
        }
    }

}
