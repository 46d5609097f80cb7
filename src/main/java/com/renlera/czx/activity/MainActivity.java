/*
 * Hosts five tabbed main screens and loads the signed-in account after start-up, caching related
 * data in shared preferences. initView builds a custom view for each tab title and shows the first
 * tab; the tab listener then swaps fragments by hiding them all and showing the chosen one.
 * requestData fetches the account, and the server replies here return through responseCallBack,
 * which dispatches on the request tag. The account reply caches the user, fetches driver or
 * company data, connects to RongIM and fetches the profession list. RongIM's user and group
 * providers return nothing at first and start requests whose replies refresh RongIM's caches.
 */
package com.renlera.czx.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renlera.czx.MyApplication;
import com.renlera.czx.R;
import com.renlera.czx.activity.fragment.CircleFragment;
import com.renlera.czx.activity.fragment.HomeFragment;
import com.renlera.czx.activity.fragment.MessageFragment;
import com.renlera.czx.activity.fragment.MineFragment;
import com.renlera.czx.activity.fragment.ServiceFragment;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.request.UserUpdateRequest;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.CompanyUser;
import com.renlera.czx.response.DriverItem;
import com.renlera.czx.response.GroupItem;
import com.renlera.czx.response.UserFriendItem;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.utils.LogInfo;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Group;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {


  @BindView(R.id.main_tabLayout)
  TabLayout mainTabLayout;

  //五个主要页面
  private HomeFragment homeFragment;
  private CircleFragment circleFragment;
  private MessageFragment messageFragment;
  private ServiceFragment serviceFragment;
  private MineFragment mineFragment;

  /**
   * Loaded from main_tab_array in initView; entry i is both tab i's label and the tag used to find
   * that tab's fragment again, so replaceFragment must not run before it is set.
   */
  private String[] tabTitles;


  /**
   * Icons by tab index, in the same order as main_tab_array and the cases in replaceFragment.
   */
  private int[] images = {
      R.drawable.tabbar_home,
      R.drawable.tabbar_circle,
      R.drawable.tabbar_message,
      R.drawable.tabbar_service,
      R.drawable.tabbar_mine
  };
  String model;
  String modelVal;
  /**
   * Null until the account reply arrives, which is why onResume checks it before any company
   * lookup.
   */
  UserInfo userInfo;
  boolean isOnResume = false;

  @Override
  protected void setLayoutView(Bundle savedInstanceState) {
    super.setLayoutView(savedInstanceState);
    setContentView(R.layout.activity_main);
    model = getIntent().getStringExtra("model");
    modelVal = getIntent().getStringExtra("modelVal");
  }

  @Override
  protected void initView() {
    super.initView();
    tabTitles = getResources().getStringArray(R.array.main_tab_array);
    for (int i = 0; i < tabTitles.length; i++) {
      mainTabLayout.addTab(mainTabLayout.newTab().setCustomView(getTabView(i)));
    }
    replaceFragment(0);

    //个推ClientId更新
    updateGtuiClientId();

  }

  private void updateGtuiClientId() {
    // Sends the stored push client id to the account endpoint only when one is saved; the reply's
    // tag 'update' has no case in responseCallBack, so nothing is done with it.
    String gt_clientid = sharedPref.getString("gt_clientid");
    if (!TextUtils.isEmpty(gt_clientid)) {
      UserUpdateRequest userUpdateRequest = new UserUpdateRequest();
      userUpdateRequest.clientId = gt_clientid;
      putAuthorRequest("http://api.app.example/api/account", userUpdateRequest.toString(), new VolleyCallBack("update", responseCallBack));
    }
  }

  public View getTabView(int position) {
    // Inflated without a parent; the tab layout attaches it as the custom view, and
    // setMessageCount later finds the badge through it.
    View view = LayoutInflater.from(this).inflate(R.layout.item_main_tab, null);
    ((TextView) view.findViewById(R.id.main_tab_text)).setText(tabTitles[position]);
    ((ImageView) view.findViewById(R.id.main_tab_image)).setImageResource(images[position]);
    return view;
  }

  /**
   * 设置消息显示条数
   */
  private void setMessageCount(int msgNum) {
    // Tab index 2 is the message tab, whose custom view holds the badge.
    TextView msgNumTxt = (TextView) mainTabLayout.getTabAt(2).getCustomView().findViewById(R.id.main_tab_msg);
    // The badge caps at two digits: 5 shows as '5', 150 shows as '99+', and 0 or less hides it.
    if (msgNum > 0) {
      msgNumTxt.setVisibility(View.VISIBLE);
      msgNumTxt.setText(msgNum > 99 ? "99+" : msgNum + "");
    } else {
      msgNumTxt.setVisibility(View.GONE);
    }
  }

  @Override
  protected void addViewListener() {
    mainTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        replaceFragment(tab.getPosition());
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
  }

  /**
   * 切换Fragment
   */
  private void replaceFragment(int position) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    // After the activity is recreated, the fragment manager restores the fragments it had added,
    // but these fields start null; each fragment is therefore looked up by its tab title first, so
    // a fresh duplicate is not stacked into main_content.
    if (homeFragment == null) homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(tabTitles[0]);
    if (circleFragment == null) circleFragment = (CircleFragment) fragmentManager.findFragmentByTag(tabTitles[1]);
    if (messageFragment == null) messageFragment = (MessageFragment) fragmentManager.findFragmentByTag(tabTitles[2]);
    if (serviceFragment == null) serviceFragment = (ServiceFragment) fragmentManager.findFragmentByTag(tabTitles[3]);
    if (mineFragment == null) mineFragment = (MineFragment) fragmentManager.findFragmentByTag(tabTitles[4]);
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    //先将所有fragment隐藏
    hideFragment(transaction);
    //判断显示fragment
    switch (position) {
      case 0:
        // Each fragment is created and added only on its first selection, tagged with its title so
        // the lookup above finds it later; later selections just show it. A position outside 0 to
        // 4 leaves the transaction uncommitted.
        if (homeFragment == null) {
          homeFragment = new HomeFragment();
          transaction.add(R.id.main_content, homeFragment, tabTitles[position]);
        }
        transaction.show(homeFragment).commit();
        break;
      case 1:
        if (circleFragment == null) {
          circleFragment = new CircleFragment();
          transaction.add(R.id.main_content, circleFragment, tabTitles[position]);
        }
        transaction.show(circleFragment).commit();
        break;
      case 2:
        if (messageFragment == null) {
          messageFragment = new MessageFragment();
          transaction.add(R.id.main_content, messageFragment, tabTitles[position]);
        }
        transaction.show(messageFragment).commit();
        break;
      case 3:
        if (serviceFragment == null) {
          serviceFragment = new ServiceFragment();
          transaction.add(R.id.main_content, serviceFragment, tabTitles[position]);
        }
        transaction.show(serviceFragment).commit();
        break;
      case 4:
        if (mineFragment == null) {
          mineFragment = new MineFragment();
          transaction.add(R.id.main_content, mineFragment, tabTitles[position]);
        }
        transaction.show(mineFragment).commit();
        break;
    }
  }

  private Intent getSkipIntent(Context nowContext) {
    Intent intent = new Intent(nowContext, MainActivity.class);
    Bundle bundle = new Bundle();
    intent.putExtras(bundle);
    return intent;
  }

  /**
   * 隐藏所有主要fragment
   */
  private void hideFragment(FragmentTransaction transaction) {
    if (homeFragment != null) {
      transaction.hide(homeFragment);
    }
    if (circleFragment != null) {
      transaction.hide(circleFragment);
    }
    if (messageFragment != null) {
      transaction.hide(messageFragment);
    }
    if (serviceFragment != null) {
      transaction.hide(serviceFragment);
    }
    if (mineFragment != null) {
      transaction.hide(mineFragment);
    }
  }

  @Override
  protected void requestData() {
    super.requestData();
    // Fetches the account with no parameters; the reply, tagged 'user', drives the rest of the
    // start-up loading.
    getAuthorData("http://api.app.example/api/account", null, new VolleyCallBack("user", responseCallBack));
  }

  private void getTrunkOrCompany() {
    // A user whose type is '司机' loads their driver record; any other type, null included, loads
    // the companies they belong to. userInfo must already be set.
    if (null != userInfo.type && userInfo.type.equals("司机")) {
      //司机
      getAuthorData("http://api.app.example/api/user/driver", null, new VolleyCallBack("trunk", responseCallBack));
    } else {//普通用户

      getAuthorData("http://api.app.example/api/user/companies", null, new VolleyCallBack("company", responseCallBack));
    }
  }

  private ResponseCallBack responseCallBack = new ResponseCallBack() {
    @Override
    public void onResponseSuccess(String tag, JsonObject json, String code, String message) {
      switch (tag) {
        case "user":
          // The user is cached as 'user_info' first, so getUserInfoFromServer can answer for the
          // signed-in user from the cache.
          userInfo = new Gson().fromJson(json.get("user").getAsJsonObject(), UserInfo.class);
          sharedPref.setJsonInfo("user_info", userInfo);
          getTrunkOrCompany();
          //开始链接rongim
          String im_token = userInfo.imToken;
          // connect returns at once on an empty token, so IM is skipped but the rest of this case
          // still runs.
          connect(im_token);
          sharedPref.setString("im_token", im_token);
          //获取行业列表
          getAuthorData("http://api.app.example/api/professions", null, new VolleyCallBack("professions", responseCallBack));
          if (homeFragment != null) {
            homeFragment.initMenu();
          }
          break;
        case "trunk":
          DriverItem driverItem = new Gson().fromJson(json.get("content").getAsJsonObject(), DriverItem.class);
          // Only the trunk part of the driver record is cached, under 'user_trunk'.
          sharedPref.setJsonInfo("user_trunk", driverItem.trunk);
          break;
        case "company":
          List<CompanyUser> companies = new Gson().fromJson(json.getAsJsonArray("content"), new TypeToken<List<CompanyUser>>() {
          }.getType());
          Company company1 = sharedPref.getJsonInfo("user_company", Company.class);
          //如果用户本地没有缓存企业信息就跳到企业选择页面
          if (null == company1) {
            goToActivity(SelectCompanyActivity.class);
          } else {
            //如果有，同步一下信息
            for (CompanyUser companyUser : companies) {
              //根据id更新缓存
              if (company1.companyId == companyUser.company.companyId) {
                sharedPref.setJsonInfo("user_company", companyUser.company);
                break;
              }
            }
          }
          break;
        case "rimg":
          GroupItem item = new Gson().fromJson(json, GroupItem.class);
          // An empty image string gives a group with no portrait instead of parsing an empty Uri.
          if (TextUtils.isEmpty(item.img)) {
            RongIM.getInstance().refreshGroupInfoCache(new Group(item.providerGroupId, item.name, null));
          } else RongIM.getInstance().refreshGroupInfoCache(new Group(item.providerGroupId, item.name, Uri.parse(item.img)));
          break;
        case "rim":
          UserFriendItem userFriendItem = new Gson().fromJson(json, UserFriendItem.class);
          // The display name is the friend's remark, or their nickname when the remark is empty;
          // the RongIM user id is the friend's username.
          String username = userFriendItem.remark;
          if (TextUtils.isEmpty(username)) username = userFriendItem.friendUser.nickname;
          RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(userFriendItem.friendUser.username, username, TextUtils.isEmpty(userFriendItem.friendUser.photo) ? null : Uri.parse(userFriendItem.friendUser.photo)));
          break;
        case "professions":
          // Stored as the raw JSON array text.
          sharedPref.setString("professions", json.get("content").getAsJsonArray().toString());
          break;
        case "companyinfo":
          CompanyUser companyUser = new Gson().fromJson(json.get("content").getAsJsonObject(), CompanyUser.class);
          sharedPref.setJsonInfo("user_company", companyUser.company);
          break;
      }
    }

    @Override
    public void onResponseNoData(String tag, String code, String message) {
      // Only the company request tells the user about an empty result; other tags are ignored.
      switch (tag) {
        case "company":
          showToast("该用户没有所属企业");
          break;
      }
    }

    @Override
    public void onResponseOverDue(String tag, String code, String message) {

    }

    @Override
    public void onResponseError(String tag, String code, String message) {
      // Code '-1' is treated as a lost session: the login screen opens, the stored token, trunk
      // and company are removed, and the activity stack is cleared.
      if ("-1".equals(code)) {
        goToActivity(LoginActivity.class);
        sharedPref.removeKey("user_token");
        sharedPref.removeKey("user_trunk");
        sharedPref.removeKey("user_company");
        MyApplication.getInstance().clearStackActivity();
        onBackPressed();
      }
    }
  };

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every return to this screen, e.g. back from SelectCompanyActivity: a non-driver who
    // still has no cached company triggers the company request again, which sends them back to
    // selection.
    if (userInfo != null) {
      if (null == userInfo.type || !userInfo.type.equals("司机")) {
        //判断公司是否为空,如果为空去选公司
        Company user_company = sharedPref.getJsonInfo("user_company", Company.class);
        if (null == user_company) {
          getTrunkOrCompany();
        }
      }
    }

  }

  /**
   * 建立与服务器的连接
   */
  private void connect(String token) {
    // Without a token, neither the connection nor the info providers are set up.
    if (TextUtils.isEmpty(token)) {
      return;
    }

    RongIM.connect(token, new RongIMClient.ConnectCallback() {
      /**
       * Token 错误
       */
      @Override
      public void onTokenIncorrect() {
        LogInfo.error("onTokenIncorrect");
      }

      /**
       * 连接融云成功
       *
       * @param userid 当前 token 對应的用戶 id
       */
      @Override
      public void onSuccess(String userid) {
        LogInfo.error("--onSuccess" + userid);
      }

      /**
       * 连接融云失败
       *
       * @param errorCode 错误码
       */
      @Override
      public void onError(RongIMClient.ErrorCode errorCode) {
        LogInfo.error("onError-" + errorCode.getValue() + errorCode.getMessage());
      }

    });

    //设置用户信息提供者。
    RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
      @Override
      public io.rong.imlib.model.UserInfo getUserInfo(String userId) {
        //获取用户信息
        getUserInfoFromServer(userId);
        // Returning null leaves the id unresolved for now; the 'rim' reply later fills RongIM's
        // cache through refreshUserInfoCache.
        return null;
      }
    }, true);

    RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
      @Override
      public Group getGroupInfo(String groupId) {
        getGroupInfoFromServer(groupId);
        // Groups follow the same pattern; the 'rimg' reply refreshes the group cache.
        return null;
      }
    }, true);
  }

  private void getGroupInfoFromServer(String groupId) {
    // The group id is put into the path template in place of {id}.
    String groupUrl = "http://api.app.example/api/chat-group/{id}".replace("{id}", groupId);
    getAuthorData(groupUrl, null, new VolleyCallBack("rimg", responseCallBack));
  }

  private void getUserInfoFromServer(String username) {
    UserInfo userInfo_ = sharedPref.getJsonInfo("user_info", UserInfo.class);
    // The signed-in user's own id is answered from the cached 'user_info' without a request; any
    // other id is looked up as a friend by username.
    if (userInfo_ != null && username.equals(userInfo_.username)) {
      RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(userInfo_.username, userInfo_.nickname, TextUtils.isEmpty(userInfo_.photo) ? null : Uri.parse(userInfo_.photo)));
    } else {
      Map<String, String> request = new HashMap<>();
      request.put("username", username);
      getAuthorData("http://api.app.example/api/friend/user", request, new VolleyCallBack("rim", responseCallBack));

    }
  }

  private long mExitTime;

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // The first back press shows a hint and records the time; a second press within 2000 ms
      // exits the app. mExitTime starts at 0, so the first press always shows the hint. E.g.
      // presses at t and t+1500 exit, while presses at t and t+2500 only show the hint again.
      if ((System.currentTimeMillis() - mExitTime) > 2000) {
        showToast(R.string.press_again_to_exit);
        mExitTime = System.currentTimeMillis();
      } else {
        MyApplication.getInstance().exitApplication();
      }
      // Returning true consumes the back key, so the default handling does not finish the
      // activity.
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

}
