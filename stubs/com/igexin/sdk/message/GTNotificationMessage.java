// Stand-in for the Getui push SDK (com.igexin.sdk, not served by Maven Central): a notification
// shown by the push service.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
