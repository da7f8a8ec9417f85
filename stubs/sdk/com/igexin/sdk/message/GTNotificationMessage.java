// Stand-in for the Getui push SDK's notification message. The stand-in shows no push
// notifications of its own, so it never makes one.
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTNotificationMessage implements Serializable {
}
