/*
 * Connects a DriverIdentifySingleUpdateActivity to its layout. The constructor looks up each
 * required view under a root view and casts it into the matching field on the activity. For
 * clickable views it also attaches a listener that forwards every click to the activity's single
 * onViewClicked method, and it keeps that view in a field of this class. unbind reverses the
 * constructor by clearing the activity's fields and detaching the listeners, and it may run only
 * once per instance; a null target marks that it has already run.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.TextViewPlus;

public class DriverIdentifySingleUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set in the constructor and reset to null by unbind,
   * so a null value means the bindings were already cleared and a second unbind call throws.
   */
  private DriverIdentifySingleUpdateActivity target;

  /**
   * Each of the view fields below holds one view that got a click listener in the constructor, so
   * unbind can remove that listener later; the names are used as they stand and only pair a field
   * with the lookup that assigns it.
   */
  private View view2131296624;

  private View view2131296612;

  private View view2131296607;

  private View view2131296602;

  private View view2131297643;

  private View view2131297644;

  private View view2131296405;

  private View view2131296403;

  private View view2131296827;

  private View view2131296826;

  private View view2131296625;

  private View view2131296613;

  private View view2131296608;

  private View view2131296603;

  private View view2131297646;

  private View view2131297645;

  private View view2131297571;

  private View view2131297158;

  /**
   * Uses the activity window's decor view as the search root, so every lookup below covers the
   * whole window content; it must run after the activity's layout is set, or the required lookups
   * throw.
   */
  @UiThread
  public DriverIdentifySingleUpdateActivity_ViewBinding(DriverIdentifySingleUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverIdentifySingleUpdateActivity_ViewBinding(final DriverIdentifySingleUpdateActivity target,
      View source) {
    // Lookups run in order, and a missing view or one of the wrong type makes the Utils call
    // throw. Binding then stops at that point, with the earlier fields and listeners already set
    // on the activity.
    this.target = target;

    // Reused holder: each clickable block looks its view up once, then casts that same instance
    // into the activity field and attaches the listener to it.
    View view;
    // Views with no click handler are found and cast in one call; the description string is only
    // used in the exception message when the lookup fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.driverCarWeight = Utils.findRequiredViewAsType(source, R.id.driver_car_weight, "field 'driverCarWeight'", EditText.class);
    // For a clickable image the untyped lookup comes first, so the same View can be cast for the
    // activity field, kept in this class's field for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.driver_running_face, "field 'driverRunningFace' and method 'onViewClicked'");
    target.driverRunningFace = Utils.castView(view, R.id.driver_running_face, "field 'driverRunningFace'", ImageView.class);
    view2131296624 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, then calls doClick. Every listener here calls the same onViewClicked, so the
    // activity must tell the views apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_hang_face, "field 'driverHangFace' and method 'onViewClicked'");
    target.driverHangFace = Utils.castView(view, R.id.driver_hang_face, "field 'driverHangFace'", ImageView.class);
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_card_face, "field 'driverCardFace' and method 'onViewClicked'");
    target.driverCardFace = Utils.castView(view, R.id.driver_card_face, "field 'driverCardFace'", ImageView.class);
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_car_person, "field 'driverCarPerson' and method 'onViewClicked'");
    target.driverCarPerson = Utils.castView(view, R.id.driver_car_person, "field 'driverCarPerson'", ImageView.class);
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transport_certficate_img, "field 'transportCertficateImg' and method 'onViewClicked'");
    target.transportCertficateImg = Utils.castView(view, R.id.transport_certficate_img, "field 'transportCertficateImg'", ImageView.class);
    view2131297643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transport_certficate_img2, "field 'transportCertficateImg2' and method 'onViewClicked'");
    target.transportCertficateImg2 = Utils.castView(view, R.id.transport_certficate_img2, "field 'transportCertficateImg2'", ImageView.class);
    view2131297644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // trackType is a TextViewPlus from the shared widget library and is bound without a listener.
    target.trackType = Utils.findRequiredViewAsType(source, R.id.track_type, "field 'trackType'", TextViewPlus.class);
    // The four EditText views from here down to guaCarNumEt get click listeners too, so taps on
    // them reach onViewClicked the same way image taps do.
    view = Utils.findRequiredView(source, R.id.car_province_et, "field 'carProvinceEt' and method 'onViewClicked'");
    target.carProvinceEt = Utils.castView(view, R.id.car_province_et, "field 'carProvinceEt'", EditText.class);
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_car_num_et, "field 'carCarNumEt' and method 'onViewClicked'");
    target.carCarNumEt = Utils.castView(view, R.id.car_car_num_et, "field 'carCarNumEt'", EditText.class);
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gua_province_et, "field 'guaProvinceEt' and method 'onViewClicked'");
    target.guaProvinceEt = Utils.castView(view, R.id.gua_province_et, "field 'guaProvinceEt'", EditText.class);
    view2131296827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gua_car_num_et, "field 'guaCarNumEt' and method 'onViewClicked'");
    target.guaCarNumEt = Utils.castView(view, R.id.gua_car_num_et, "field 'guaCarNumEt'", EditText.class);
    view2131296826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // maskView is kept as a plain View, so no cast or type check is applied to it.
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    // The six *_demo images follow the same pattern as the images above, each with its own
    // listener field here.
    view = Utils.findRequiredView(source, R.id.driver_running_face_demo, "field 'driverRunningFaceDemo' and method 'onViewClicked'");
    target.driverRunningFaceDemo = Utils.castView(view, R.id.driver_running_face_demo, "field 'driverRunningFaceDemo'", ImageView.class);
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_hang_face_demo, "field 'driverHangFaceDemo' and method 'onViewClicked'");
    target.driverHangFaceDemo = Utils.castView(view, R.id.driver_hang_face_demo, "field 'driverHangFaceDemo'", ImageView.class);
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_card_face_demo, "field 'driverCardFaceDemo' and method 'onViewClicked'");
    target.driverCardFaceDemo = Utils.castView(view, R.id.driver_card_face_demo, "field 'driverCardFaceDemo'", ImageView.class);
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_car_person_demo, "field 'driverCarPersonDemo' and method 'onViewClicked'");
    target.driverCarPersonDemo = Utils.castView(view, R.id.driver_car_person_demo, "field 'driverCarPersonDemo'", ImageView.class);
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transport_certficate_img_demo, "field 'transportCertficateImgDemo' and method 'onViewClicked'");
    target.transportCertficateImgDemo = Utils.castView(view, R.id.transport_certficate_img_demo, "field 'transportCertficateImgDemo'", ImageView.class);
    view2131297646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transport_certficate_img2_demo, "field 'transportCertficateImg2Demo' and method 'onViewClicked'");
    target.transportCertficateImg2Demo = Utils.castView(view, R.id.transport_certficate_img2_demo, "field 'transportCertficateImg2Demo'", ImageView.class);
    view2131297645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // submit_confirm and publish_track_type have no activity field, only a listener, so the field
    // kept here is their only reference for unbind.
    view = Utils.findRequiredView(source, R.id.submit_confirm, "method 'onViewClicked'");
    view2131297571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_track_type, "method 'onViewClicked'");
    view2131297158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * At most one call per instance is allowed. Subclasses that override it must call this version,
   * since this is the code that releases the activity's views and listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work, so a
    // repeated call fails at the check instead of touching released views.
    DriverIdentifySingleUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops all 21 view references held by the activity, so none of these fields keeps the
    // detached layout reachable.
    target.toolbar = null;
    target.title = null;
    target.driverCarWeight = null;
    target.driverRunningFace = null;
    target.driverHangFace = null;
    target.driverCardFace = null;
    target.driverCarPerson = null;
    target.transportCertficateImg = null;
    target.transportCertficateImg2 = null;
    target.trackType = null;
    target.carProvinceEt = null;
    target.carCarNumEt = null;
    target.guaProvinceEt = null;
    target.guaCarNumEt = null;
    target.maskView = null;
    target.driverRunningFaceDemo = null;
    target.driverHangFaceDemo = null;
    target.driverCardFaceDemo = null;
    target.driverCarPersonDemo = null;
    target.transportCertficateImgDemo = null;
    target.transportCertficateImg2Demo = null;

    // For each of the 18 views that got a listener, the listener is removed before the reference
    // is dropped. Afterwards no view holds an anonymous listener that captured the activity.
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131297643.setOnClickListener(null);
    view2131297643 = null;
    view2131297644.setOnClickListener(null);
    view2131297644 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
    view2131296826.setOnClickListener(null);
    view2131296826 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131297646.setOnClickListener(null);
    view2131297646 = null;
    view2131297645.setOnClickListener(null);
    view2131297645 = null;
    view2131297571.setOnClickListener(null);
    view2131297571 = null;
    view2131297158.setOnClickListener(null);
    view2131297158 = null;
  }
}
