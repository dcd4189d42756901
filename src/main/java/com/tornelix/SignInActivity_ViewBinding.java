/*
 * Connects SignInActivity's view fields and click handlers to the inflated layout;
 * ButterKnife.bind(this) in onCreate creates this object. The constructor looks up each view by ID
 * and stores it in the activity's package-private fields. It sends taps on the sign-in button and
 * the forgot link to onClickLogin and onClickForgot. unbind undoes this by clearing the fields and
 * listeners, and it may be called only once.
 */
package com.tornelix;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignInActivity_ViewBinding<T extends SignInActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  protected T target;

  /**
   * These views are kept only so unbind can remove their listeners.
   */
  private View signInButtonView;

  private View forgotView;

  public SignInActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from the layout or the view is not an
    // EditText, and the quoted description appears in the message.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", EditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.mPasswordView, "field 'mPasswordView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mSignInButton, "field 'mSignInButton' and method 'onClickLogin'");
    target.mSignInButton = Utils.castView(view, R.id.mSignInButton, "field 'mSignInButton'", Button.class);
    signInButtonView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before it re-arms, so a fast
    // double tap does not queue two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin(p0);
      }
    });
    target.relayProgress = Utils.findRequiredViewAsType(source, R.id.relayProgress, "field 'relayProgress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mForgot, "field 'mForgot' and method 'onClickForgot'");
    target.mForgot = Utils.castView(view, R.id.mForgot, "field 'mForgot'", TextView.class);
    forgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgot(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of reaching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserName = null;
    target.mPasswordView = null;
    target.mSignInButton = null;
    target.relayProgress = null;
    target.mForgot = null;

    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
    forgotView.setOnClickListener(null);
    forgotView = null;

    this.target = null;
  }
}
