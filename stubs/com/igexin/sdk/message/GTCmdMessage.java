// Stand-in for com.igexin.sdk.message.GTCmdMessage (push SDK, not served): a command result. The
// stand-in service sends none; the type exists for GTIntentService's callback.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
