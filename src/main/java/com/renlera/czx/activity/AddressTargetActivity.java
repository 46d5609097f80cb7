/*
 * A screen for choosing a destination address. The user picks an administrative area, types or
 * map-picks a detail address and picks a contact, and confirm returns an AddressParcel as the
 * activity result. initView can fill the form from a passed parcel and wires a text watcher that
 * asks the Baidu SuggestionSearch for suggestions in the parcel's city. It then opens the area
 * chooser straight away. Results from the area, map and staff pickers arrive in onActivityResult
 * and are copied into the shared addressParcel and distCell. An area pick also starts a district
 * search whose centre point fills the parcel's coordinates. Suggestions are listed by PoiAdapter,
 * and a tapped row writes its text back into the detail field.
 */
package com.renlera.czx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.common.utils.FieldUtils;
import com.renlera.czx.common.widget.recyclerview.adapter.AdapterPlus;
import com.renlera.czx.common.widget.recyclerview.adapter.ViewHolderPlus;
import com.renlera.czx.model.AddressParcel;
import com.renlera.czx.model.DistCell;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.utils.ProvinceUtil;
import com.renlera.lib.widget.TextViewPlus;

import java.util.ArrayList;
import java.util.List;

public class AddressTargetActivity extends BaseActivity {

    /**
     * Value of the "type" extra. Confirm requires a detail address only when it equals "短驳货源".
     */
    private String type;
    //返回码
    public final int REQUEST_AREA = 200;
    /**
     * Request code for the map picker, whose PoiInfo result fills the detail text and the
     * coordinates.
     */
    public final int REQUEST_DETAIL = 201;
    /**
     * Request code for the staff chooser, which returns a contact name and mobile.
     */
    public final int REQUEST_CONTACT = 202;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.take_contact)
    TextViewPlus takeContact;
    @BindView(R.id.dist_name)
    TextViewPlus distName;
    @BindView(R.id.edit_detail)
    EditText editDetail;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.receipt_name)
    EditText receiptName;
    @BindView(R.id.receipt_phone)
    EditText receiptPhone;

    /**
     * Holds the current suggestion strings. It is cleared on every detail edit and refilled only
     * from the reply to the last outstanding request.
     */
    PoiAdapter mPoiAdapter;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_addresstarget);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        //获取actionbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("目的地");
        rightTv.setText("确定");
        rightTv.setVisibility(View.VISIBLE);

        // The adapter is created here and kept in mPoiAdapter so the watcher and the suggestion
        // listener can clear and refill it.
        recyclerView.setAdapter(mPoiAdapter = new PoiAdapter(getContext()));

        type = getIntent().getStringExtra("type");
        // Edit mode prefills the form from a passed parcel. Any exception while filling is caught
        // and printed, and the form keeps whatever was set before it.
        if (getIntent().hasExtra("intent_object")) {
            //有对象传入，进行编辑状态
            try {
                // Replaces the empty parcel from the field initializer, so everything below and
                // every later picker result works on the passed object.
                addressParcel = getIntent().getParcelableExtra("intent_object");
                // Integer.parseInt throws if distId is not a number. The catch then skips the rest
                // of the prefill, leaving detail, contact and distCell unset.
                distName.setText(ProvinceUtil.getDistrictName(this,
                        Integer.parseInt(addressParcel.distId), addressParcel.address));
                // The detail text is found by removing the first match of province, city and
                // district (replaceFirst takes each as a regular expression), then every
                // occurrence of the shown district name. For example, province+city+district+"Road
                // 1" leaves "Road 1".
                String detail = addressParcel.address
                        .replaceFirst(FieldUtils.noEmpty(addressParcel.province, ""), "")
                        .replaceFirst(FieldUtils.noEmpty(addressParcel.city, ""), "")
                        .replaceFirst(FieldUtils.noEmpty(addressParcel.dist, ""), "")
                        .replace(distName.getText(), "");
                // This text is set before the TextWatcher is added below, so the prefill starts no
                // suggestion search.
                editDetail.setText(detail);
                editDetail.setSelection(editDetail.getText().length());
                takeContact.setText(addressParcel.name);
                receiptName.setText(addressParcel.name);
                receiptPhone.setText(addressParcel.mobile);
                // distCell is rebuilt only when a city is known. Without it the map picker will
                // not open until an area is chosen.
                if (!TextUtils.isEmpty(addressParcel.city)) {
                    distCell = new DistCell();
                    distCell.provinceId = addressParcel.provinceId;
                    distCell.province = addressParcel.province;
                    distCell.cityId = addressParcel.cityId;
                    distCell.city = addressParcel.city;
                    distCell.districtId = addressParcel.distId;
                    distCell.district = addressParcel.dist;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        editDetail.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit first hides the old list and marks outstanding replies unwanted. Only
                // then does it decide whether to send a new request.
                mPoiAdapter.clear();
                recyclerView.setVisibility(View.GONE);
                suggestionsWanted = false;
                // With empty text or no city yet, nothing is requested. Any reply still in flight
                // is then ignored, because suggestionsWanted stays false.
                if (s == null || s.length() == 0)
                    return;
                if (addressParcel.city == null)
                    return;
                // suggest is false only for the one change caused by tapping a row. It is set back
                // to true so the next edit searches again.
                if (suggest) {
                    suggestionsPending++;
                    suggestionsWanted = true;
                    mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
                            .city(addressParcel.city)
                            .keyword(s.toString()));
                }
                suggest = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Only the reply to the last request is shown. After typing "a" then "ab", pending goes
        // from 2 to 1 on the first reply (ignored) and from 1 to 0 on the second (shown). The
        // decrement comes before any early return, so the count stays matched to requests.
        mSuggestionSearch.setOnGetSuggestionResultListener(result -> {
            suggestionsPending--;
            if (!suggestionsWanted || suggestionsPending > 0)
                return;
            List<String> list = new ArrayList<>();
            // A null or empty reply leaves the list cleared and hidden, as the watcher left it.
            if (result == null || FieldUtils.isEmpty(result.getAllSuggestions()))
                return;
            for (SuggestionResult.SuggestionInfo info : result.getAllSuggestions()) {
                // Keeps only suggestions whose district text appears in the parcel's address.
                // After an area pick, that address holds the chosen area's text.
                if (addressParcel.address.contains(info.district))
                    list.add(info.key);
            }
            mPoiAdapter.clear();
            mPoiAdapter.insertRange(list, false);
            recyclerView.setVisibility(View.VISIBLE);
        });
        // Reads user_info from sharedPref and makes its nickname and mobile the parcel's contact,
        // overwriting a prefilled parcel's name and mobile. receiptName and receiptPhone keep any
        // prefilled values.
        UserInfo userInfo = sharedPref.getJsonInfo("user_info", UserInfo.class);
        takeContact.setText(userInfo.nickname);
        addressParcel.name = userInfo.nickname;
        addressParcel.mobile = userInfo.mobile;
        // The area chooser opens on every start, edit mode included.
        goToActivityForResult(ChoiceCityAreaActivity.class, REQUEST_AREA);
    }

    /**
     * Handles the four click targets wired by AddressTargetActivity_ViewBinding.
     */
    @OnClick({R.id.right_tv, R.id.address_dist, R.id.address_detail, R.id.address_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                // An area is required for every type. The detail text is required only for "短驳货源".
                if (TextUtils.isEmpty(distName.getText())) {
                    showToast("请选择行政区域");
                    return;
                }
                if ("短驳货源".equals(type) && TextUtils.isEmpty(editDetail.getText())) {
                    showToast("请输入详细地址");
                    return;
                }
                // The returned address is the area text followed by the detail text. hasDetail
                // records whether any detail was typed.
                addressParcel.address = distName.getText().toString() + editDetail.getText().toString();
                addressParcel.hasDetail = !FieldUtils.isEmpty(editDetail.getText());
                // The contact comes from the editable receipt fields, not from takeContact.
                addressParcel.name = receiptName.getText().toString();
                addressParcel.mobile = receiptPhone.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("intent_object", addressParcel);
                this.setResult(RESULT_OK, intent);
                // The result is set before leaving, so the caller receives the parcel with
                // RESULT_OK.
                onBackPressed();
                break;
            case R.id.address_dist:
                goToActivityForResult(ChoiceCityAreaActivity.class, REQUEST_AREA);
                break;
            case R.id.address_detail:
                // The map picker gets the chosen area as its DistCell starting point, so an area
                // must be chosen first.
                if (distCell != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("intent_object", distCell);
                    goToActivityForResult(MapPickActivity.class, bundle, REQUEST_DETAIL);
                } else
                    showToast("请先选择行政区域");
                break;
            case R.id.address_contact:
                // The staff list is keyed by the stored company's id. Without a stored company,
                // only a message is shown.
                Company company = sharedPref.getJsonInfo("user_company", Company.class);
                if (company != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_object", company.companyId);
                    goToActivityForResult(ChoiceStaffActivity.class, bundle, REQUEST_CONTACT);
                } else
                    showMessage("未查询到公司信息");
                break;
        }
    }

    /**
     * Parcel being edited. It starts empty, is replaced in edit mode, is updated by each picker
     * result and is completed by confirm.
     */
    private AddressParcel addressParcel = new AddressParcel();
    /**
     * One suggestion client for the activity's lifetime, created with the activity and destroyed
     * in onDestroy.
     */
    private SuggestionSearch mSuggestionSearch = SuggestionSearch.newInstance();
    // requests sent whose results have not arrived yet
    private int suggestionsPending;
    // false once the text changed without a new request, so pending results are ignored
    private boolean suggestionsWanted;
    /**
     * Chosen area. It stays null until an area result arrives or edit mode finds a city.
     */
    private DistCell distCell;
    // false while the detail text is set from a picked suggestion, so no new search is started
    private boolean suggest = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker changes nothing, because the switch runs only on RESULT_OK.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case REQUEST_AREA:
                    // An area pick copies every name and id into the parcel and resets address to
                    // the area text. It then looks up the area centre to fill the coordinates.
                    distCell = data.getParcelableExtra("intent_object");
                    distName.setText(distCell.address);
                    addressParcel.province = distCell.province;
                    addressParcel.city = distCell.city;
                    addressParcel.dist = distCell.district;
                    addressParcel.provinceId = distCell.provinceId;
                    addressParcel.cityId = distCell.cityId;
                    addressParcel.distId = distCell.districtId;
                    addressParcel.address = distCell.address;
                    getCenterPt();
                    break;
                // The map pick's coordinates replace any district centre. Setting the detail text
                // fires the TextWatcher with suggest true, so a suggestion search for the new text
                // can start.
                case REQUEST_DETAIL:
                    PoiInfo poi = data.getParcelableExtra("intent_object");
                    // Uses the POI name, falling back to its address when the name is empty.
                    String address = TextUtils.isEmpty(poi.name) ? poi.address : poi.name;
                    editDetail.setText(address);
                    addressParcel.lat = poi.location.latitude;
                    addressParcel.lng = poi.location.longitude;
                    break;
                case REQUEST_CONTACT:
                    // Confirm takes name and mobile from receiptName and receiptPhone, so the
                    // chosen contact is written there too.
                    takeContact.setText(data.getStringExtra("name"));
                    addressParcel.name = data.getStringExtra("name");
                    addressParcel.mobile = data.getStringExtra("mobile");
                    receiptName.setText(addressParcel.name);
                    receiptPhone.setText(addressParcel.mobile);
                    break;
            }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Releases the suggestion client. Each district search client releases itself in its own
        // callback.
        mSuggestionSearch.destroy();
        super.onDestroy();
    }

    /**
     * Starts a one-off district search for distCell's city and district, so distCell must be set
     * first. The callback writes the centre into addressParcel's lat and lng. A missing result or
     * centre throws inside the try and leaves the coordinates unchanged.
     */
    private void getCenterPt() {
        DistrictSearch mDistrictSearch = DistrictSearch.newInstance();
        mDistrictSearch.setOnDistrictSearchListener(result -> {
            try {
                addressParcel.lat = result.centerPt.latitude;
                addressParcel.lng = result.centerPt.longitude;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Placed after the try, so the client is destroyed even when no centre came back.
            mDistrictSearch.destroy();
        });
        mDistrictSearch.searchDistrict(new DistrictSearchOption()
                .cityName(distCell.city).districtName(distCell.district));
    }

    /**
     * A non-static inner class, so its holders can reach editDetail and the activity's suggest
     * flag.
     */
    class PoiAdapter extends AdapterPlus<String> {

        PoiAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolderPlus<String> onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            // Rows use the platform simple_list_item_1 layout, whose TextView has id text1.
            return new ItemHolder(createView(android.R.layout.simple_list_item_1, parent));
        }

        class ItemHolder extends ViewHolderPlus<String> {

            @BindView(android.R.id.text1)
            TextView mText;

            ItemHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // A row tap clears suggest first, so the text change it causes does not search
                // again. It then moves the cursor to the end.
                itemView.setOnClickListener(v -> {
                    suggest = false;
                    editDetail.setText(getItemObject());
                    editDetail.setSelection(getItemObject().length());
                });
            }

            @Override
            public void onBinding(int position, String item) {
                mText.setText(item);
            }
        }
    }

}
