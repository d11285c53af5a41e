/*
 * Abstract binding for the fragment_registration_success layout. It exposes the action button and
 * holds the title, button text, image resource and click listener variables whose setters a
 * subclass must implement. The static methods inflate that layout through
 * ViewDataBinding.inflateInternal and cast the result to this type.
 */
package br.velterel.oops.registration;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.velterel.oops.R;

import com.google.android.material.button.MaterialButton;

public abstract class RegistrationSuccessBinding extends ViewDataBinding {
  public final MaterialButton actionButton;

  protected String title;

  protected String buttonText;

  /**
   * A resource id; it defaults to 0 until setImageResId is called.
   */
  protected int imageResId;

  protected View.OnClickListener clickListener;

  protected RegistrationSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

  public abstract void setTitle(String title);

  public abstract void setButtonText(String buttonText);

  public abstract void setImageResId(int imageResId);

  public abstract void setClickListener(View.OnClickListener clickListener);

  public static RegistrationSuccessBinding inflateRegistrationSuccess(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflateRegistrationSuccess(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegistrationSuccessBinding inflateRegistrationSuccess(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return (RegistrationSuccessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_registration_success, root, attachToRoot, component);
  }
}
