/*
 * Lets the user build a departure address from an administrative district and a detail line, then
 * returns it as an AddressParcel. An incoming parcel pre-fills both fields. Picking a district in
 * ChoiceCityAreaActivity copies its names and ids and then looks up the district center for
 * lat/lng, while MapPickActivity supplies a place name and exact coordinates. Typing in the detail
 * field requests suggestions for the parcel's city, and a counter plus two flags decide which
 * reply reaches the list. Confirming joins the district and the detail into address and returns
 * RESULT_OK.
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
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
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
import com.renlera.czx.utils.ProvinceUtil;
import com.renlera.lib.widget.TextViewPlus;

import java.util.ArrayList;
import java.util.List;

public class AddressOriginActivity extends BaseActivity{
    /**
     * Request codes that let onActivityResult tell a district pick from a map pick.
     */
    public final int REQUEST_AREA=200;
    public final int REQUEST_DETAIL=201;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.dist_name)
    TextViewPlus distName;
    @BindView(R.id.edit_detail)
    EditText editDetail;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    PoiAdapter mPoiAdapter;

    private DistCell distCell;
    /**
     * Read from the intent extra "type"; it only decides whether confirming needs a detail line.
     */
    private String type;
    /**
     * Starts empty so that confirming works without an incoming parcel; it is replaced by the one
     * in the intent when present.
     */
    private AddressParcel addressParcel=new AddressParcel();
    private SuggestionSearch mSuggestionSearch = SuggestionSearch.newInstance();
    // requests sent whose results have not arrived yet
    private int suggestionsPending;
    // false once the text changed without a new request, so pending results are ignored
    private boolean suggestionsWanted;
    // false while the text is being set from a picked suggestion, so no new request is made
    private boolean suggest=true;
    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_addressorigin);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("出发地");
        rightTv.setText("确定");
        rightTv.setVisibility(View.VISIBLE);
        type=getIntent().getStringExtra("type");

        recyclerView.setAdapter(mPoiAdapter = new PoiAdapter(getContext()));

        // A malformed parcel, such as a distId that Integer.parseInt rejects, is caught below and
        // leaves whatever fields were already set.
        if (getIntent().hasExtra("intent_object")){
            try {
                addressParcel=getIntent().getParcelableExtra("intent_object");
                distName.setText(ProvinceUtil.getDistrictName(this,Integer.parseInt(addressParcel.distId),addressParcel.address));

                // When the address did not come from location, the detail part is recovered by
                // removing the first match of the province, city and district names, then every
                // occurrence of the displayed district text; for example, with names "P", "C" and
                // "D", the address "PCDRoad 5" leaves "Road 5". replaceFirst treats each name as a
                // regular expression.
                if(!addressParcel.authLocation) {
                    String address = addressParcel.address
                            .replaceFirst(FieldUtils.noEmpty(addressParcel.province, ""), "")
                            .replaceFirst(FieldUtils.noEmpty(addressParcel.city, ""), "")
                            .replaceFirst(FieldUtils.noEmpty(addressParcel.dist, ""), "")
                            .replace(distName.getText(), "");
                    editDetail.setText(address);
                    editDetail.setSelection(editDetail.getText().length());
                }

                // distCell is rebuilt only when a city is known, and the map pick depends on it.
                if (!TextUtils.isEmpty(addressParcel.city)){
                    distCell=new DistCell();
                    distCell.provinceId=addressParcel.provinceId;
                    distCell.province=addressParcel.province;
                    distCell.cityId=addressParcel.cityId;
                    distCell.city=addressParcel.city;
                    distCell.districtId=addressParcel.distId;
                    distCell.district=addressParcel.dist;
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
                // Every edit hides the list and marks earlier requests as unwanted before deciding
                // whether to send a new one.
                mPoiAdapter.clear();
                recyclerView.setVisibility(View.GONE);
                suggestionsWanted=false;
                if (s==null||s.length()==0)
                    return;
                // The request is scoped to the parcel's city, so without one no request is sent.
                if (addressParcel.city==null)
                    return;
                // suggest is false only for the edit made by tapping a row, so that edit sends no
                // request; it is set back to true below.
                if(suggest) {
                    suggestionsPending++;
                    suggestionsWanted=true;
                    mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
                            .city(addressParcel.city)
                            .keyword(s.toString()));
                }
                suggest=true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSuggestionSearch.setOnGetSuggestionResultListener(res -> {
            // Each reply lowers the count first, so only the reply to the latest request is used.
            // Typing "a" then "ab" makes the count 2: the first reply leaves 1 and is dropped, and
            // the second leaves 0 and is shown if the text has not changed since.
            suggestionsPending--;
            if (!suggestionsWanted || suggestionsPending>0) {
                return;
            }
            List<String> infos=new ArrayList<>();
            // A null or empty reply leaves the list hidden, as onTextChanged left it.
            if (res == null || FieldUtils.isEmpty(res.getAllSuggestions())) {
                return;
            }
            for (SuggestionResult.SuggestionInfo info:res.getAllSuggestions()){
                // Only keys whose district appears in the parcel's address are kept, so
                // suggestions from other districts are dropped.
                if (addressParcel.address.contains(info.district)){
                    infos.add(info.key);
                }
            }
            mPoiAdapter.clear();
            mPoiAdapter.insertRange(infos,false);
            recyclerView.setVisibility(View.VISIBLE);
        });
    }

    @OnClick({R.id.right_tv, R.id.address_dist,R.id.address_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                // A district is always required; the detail line is required only for the one type
                // value checked next.
                if(TextUtils.isEmpty(distName.getText())){
                    showToast("请选择行政区域");
                    return;
                }
                if("短驳货源".equals(type)&&TextUtils.isEmpty(editDetail.getText())){
                    showToast("请输入详细地址");
                    return;
                }
                // The stored address becomes the district text plus the detail, and hasDetail
                // records whether a detail was typed.
                addressParcel.address= distName.getText().toString()+editDetail.getText().toString();
                addressParcel.hasDetail=!FieldUtils.isEmpty(editDetail.getText());
                Intent intent=new Intent();
                intent.putExtra("intent_object",addressParcel);
                setResult(RESULT_OK,intent);
                onBackPressed();
                break;
            case R.id.address_dist:
                goToActivityForResult(ChoiceCityAreaActivity.class,REQUEST_AREA);
                break;
            case R.id.address_detail:
                // The map pick needs distCell, which exists only after a district pick or after an
                // incoming parcel that has a city.
                if(distCell!=null){
                    Bundle bundle=new Bundle();
                    bundle.putParcelable("intent_object",distCell);
                    goToActivityForResult(MapPickActivity.class,bundle,REQUEST_DETAIL);
                }else{
                    showToast("请先选择行政区域");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results change nothing; data is read only with RESULT_OK.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case REQUEST_AREA:
                    // Every name, id and the address are overwritten from the picked district, and
                    // getCenterPt then replaces lat/lng asynchronously with the district center.
                    distCell=data.getParcelableExtra("intent_object");
                    distName.setText(distCell.address);
                    addressParcel.province=distCell.province;
                    addressParcel.city=distCell.city;
                    addressParcel.dist=distCell.district;
                    addressParcel.provinceId=distCell.provinceId;
                    addressParcel.cityId=distCell.cityId;
                    addressParcel.distId=distCell.districtId;
                    addressParcel.address=distCell.address;
                    getCenterPt();
                    break;
                case REQUEST_DETAIL:
                    PoiInfo info=data.getParcelableExtra("intent_object");
                    // The place name is preferred, with its address used when the name is empty.
                    // Setting the text also runs the watcher, which may request suggestions for
                    // it.
                    String address=TextUtils.isEmpty(info.name)?info.address:info.name;
                    editDetail.setText(address);
                    addressParcel.lat=info.location.latitude;
                    addressParcel.lng=info.location.longitude;
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    private void getCenterPt(){
        // A new DistrictSearch is created for each call and destroyed in its own callback once the
        // result arrives.
        DistrictSearch districtSearch= DistrictSearch.newInstance();
        districtSearch.setOnDistrictSearchListener(new OnGetDistricSearchResultListener() {
            @Override
            public void onGetDistrictResult(DistrictResult districtResult) {
                // If the result has no center, the exception is caught and lat/lng keep their
                // previous values.
                try {
                    addressParcel.lat = districtResult.centerPt.latitude;
                    addressParcel.lng = districtResult.centerPt.longitude;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                districtSearch.destroy();
            }
        });
        districtSearch.searchDistrict(new DistrictSearchOption().cityName(distCell.city).districtName(distCell.district));
    }

    @Override
    protected void onDestroy() {
        // Releases the suggestion search that was created with the activity.
        mSuggestionSearch.destroy();
        super.onDestroy();
    }

    /**
     * Shows suggestion keys as plain strings in the platform's one-line list item layout.
     */
    class PoiAdapter extends AdapterPlus<String> {

        PoiAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolderPlus<String> onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return new ItemHolder(createView(android.R.layout.simple_list_item_1, parent));
        }

        class ItemHolder extends ViewHolderPlus<String> {
            @BindView(android.R.id.text1)
            TextView mText;

            ItemHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Tapping a row copies its text into the detail field and puts the cursor at the
                // end.
                itemView.setOnClickListener(v -> {
                    suggest=false;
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
