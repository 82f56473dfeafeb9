/*
 * Connects AirportOrderExecuteActivity to its inflated layout. The constructor looks up each view
 * by resource ID, stores it in the activity's fields, and attaches click listeners that call the
 * activity's onViewClicked or onMServiceVClicked. unbind undoes this by nulling those fields and
 * detaching every listener it set. The lookup searches the window's decor view, so the constructor
 * must run after the layout is set, and unbind can be called only once because a second call
 * throws.
 */
package com.quavator.driver.custom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.quavator.driver.custom.R;
import com.quavator.driver.custom.view.SliderRelativeLayoutButton;
import com.quavator.ui.LoadingView;

public class AirportOrderExecuteActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private AirportOrderExecuteActivity target;

  /**
   * The eight views that get click listeners are kept in these fields only so that unbind can
   * remove those listeners later.
   */
  private View view15c3;

  private View view27d2;

  private View view16c3;

  private View view1f19;

  private View view1f70;

  private View view24c6;

  private View view24c8;

  private View view17b6;

  public AirportOrderExecuteActivity_ViewBinding(AirportOrderExecuteActivity target) {
    // Searches from the activity window's decor view, so the content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public AirportOrderExecuteActivity_ViewBinding(final AirportOrderExecuteActivity target,
      View source) {
    this.target = target;

    View view;
    // The find calls throw IllegalStateException if the ID is not in the layout or the view is not
    // of the requested class, and the quoted text names the field in that message.
    target.mActionCenter = Utils.findRequiredViewAsType(source, R.id.actionCenter, "field 'mActionCenter'", TextView.class);
    // When a view needs both a field and a listener, it is looked up once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.address_et, "field 'mAddressSearchEt' and method 'onViewClicked'");
    target.mAddressSearchEt = Utils.castView(view, R.id.address_et, "field 'mAddressSearchEt'", EditText.class);
    view15c3 = view;
    // The debouncing listener ignores further clicks until the main thread has processed the
    // current one, so a quick double tap reaches the handler once. The clicked view is passed on
    // so onViewClicked can tell apart the seven views that share it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'mClearBtn' and method 'onViewClicked'");
    target.mClearBtn = Utils.castView(view, R.id.clear_btn, "field 'mClearBtn'", RelativeLayout.class);
    view27d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_btn, "field 'mNavigationBtn' and method 'onViewClicked'");
    target.mNavigationBtn = Utils.castView(view, R.id.navigation_btn, "field 'mNavigationBtn'", TextView.class);
    view16c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The map frame and map view get no listener, so they have no entry among the view fields and
    // unbind only nulls them.
    target.mMapFrame = Utils.findRequiredViewAsType(source, R.id.map_frame, "field 'mMapFrame'", RelativeLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.amap_view, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.view_on_off_btn, "field 'mViewOnOffBtn' and method 'onViewClicked'");
    target.mViewOnOffBtn = Utils.castView(view, R.id.view_on_off_btn, "field 'mViewOnOffBtn'", ImageButton.class);
    view1f19 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_tel_btn, "field 'mToTelBtn' and method 'onViewClicked'");
    target.mToTelBtn = Utils.castView(view, R.id.to_tel_btn, "field 'mToTelBtn'", ImageButton.class);
    view1f70 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_my_btn, "field 'mLocationMyBtn' and method 'onViewClicked'");
    target.mLocationMyBtn = Utils.castView(view, R.id.location_my_btn, "field 'mLocationMyBtn'", ImageButton.class);
    view24c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_to_btn, "field 'mLocationToBtn' and method 'onViewClicked'");
    target.mLocationToBtn = Utils.castView(view, R.id.location_to_btn, "field 'mLocationToBtn'", ImageButton.class);
    view24c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNoteTv = Utils.findRequiredViewAsType(source, R.id.note_tv, "field 'mNoteTv'", TextView.class);
    target.mTimeContentTv = Utils.findRequiredViewAsType(source, R.id.time_content_tv, "field 'mTimeContentTv'", TextView.class);
    target.mLocationContentTv = Utils.findRequiredViewAsType(source, R.id.location_content_tv, "field 'mLocationContentTv'", TextView.class);
    target.mPersonContentTv = Utils.findRequiredViewAsType(source, R.id.person_content_tv, "field 'mPersonContentTv'", TextView.class);
    target.mPhoneContentTv = Utils.findRequiredViewAsType(source, R.id.phone_content_tv, "field 'mPhoneContentTv'", TextView.class);
    target.mOrderInfoV = Utils.findRequiredViewAsType(source, R.id.order_info_v, "field 'mOrderInfoV'", RelativeLayout.class);
    target.mDriverMoneyTv = Utils.findRequiredViewAsType(source, R.id.driver_money_tv, "field 'mDriverMoneyTv'", TextView.class);
    // mAddressListV is bound as a plain View with no type check, so any view class under that ID
    // satisfies it.
    target.mAddressListV = Utils.findRequiredView(source, R.id.address_list_v, "field 'mAddressListV'");
    target.mAddressList = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'mAddressList'", ListView.class);
    target.mBeforeGetOnV = Utils.findRequiredViewAsType(source, R.id.before_get_on_v, "field 'mBeforeGetOnV'", RelativeLayout.class);
    target.mSliderProgressBtn = Utils.findRequiredViewAsType(source, R.id.slider_progress_btn, "field 'mSliderProgressBtn'", SliderRelativeLayoutButton.class);
    target.mOrderIdTv = Utils.findRequiredViewAsType(source, R.id.order_id_tv, "field 'mOrderIdTv'", TextView.class);
    target.mLoadingV = Utils.findRequiredViewAsType(source, R.id.loading_v, "field 'mLoadingV'", LoadingView.class);
    // The service phone button has no field in the activity and is held only in view17b6 for
    // unbind; its handler is called without the clicked view.
    view = Utils.findRequiredView(source, R.id.service_phone_btn, "method 'onMServiceVClicked'");
    view17b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMServiceVClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AirportOrderExecuteActivity target = this.target;
    // A second call finds target already null and throws, so the bindings are cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied to a local and the field cleared first, so this binding stops referring
    // to the activity before the resets below.
    this.target = null;

    // After this, activity code that reads these view fields gets null instead of views from the
    // old layout.
    target.mActionCenter = null;
    target.mAddressSearchEt = null;
    target.mClearBtn = null;
    target.mNavigationBtn = null;
    target.mMapFrame = null;
    target.mMapView = null;
    target.mViewOnOffBtn = null;
    target.mToTelBtn = null;
    target.mLocationMyBtn = null;
    target.mLocationToBtn = null;
    target.mNoteTv = null;
    target.mTimeContentTv = null;
    target.mLocationContentTv = null;
    target.mPersonContentTv = null;
    target.mPhoneContentTv = null;
    target.mOrderInfoV = null;
    target.mDriverMoneyTv = null;
    target.mAddressListV = null;
    target.mAddressList = null;
    target.mBeforeGetOnV = null;
    target.mSliderProgressBtn = null;
    target.mOrderIdTv = null;
    target.mLoadingV = null;

    // Each listener is an inner class that holds the activity, so removing it stops the view from
    // keeping the activity reachable; the view field is then dropped too.
    view15c3.setOnClickListener(null);
    view15c3 = null;
    view27d2.setOnClickListener(null);
    view27d2 = null;
    view16c3.setOnClickListener(null);
    view16c3 = null;
    view1f19.setOnClickListener(null);
    view1f19 = null;
    view1f70.setOnClickListener(null);
    view1f70 = null;
    view24c6.setOnClickListener(null);
    view24c6 = null;
    view24c8.setOnClickListener(null);
    view24c8 = null;
    view17b6.setOnClickListener(null);
    view17b6 = null;
  }
}
