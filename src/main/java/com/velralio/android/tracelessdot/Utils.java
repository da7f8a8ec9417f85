/*
 * Describes a view's place in the view tree as text, for click recording. It walks up from the
 * view through its parents and gives each ancestor's class with the index of the child on the
 * path. To find that index, it briefly replaces the tag of the child being located with a marker
 * string. The matching parent then finds the child by the marker and puts the original tag back.
 * The file also includes string, decor-view and stream helpers.
 */
package com.velralio.android.tracelessdot;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class Utils {

    /**
     * Marker tag placed on a view while its parent scans its children for it; it is compared only
     * by equals.
     */
    private static final String VIEW_TAG = "!@#$%^&*()QWERTYUIOPLSY";


    /**
     * Plain result holder; every field starts as "" so callers never see null.
     */
    public static class ViewProperty {
        public String id = "";
        public String path = "";
        public String classPath = "";
    }

    /**
     * 获取一个view的数据
     */
    public static ViewProperty getViewProperty(View view, String packageName) {
        ViewProperty result = new ViewProperty();
        if (packageName == null || view == null) {
            return result;
        }
        // classPath holds the package name given by the caller, not the view's class.
        result.classPath = packageName;
        Object originTag = view.getTag();
        String path = "";
        ViewParent vp = view.getParent();
        if (vp != null && vp instanceof ViewGroup) {
            // Marks the view so getViewParentPath can find its index; that call puts originTag
            // back on the view.
            view.setTag(VIEW_TAG);
            path += getViewParentPath((ViewGroup) vp, originTag) + "->";
        }
        path += view.getClass().getSimpleName();
        result.path = path;

        // A view with no id leaves id as "".
        if (view.getId() != View.NO_ID) {
            result.id += getID(view);
        }
        return result;
    }

    /**
     * Joins package, path and id into one string. For example, a Button at child 2 of a
     * LinearLayout that is child 0 of a top FrameLayout gives
     * "pkg||FrameLayout[0]->LinearLayout[2]->Button(id:btn_ok)".
     */
    public static String getViewPathID(View view, String packageName) {
        String result = "";
        if (packageName == null || view == null) {
            return result;
        }
        result += packageName + "||";
        Object originTag = view.getTag();
        ViewParent vp = view.getParent();
        if (vp != null && vp instanceof ViewGroup) {
            view.setTag(VIEW_TAG);
            result += getViewParentPath((ViewGroup) vp, originTag) + "->";
        }
        result += view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            result += "(id:" + getID(view) + ")";
        }
        return result;
    }


    /**
     * Searches view's children from last to first for the marker and gives that child back its
     * original tag. Then it marks view itself and recurses into its parent, so each level puts
     * back the tag of the level below. The index in brackets is the position of the next element
     * in the path. If no marked child is found, this level adds "".
     */
    private static String getViewParentPath(View view, Object originTag) {
        String result = "";
        int childIndex = -1;
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = vg.getChildCount() - 1; i >= 0; -- i) {
                View itemChild = vg.getChildAt(i);
                Object itemChildTag = itemChild.getTag();
                if (itemChildTag != null && (itemChildTag instanceof String) && VIEW_TAG.equals((String) itemChildTag)) {
                    itemChild.setTag(originTag);
                    childIndex = i;
                    break;
                }
            }
        }
        if (childIndex != -1) {
            Object nowOriginTag = view.getTag();
            ViewParent vp = view.getParent();
            if (vp != null && vp instanceof ViewGroup) {
                view.setTag(VIEW_TAG);
                result += getViewParentPath((ViewGroup) vp, nowOriginTag) + "->";
            }
            // At the top ViewGroup, whose parent is not a ViewGroup, no prefix is added, so the
            // path starts here.
            result += view.getClass().getSimpleName() + "[" + childIndex + "]";
        }
        return result;
    }

    private static String getID(View view) {
        String result = "";
        if (view != null) {
            if (view.getId() != View.NO_ID) {
                // getResourceName gives "package:type/entry", so "pkg:id/btn_ok" becomes "btn_ok".
                // An id with no resource entry gives "".
                try {
                    result = view.getContext().getResources().getResourceName(view.getId());
                } catch (Resources.NotFoundException e) {
                    return result;
                }
                String[] part = result.split("/");
                if (part != null && part.length == 2) {
                    result = part[1];
                }
            }
        }
        return result;
    }

    /**
     * Matches by simple class name "DecorView" and returns null at the top if none is found. The
     * walk stops at the first parent that is not a View.
     */
    public static View getDecorView(View view) {
        View decorView = null;
        if (view == null) {
            return decorView;
        } else {
            View cView = view;
            if (cView.getClass().getSimpleName().equals("DecorView")) {
                decorView = cView;
            } else {
                while (true) {
                    ViewParent parent = cView.getParent();
                    if (!(parent instanceof View)) {
                        break;
                    }
                    View pView = (View) parent;
                    if (pView == null) {
                        break;
                    } else if (pView.getClass().getSimpleName().equals("DecorView")) {
                        decorView = pView;
                        break;
                    } else {
                        cView = pView;
                    }
                }
            }
        }
        return decorView;
    }

    /**
     * "null".equals is true only for the String "null"; any other object is checked by its trimmed
     * toString, so "  " is empty and the Integer 0 is not.
     */
    public static final boolean isEmptyString(Object str) {
        return str == null || "null".equals(str) || "".equals(str.toString().trim());
    }

    /**
     * 将InputStream转成String
     */
    public static String toString(InputStream inputStream) {
        StringBuffer stringBuffer = new StringBuffer();
        // 1024 << 3 gives a read buffer of 8192 bytes.
        byte[] buffer = new byte[1024 << 3];
        int length = -1;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            while ((length = inputStream.read(buffer)) != -1) {
                bytes.write(buffer, 0, length);
            }
            // Decodes all bytes at once, so a multi-byte UTF-8 character split across two reads
            // still decodes correctly.
            stringBuffer.append(new String(bytes.toByteArray(), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on every path, so the caller must not read it afterward.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuffer.toString();
    }
}
