/*
 * Fills the nine view fields of a contacts-list header holder from its inflated row, and clears
 * them again on unbind. The constructor stores the holder as its target and looks up each field by
 * resource ID in the source view. unbind nulls the target and then every field. The constructor
 * must run first, and unbind may run only once.
 */
package com.renlera.czx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class ContactsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields are filled. It becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private ContactsAdapter.HeaderViewHolder target;

  @UiThread
  public ContactsAdapter$HeaderViewHolder_ViewBinding(ContactsAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires a view with this ID and this class. A missing ID or a wrong type
    // throws, and the quoted field name appears in that error.
    target.chatMessage = Utils.findRequiredViewAsType(source, R.id.chat_message, "field 'chatMessage'", RelativeLayout.class);
    target.friendNews = Utils.findRequiredViewAsType(source, R.id.friend_news, "field 'friendNews'", RelativeLayout.class);
    target.newFriends = Utils.findRequiredViewAsType(source, R.id.new_friends, "field 'newFriends'", RelativeLayout.class);
    target.myGroup = Utils.findRequiredViewAsType(source, R.id.my_group, "field 'myGroup'", RelativeLayout.class);
    target.myCircle = Utils.findRequiredViewAsType(source, R.id.my_circle, "field 'myCircle'", RelativeLayout.class);
    target.newCardPhb = Utils.findRequiredViewAsType(source, R.id.new_card_phb, "field 'newCardPhb'", RelativeLayout.class);
    target.chatCount = Utils.findRequiredViewAsType(source, R.id.chat_count, "field 'chatCount'", TextView.class);
    target.chatGroupCount = Utils.findRequiredViewAsType(source, R.id.chat_group_count, "field 'chatGroupCount'", TextView.class);
    target.friendsCount = Utils.findRequiredViewAsType(source, R.id.friends_count, "field 'friendsCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later call hits the check above and
    // throws.
    this.target = null;

    target.chatMessage = null;
    target.friendNews = null;
    target.newFriends = null;
    target.myGroup = null;
    target.myCircle = null;
    target.newCardPhb = null;
    target.chatCount = null;
    target.chatGroupCount = null;
    target.friendsCount = null;
  }
}
