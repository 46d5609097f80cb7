/*
 * Lets the user search their friends by nickname, page through the results and tick several of
 * them. The type extra then decides what happens to the selection: 0 opens GroupCreateActivity
 * with the chosen ids. 1 sends a rich-content message, built from the title, content, image and
 * url extras, to each chosen user over RongIM. 2 returns the ids as an activity result. Search,
 * pull-to-refresh and load-more all call requestData, with page holding the index and
 * responseCallBack replacing or appending rows based on it.
 */
package com.renlera.czx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.MyApplication;
import com.renlera.czx.R;
import com.renlera.czx.adapter.ChoiceUserAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.response.UserFriendItem;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.utils.AppUtils;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceUserActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.title)
  TextView title;

  @BindView(R.id.right_tv)
  TextView rightTv;

  @BindView(R.id.slip_recycler_view)
  RecyclerView slipRecyclerView;

  @BindView(R.id.slip_load_layout)
  SlipLoadLayout slipLoadLayout;

  @BindView(R.id.slip_loading_view)
  LoadingView slipLoadingView;

  @BindView(R.id.user_key)
  EditText userKey;

  @BindView(R.id.cancel_search)
  ImageView cancelSearch;

  private List<UserFriendItem> friendList = new ArrayList<>();

  private ChoiceUserAdapter choiceUserAdapter;

  private String rTitle;
  private String rContent;
  private String rImage;
  private String rUrl;

  private int type = 0;
  private int page = 0;

  @Override
  protected void setLayoutView(Bundle savedInstanceState) {
    super.setLayoutView(savedInstanceState);

    setContentView(R.layout.activity_searchuser);

    MyApplication.getInstance().addStreamActivity(this);
  }

  @Override
  protected void initView() {
    super.initView();

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle("");
    title.setText("选择成员");
    rightTv.setText("确定");
    rightTv.setVisibility(View.VISIBLE);
    slipLoadingView.setLoadingState(3);

    choiceUserAdapter = new ChoiceUserAdapter(this, friendList);
    slipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    slipRecyclerView.setAdapter(choiceUserAdapter);
    slipLoadLayout.setLoadingMore(true);

    // type is 0 when the extra is missing; the four message fields below are only used when type
    // is 1.
    type = getIntent().getIntExtra("type", 0);
    rTitle = getIntent().getStringExtra("title");
    rContent = getIntent().getStringExtra("content");
    rUrl = getIntent().getStringExtra("url");
    rImage = getIntent().getStringExtra("image");
  }

  @Override
  protected void addViewListener() {
    super.addViewListener();

    userKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a new query from page 0; returning false leaves
        // the action unconsumed for the editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          AppUtils.hideSoftInput(mContext, userKey);
          page = 0;
          slipLoadLayout.setNoMoreData(false);
          requestData();
        }

        return false;
      }
    });

    slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {

      @Override
      public void onRefreshing() {
        page = 0;
        slipLoadLayout.setNoMoreData(false);
        requestData();
      }

      @Override
      public void onLoadingMore() {
        page++;
        requestData();
      }
    });
  }

  /**
   * The search text is read at call time, so a load-more page uses whatever is in the box now,
   * even if it changed after page 0 was fetched.
   */
  @Override
  protected void requestData() {
    super.requestData();

    Map<String, String> map = new HashMap<>();
    map.put("state", "1");
    map.put("page", "" + page);
    map.put("friendUserNiceName", userKey.getText().toString());

    getAuthorData("http://api.app.example/api/user/friends", map, new VolleyCallBack("list", responseCallBack));
  }

  private ResponseCallBack responseCallBack = new ResponseCallBack() {
    @Override
    public void onResponseSuccess(String flag, JsonObject jsonObject, String code, String message) {
      switch (flag) {
        case "list":
          try {
            // Only page 0 clears the rows, so a new search or refresh replaces the results while
            // later pages append.
            if (page == 0) {
              friendList.clear();
            }
            slipLoadingView.setLoadingState(3);
            slipLoadLayout.onLoadingComplete(true);
            // A missing content array parses to null and adds nothing; an exception is caught
            // below and leaves the rows as they were.
            ArrayList<UserFriendItem> list = new Gson().fromJson(jsonObject.getAsJsonArray("content"), new TypeToken<ArrayList<UserFriendItem>>() {
            }.getType());
            if (list != null)
              friendList.addAll(list);
            choiceUserAdapter.notifyDataSetChanged();
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
      }

    }

    @Override
    public void onResponseNoData(String flag, String code, String message) {
      // List results update the views without a toast; only other flags show the server message.
      switch (flag) {
        case "list":
          try {
            // An empty later page marks the end of data and keeps existing rows; an empty first
            // page clears them and sets the loading view to state 2.
            if (page > 0) {
              slipLoadLayout.onLoadingComplete(true);
              slipLoadLayout.setNoMoreData(true);
            } else {
              slipLoadingView.setLoadingState(2);
              slipLoadLayout.onLoadingComplete(true);
              friendList.clear();
              choiceUserAdapter.notifyDataSetChanged();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
        default:
          showToast(message);
          break;
      }
    }

    @Override
    public void onResponseError(String flag, String code, String message) {
      switch (flag) {
        case "list":
          try {
            // A failed later page rolls page back so the next load-more asks for the same index
            // again, e.g. 3 fails and page returns to 2.
            if (page > 0) {
              page--;
              slipLoadLayout.onLoadingComplete(false);
            } else {
              slipLoadingView.setLoadingState(4);
              slipLoadLayout.onLoadingComplete(false);
              friendList.clear();
              choiceUserAdapter.notifyDataSetChanged();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
        default:
          showToast(message);
          break;
      }
    }

    @Override
    public void onResponseOverDue(String flag, String code, String message) {
      showToast(message);
    }
  };

  @OnClick(R.id.right_tv)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.right_tv:
        // TextUtils.isEmpty treats both null and an empty string as no selection, so nothing below
        // runs until at least one id is returned.
        String ids = choiceUserAdapter.getChoiceIds();
        if(TextUtils.isEmpty(ids)){
          showToast("请选择群组成员");
          return;
        }
        if (type == 0) {
          Bundle bundle = new Bundle();
          bundle.putString("intent_object", ids);
          goToActivity(GroupCreateActivity.class, bundle);
        } else if (type == 1) {
          // Recipients come from the adapter's choiceNames rather than the ids string, and each
          // gets its own message object; a failed send only shows a message and does not stop the
          // loop.
          for(String toId : choiceUserAdapter.choiceNames) {
            RichContentMessage message = RichContentMessage.obtain(rTitle, rContent, rImage, rUrl);
            RongIM.getInstance().sendMessage(Message.obtain(toId, Conversation.ConversationType.PRIVATE, message), null, null, new IRongCallback.ISendMessageCallback() {

              @Override
              public void onAttached(Message message) {

              }

              @Override
              public void onSuccess(Message message) {
                showMessage("发送成功");
              }

              @Override
              public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                showMessage("发送失败");
              }
            });
          }
          // Leaves right after the sends are handed to RongIM, so their success or failure
          // messages can come back after this screen is gone.
          onBackPressed();
        } else if (type == 2) {
          // Hands the same id string back to the caller under intent_object; a type other than 0,
          // 1 or 2 does nothing after the empty check.
          Intent intent = new Intent();
          intent.putExtra("intent_object", ids);
          setResult(RESULT_OK, intent);
          onBackPressed();
        }
        break;
    }
  }

}
