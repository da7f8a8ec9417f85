/*
 * Declares one method that accepts a result as a JSON string.
 */
package com.dp.android.webapp.utils.handler;

public interface IH5CallNative
{
    public void setH5Result(String json);
    
}
