// Stand-in for io.rong.imkit.plugin.IPluginModule (chat service, not served): a button of the
// conversation's extension bar; ConversationFragment shows it and calls onClick, and hands it the
// result of the activity it starts through RongExtension.startActivityForPluginResult.
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginModule {

    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, RongExtension extension);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
