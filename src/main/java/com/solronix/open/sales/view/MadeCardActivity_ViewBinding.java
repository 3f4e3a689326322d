/*
 * Butter Knife binding for MadeCardActivity. The constructor looks up each bound view by id in the
 * given root, casts it and stores it in the activity's public fields. It sends the connect and
 * write buttons' clicks to target.onClick through debouncing listeners. unbind nulls every field
 * and detaches the two listeners, which is why the two buttons are also kept in this object's own
 * fields. A second unbind throws.
 */
package com.solronix.open.sales.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;

/**
 * Binds MadeCardActivity's views (MadeWhiteCardActivity's too) and sends the connect and write
 * buttons to target.onClick.
 */
public class MadeCardActivity_ViewBinding implements Unbinder {
  public MadeCardActivity target;

  public View viewButtonConnect;

  public View viewButtonWrite;

  @UiThread
  public MadeCardActivity_ViewBinding(MadeCardActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MadeCardActivity_ViewBinding(final MadeCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.mTextViewPhone = Utils.findRequiredViewAsType(source, R.id.textView_made_card_write_phone, "field 'mTextViewPhone'", TextView.class);
    target.mTextViewOrderId = Utils.findRequiredViewAsType(source, R.id.textView_made_card_write_order_id, "field 'mTextViewOrderId'", TextView.class);
    target.mTextViewDevice = Utils.findRequiredViewAsType(source, R.id.textView_made_card_write_device, "field 'mTextViewDevice'", TextView.class);
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.button_made_card_write_connect, "field 'mButtonConnect' and method 'onClick'");
    target.mButtonConnect = Utils.castView(view, R.id.button_made_card_write_connect, "field 'mButtonConnect'", Button.class);
    viewButtonConnect = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap does not connect or
    // write twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextViewIccid = Utils.findRequiredViewAsType(source, R.id.textView_made_card_write_iccid, "field 'mTextViewIccid'", TextView.class);
    target.mTextViewImsi = Utils.findRequiredViewAsType(source, R.id.textView_made_card_write_imsi, "field 'mTextViewImsi'", TextView.class);
    target.mTextViewSmsp = Utils.findRequiredViewAsType(source, R.id.textView_made_card_write_smsp, "field 'mTextViewSmsp'", TextView.class);
    target.mTextViewResult = Utils.findRequiredViewAsType(source, R.id.textView_made_card_write_result, "field 'mTextViewResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_made_card_write_write, "field 'mButtonWrite' and method 'onClick'");
    target.mButtonWrite = Utils.castView(view, R.id.button_made_card_write_write, "field 'mButtonWrite'", Button.class);
    viewButtonWrite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MadeCardActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewPhone = null;
    target.mTextViewOrderId = null;
    target.mTextViewDevice = null;
    target.mButtonConnect = null;
    target.mTextViewIccid = null;
    target.mTextViewImsi = null;
    target.mTextViewSmsp = null;
    target.mTextViewResult = null;
    target.mButtonWrite = null;

    // Removing the listeners drops the buttons' references to the activity, which the anonymous
    // listener classes hold.
    viewButtonConnect.setOnClickListener(null);
    viewButtonConnect = null;
    viewButtonWrite.setOnClickListener(null);
    viewButtonWrite = null;
  }
}
