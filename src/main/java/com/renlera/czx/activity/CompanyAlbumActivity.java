/*
 * Shows a company's albums in a grid with a trailing add cell. The company id comes from the
 * "intent_object" extra and is 0 when absent. The list reloads on every onResume, so returning
 * from a photos screen refreshes it. The add cell opens a text-entry screen, and the name it
 * returns is posted as a new album. responseCallBack handles "list" by replacing the grid contents
 * and "album" by reloading the list.
 */
package com.renlera.czx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.renlera.czx.R;
import com.renlera.czx.adapter.AlbumAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.model.EdittextBundle;
import com.renlera.czx.request.AlbumRequest;
import com.renlera.czx.response.AlbumItem;
import com.renlera.czx.utils.StringUtils;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class CompanyAlbumActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.album_grid)
    GridView albumGrid;

    private int companyId;
    private ArrayList<AlbumItem> albumItems = new ArrayList<>();
    private AlbumAdapter albumAdapter;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_companyalbum);

        // Read once here and sent with every list and create request.
        companyId = getIntent().getIntExtra("intent_object", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("相册展示");

        albumAdapter = new AlbumAdapter(mContext, albumItems);
        albumGrid.setAdapter(albumAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not just once, also picks up changes made while another screen was on
        // top.
        getCompanyAlbums();
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        albumGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position equal to albumItems.size() is the add cell; with 3 albums, position 3
                // opens the name entry and positions 0 to 2 open that album's photos.
                if (position == albumItems.size()) {// 点击“+”图标
                    EdittextBundle edittextBundle = new EdittextBundle();
                    Bundle bundle = new Bundle();
                    edittextBundle.title = "新建相册";
                    edittextBundle.hint = "请输入相册名称";
                    bundle.putParcelable("intent_object", edittextBundle);
                    goToActivityForResult(EdittextActivity.class, bundle, 1);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("intent_object", albumItems.get(position));
                    goToActivity(CompanyPhotosActivity.class, bundle);
                }
            }
        });
    }

    protected void getCompanyAlbums() {
        HashMap<String, String> params = new HashMap<>();
        params.put("companyId", "" + companyId);

        getAuthorData("http://api.freight.example/api/albums", params, new VolleyCallBack("list", responseCallBack));
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject json, String code, String description) {
            switch (tag) {
                case "list":
                    // The list is replaced rather than appended, so a reload never shows
                    // duplicates.
                    albumItems.clear();
                    ArrayList<AlbumItem> albumItem = new Gson().fromJson(json.getAsJsonArray("content"), new TypeToken<ArrayList<AlbumItem>>() {
                    }.getType());
                    albumItems.addAll(albumItem);
                    albumAdapter.notifyDataSetChanged();
                    break;
                case "album":
                    showToast("相册创建成功");
                    // After a successful create the list is fetched again, so the grid shows the
                    // new album.
                    getCompanyAlbums();
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            showToast(message);
            // A failed or empty list response empties the grid, so stale albums are not left
            // showing.
            switch (tag) {
                case "list":
                    albumItems.clear();
                    albumAdapter.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            showToast(message);
            switch (tag) {
                case "list":
                    albumItems.clear();
                    albumAdapter.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            showToast(message);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, the album-name entry, is handled; an empty name is refused locally
        // and never posted.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String obj = data.getStringExtra("intent_object");
                    if (StringUtils.isEmpty(obj)) {
                        showToast("相册名称必须输入");
                    } else {
                        AlbumRequest albumRequest = new AlbumRequest();
                        albumRequest.name = obj;
                        albumRequest.companyId = companyId;

                        postAuthorData("http://api.freight.example/api/album", albumRequest.toString(), new VolleyCallBack("album", responseCallBack));
                    }
                    break;
            }
        }
    }
}
