package com.dp.android.web;

/**
 * A contact picked for a page: its name and first phone number.
 */
public class JsContact {

    public String name;

    public String phoneNum;
}
