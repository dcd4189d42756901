/*
 * Shows the splash layout for 3000 ms, then chooses the next screen by the LOGIN_PREFERENCES flag,
 * which StoreActivity sets to true on continue. False or absent opens CustomerActivity and true
 * opens DashboardActivity, and the splash finishes either way so back does not return to it.
 */
package com.tornelix;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.tornelix.utility.constant.CommonObject;

public class Splash extends AppCompatActivity {
    private Context mContext;
    SharedPreferences preferences;
    Boolean check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        this.mContext = this;
        preferences = getSharedPreferences(CommonObject.PREF_APPLICATION, Context.MODE_PRIVATE);
        // Created in onCreate on the main thread, this Handler uses the main looper, so run
        // executes on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is read inside the delayed run, so it reflects the stored value after
                // the wait; the default false covers a first launch with nothing stored.
                check = preferences.getBoolean(CommonObject.LOGIN_PREFERENCES, false);
                if(check.equals(false)){
                    Intent intent = new Intent(mContext, CustomerActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    Intent intent = new Intent(mContext, DashboardActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 3000);
    }
}
