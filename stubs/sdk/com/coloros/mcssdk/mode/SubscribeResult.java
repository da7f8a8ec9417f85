// Stand-in for the OPPO push SDK's alias/tag/account result entry.
package com.coloros.mcssdk.mode;

public class SubscribeResult {
}
