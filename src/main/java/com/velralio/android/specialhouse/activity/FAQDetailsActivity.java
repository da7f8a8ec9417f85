/*
 * Shows the questions and answers of one FAQ topic in an expandable list. The topic comes from the
 * index extra: -1, or no extra at all, shows the landlord set under the help title. Any other
 * value picks a string array from CONTENTS_ARRAYS and shows the passed title. The array is read as
 * question and answer pairs, and each question becomes a group with its answer as the single
 * child.
 */
package com.velralio.android.specialhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

public class FAQDetailsActivity extends BaseMvpActivity {
    public static final String ADAPTERKEY_TEXT = "text";
    /**
     * Topic arrays in the order of FAQActivity's list positions: index 0 is faq_book and 4 is
     * faq_comment.
     */
    private static final int[] CONTENTS_ARRAYS = new int[]{R.array.faq_book,
            R.array.faq_order, R.array.faq_pay, R.array.faq_others,
            R.array.faq_comment
    };
    private ExpandableListView mBaseListView;
    private SimpleExpandableListAdapter mBaseAdapter;
    private ArrayList<HashMap<String, Object>> mGroupData;
    private ArrayList<ArrayList<HashMap<String, Object>>> mListData;

    @OnClick(R.id.common_head_back)
    public void onClickBack() {
        super.onBackPressed();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_faq_details);
        ButterKnife.bind(this);

        final Intent intent = getIntent();
        final int index = intent.getIntExtra("index", -1);
        final String title;
        String[] contents;
        // Index -1 is also what getIntExtra returns when the extra is missing.
        if (index == -1) {
            ((TextView) findViewById(R.id.common_head_title))
                    .setText(R.string.help);
            contents = getResources().getStringArray(R.array.faq_landlord);
        } else {
            title = intent.getStringExtra("title");
            ((TextView) findViewById(R.id.common_head_title)).setText(title);
            contents = getResources().getStringArray(CONTENTS_ARRAYS[index]);
        }
        int len = contents.length;
        mGroupData = new ArrayList<HashMap<String, Object>>();
        mListData = new ArrayList<ArrayList<HashMap<String, Object>>>();
        // Steps by two over question and answer pairs, so each array must have even length. For
        // example, six strings give three groups with one child each, while an odd length would
        // read past the end at i + 1.
        for (int i = 0; i < len; i += 2) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(ADAPTERKEY_TEXT, contents[i]);
            mGroupData.add(map);

            ArrayList<HashMap<String, Object>> mChildData = new ArrayList<HashMap<String, Object>>();
            HashMap<String, Object> mChildMap = new HashMap<String, Object>();
            mChildMap.put(ADAPTERKEY_TEXT, contents[i + 1]);
            mChildData.add(mChildMap);
            mListData.add(mChildData);
        }
        // The same key maps the text of each group map to faq_question_text and the text of each
        // child map to faq_answer_text.
        mBaseAdapter = new SimpleExpandableListAdapter(this, mGroupData,
                R.layout.item_faq_question, new String[]{ADAPTERKEY_TEXT},
                new int[]{R.id.faq_question_text}, mListData,
                R.layout.item_faq_answer, new String[]{ADAPTERKEY_TEXT},
                new int[]{R.id.faq_answer_text});
        mBaseListView = (ExpandableListView) findViewById(R.id.faqdetails_list);
        mBaseListView.setAdapter(mBaseAdapter);
    }
}
