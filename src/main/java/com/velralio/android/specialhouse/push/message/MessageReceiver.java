/*
 * Base for push handlers: holds parsed content that subclasses act on.
 */
package com.velralio.android.specialhouse.push.message;

import android.content.Context;

/**
 * 透传消息接收.
 *
 */
public abstract class MessageReceiver<T> {

    protected T content;

    protected abstract void sendMessage(Context context);
}
