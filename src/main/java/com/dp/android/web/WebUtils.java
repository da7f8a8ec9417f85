/*
 * Offers string emptiness checks for the hybrid web layer, in which the literal "null" counts as
 * empty. It also reads a picked contact's display name and first non-empty phone number from a
 * picker result Intent.
 */
package com.dp.android.web;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

public class WebUtils {
    public static boolean isEmpty(String s) {
        // The check trims before comparing. For example, "  null " trims to "null" and returns
        // true, and "   " returns true.
        if (s == null || s.length() == 0 || s.trim().equals("") || s.trim().equals("null")) {
            return true;
        }
        return false;
    }

    public static final boolean isEmptyJSONString(Object obj) {
        // obj must be null or a String, or the cast throws. This check does not trim, so " null"
        // returns false here, unlike isEmpty.
        if (obj == null || TextUtils.isEmpty((String) obj) || "null".equals(obj)) {
            return true;
        }
        return false;
    }

    /**
     * 获取联系人电话
     * 1、从选中的联系人中读取姓名
     * 2、如有电话，通过ContactsContract.CommonDataKinds.Phone.CONTENT_URI取第一个非空号码
     */
    public static JsContact getContactPhone(Context context, Intent data) {
        // Never returns null. On a missing Intent or URI, the contact comes back with its fields
        // unset.
        JsContact mContact = new JsContact();
        if (data == null || data.getData() == null) {
            return mContact;
        }
        Uri contactData = data.getData();
        Cursor cursor = context.getContentResolver().query(contactData, null, null, null, null);
        try {
            // The moveToFirst result is not checked. An empty or null cursor makes the next read
            // throw, which the outer catch absorbs, and the contact returns unfilled.
            cursor.moveToFirst();
            mContact.name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            int hasNum = cursor.getInt(cursor.getColumnIndex(ContactsContract.PhoneLookup.HAS_PHONE_NUMBER));
            if (hasNum > 0) {

                int row = cursor.getColumnIndex(ContactsContract.PhoneLookup._ID);
                // The contact's _ID keys the second query into the phone table.
                String contactId = cursor.getString(row);

                Cursor numCursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[] { contactId }, null);
                try {
                    if (numCursor.moveToFirst()) {
                        // The loop skips empty numbers and stops at the first non-empty one. If
                        // every number is empty, phoneNum keeps the last, empty value.
                        while (!numCursor.isAfterLast()) {
                            mContact.phoneNum = numCursor.getString(numCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            if (TextUtils.isEmpty(mContact.phoneNum)) {
                                numCursor.moveToNext();
                                continue;
                            } else {
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // 读取号码失败时保留已取得的信息
                } finally {
                    // The inner cursor is closed here even when reading a number fails.
                    if (numCursor != null && !numCursor.isClosed()) {
                        numCursor.close();
                    }
                }
            }

        } catch (Exception e) {
            // 查询失败时返回已取得的信息
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // On any failure this still returns whatever name or number was read before the exception.
        return mContact;
    }
}
