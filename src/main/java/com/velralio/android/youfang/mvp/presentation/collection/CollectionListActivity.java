package com.velralio.android.youfang.mvp.presentation.collection;

import com.velralio.android.specialhouse.activity.MyCollectionActivity;

/**
 * The guest's collected houses, as the home's menu opens them.
 */
public class CollectionListActivity extends MyCollectionActivity {
}
