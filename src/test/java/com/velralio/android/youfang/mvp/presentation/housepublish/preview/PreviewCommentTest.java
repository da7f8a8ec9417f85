/*
 * Robolectric test that a PreviewComment parsed by fastjson, with one nested comment item,
 * survives a Bundle written to a Parcel and read back as a Serializable.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.preview;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreviewCommentTest {

    /** A house comment with one comment item goes through a Bundle and comes back whole. */
    @Test public void travelsInABundleWithItsComments() {
        // fastjson fills the object from JSON whose score and count are strings.
        PreviewComment comment = JSON.parseObject("{\"CommentsScore\":\"4.8\",\"CommentsCount\":\"1\","
                + "\"CommentItems\":[{\"CommentDate\":\"2024-05-01\",\"CommentContent\":\"干净安静\"}]}", PreviewComment.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("comment", comment);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        // The position goes back to 0 so that readBundle reads from the start of what was written.
        parcel.setDataPosition(0);
        // The test's class loader is passed so that the Serializable classes can be resolved on
        // reading.
        Bundle read = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();
        PreviewComment back = (PreviewComment) read.getSerializable("comment");
        // Checks a field inside the nested item, so the items list must survive serialization too.
        assertEquals("干净安静", back.CommentItems.get(0).CommentContent);
    }
}
