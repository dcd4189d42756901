/*
 * Shows the alert settings screen: two text fields for the voids and discount thresholds and two
 * switches for close-out and batch settle. All four are filled from the application
 * SharedPreferences. getAlertResponse sends the current values to the server, along with the
 * stored location, user id and customer key. On a successful reply it writes the server's values
 * back to preferences and redraws the screen from them. A switch change is stored locally at once
 * but reaches the server only with the next request. The saveTapped flag decides whether a
 * successful reply shows the server's message.
 */
package com.tornelix.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornelix.R;
import com.tornelix.data.AlertData;
import com.tornelix.rest.ApiClient;
import com.tornelix.rest.ApiInterface;
import com.tornelix.utility.connection.NetworkUtil;
import com.tornelix.utility.constant.CommonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentAlert extends Fragment implements CompoundButton.OnCheckedChangeListener {
    private View rootView;
    private Context mContext;
    /**
     * preferences holds the app settings and cached alert values. keyPreferences holds only the
     * customer key sent with each request.
     */
    private SharedPreferences preferences,keyPreferences;
    private final static String TAG = FragmentAlert.class.getSimpleName();
    @BindView(R.id.mVoidsView) EditText mVoidsView;
    @BindView(R.id.mDiscountView) EditText mDiscountView;
    @BindView(R.id.mCloseOut) Switch mCloseOut;
    @BindView(R.id.mBatchSettle) Switch mBatchSettle;
    /**
     * Once a save sets this flag it stays true for as long as this fragment instance lives. From
     * then on every later successful reply shows its message.
     */
    Boolean saveTapped=false;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public FragmentAlert() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_alert, container, false);
        // Without this call onCreateOptionsMenu is never called, and the save item would stay
        // hidden.
        setHasOptionsMenu(true);
        // The binding must be in place before setText, which writes into the bound views.
        ButterKnife.bind(FragmentAlert.this, rootView);
        mContext = getActivity();
        preferences = mContext.getSharedPreferences(CommonObject.PREF_APPLICATION, Context.MODE_PRIVATE);
        keyPreferences = mContext.getSharedPreferences(CommonObject.PREF_KEY, Context.MODE_PRIVATE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Hides the activity's store row while this screen is open.
        getActivity().findViewById(R.id.storeLay).setVisibility(View.GONE);
        setText();
        // Also runs on open, with saveTapped still false, so the server echoes current settings
        // back silently; only a save via the menu shows the server's message. With no server answer
        // cached yet it is not sent, so the defaults never replace the server's settings.
        if (preferences.contains(CommonObject.VOIDED)) {
            getAlertResponse();
        }
        // The listeners are attached only after setText has run, so its setChecked calls do not
        // write back to preferences. Later setText calls after a server reply do fire them, and
        // they store the same values that were just saved.
        mCloseOut.setOnCheckedChangeListener(this);
        mBatchSettle.setOnCheckedChangeListener(this);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.findItem(R.id.action_save).setVisible(true);
        menu.findItem(R.id.action_refresh).setVisible(false);
        menu.findItem(R.id.action_logout).setVisible(false);
        menu.findItem(R.id.action_calender).setVisible(false);

        super.onCreateOptionsMenu(menu,inflater);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The flag is set before the request goes out, so the reply to this save shows its
        // message.
        if (item.getItemId() == R.id.action_save) {
            saveTapped=true;
            getAlertResponse();
        }
        return super.onOptionsItemSelected(item);
    }

    private void getAlertResponse() {
        // When offline, the screen shows a toast and sends nothing.
        if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED){
            CommonObject.showToast(mContext, "Please check internet connection");
        }else {
            final String voided = mVoidsView.getText().toString();
            final String discount = mDiscountView.getText().toString();
            // Voids is checked before discount, so only the first empty field gets the error and
            // the focus.
            if (voided.isEmpty()){
                mVoidsView.setError("Field is empty");
                mVoidsView.requestFocus();

            }else if (discount.isEmpty()){
                mDiscountView.setError("Field is empty");
                mDiscountView.requestFocus();
            }else {
                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                // A missing location, user id or customer key is sent as an empty string. The two
                // switch states are sent as booleans.
                Call<AlertData> call = apiInterface.getAlert(preferences.getString(CommonObject.DEFAULT_LOCATION,""),
                        preferences.getString(CommonObject.USER_ID,""),voided,discount,mCloseOut.isChecked(),mBatchSettle.isChecked(),
                        keyPreferences.getString(CommonObject.CUSTOMER_KEY,""));
                call.enqueue(new Callback<AlertData>() {
                    @Override
                    public void onResponse(Call<AlertData> call, Response<AlertData> response) {
                        // Only HTTP 200 counts as an answer. Any other code shows that code
                        // followed by the error string. A 200 reply with no body does nothing.
                        if (response.code() == 200) {
                            AlertData data = response.body();
                            if (data != null) {
                                if (data.isStatus()) {
                                    // The server sends close-out and batch settle as text.
                                    // parseBoolean gives true only for "true" in any letter case,
                                    // so a value such as "1" is stored as false.
                                    preferences.edit().putString(CommonObject.VOIDED, data.getAlert_result().getVoided()).apply();
                                    preferences.edit().putString(CommonObject.DISCOUNT, data.getAlert_result().getDiscount()).apply();
                                    preferences.edit().putBoolean(CommonObject.CLOSEOUT_SWITCH, Boolean.parseBoolean(data.getAlert_result().getCloseOut())).apply();
                                    preferences.edit().putBoolean(CommonObject.BATCH_SWITCH, Boolean.parseBoolean(data.getAlert_result().getBatchSettle())).apply();
                                    // apply updates the in-memory preferences at once, so setText
                                    // already reads the values just written.
                                    setText();
                                    if (saveTapped.equals(true)) {
                                        CommonObject.showToast(mContext, data.getMessage());
                                        }
                                } else {
                                    // A reply with a false status always shows its message,
                                    // whether or not save was tapped.
                                    CommonObject.showToast(mContext, data.getMessage());
                                }

                            }
                        }else {
                            CommonObject.showToast(mContext, response.code()+" "+mContext.getString(R.string.error_url));
                        }
                    }

                    @Override
                    public void onFailure(Call<AlertData> call, Throwable t) {
                        CommonObject.showToast(mContext, t.getMessage());
                    }
                });
            }
        }
    }
    /**
     * When nothing is cached yet, the fields show "0" and both switches are off.
     */
    private void setText() {
        mVoidsView.setText(preferences.getString(CommonObject.VOIDED,"0"));
        mDiscountView.setText(preferences.getString(CommonObject.DISCOUNT,"0"));
        mCloseOut.setChecked(preferences.getBoolean(CommonObject.CLOSEOUT_SWITCH,false));
        mBatchSettle.setChecked(preferences.getBoolean(CommonObject.BATCH_SWITCH,false));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch stores its new checked state under its own key as soon as it changes. The
        // value is the same whichever branch runs.
        switch (buttonView.getId()){
            case R.id.mCloseOut:
                if (mCloseOut.isChecked()){
                    preferences.edit().putBoolean(CommonObject.CLOSEOUT_SWITCH,mCloseOut.isChecked()).apply();
                }else {
                    preferences.edit().putBoolean(CommonObject.CLOSEOUT_SWITCH,mCloseOut.isChecked()).apply();
                }
                break;
            case R.id.mBatchSettle:
                if (mBatchSettle.isChecked()){
                    preferences.edit().putBoolean(CommonObject.BATCH_SWITCH,mBatchSettle.isChecked()).apply();
                }else {
                    preferences.edit().putBoolean(CommonObject.BATCH_SWITCH,mBatchSettle.isChecked()).apply();
                }
                break;
        }
    }
}
