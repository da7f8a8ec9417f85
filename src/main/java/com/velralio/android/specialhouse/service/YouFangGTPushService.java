package com.velralio.android.specialhouse.service;

import com.igexin.sdk.PushService;

/**
 * The app's own Getui push service, handed to PushManager.initialize so the SDK runs in the app's
 * process under this name.
 */
public class YouFangGTPushService extends PushService {
}
