// Stand-in for com.igexin.sdk.message.GTNotificationMessage (push SDK, not served): a notification
// message. The stand-in service sends none; the type exists for GTIntentService's callbacks.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
