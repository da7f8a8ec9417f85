/*
 * Callbacks the search presenter uses to fill the history, hot-search and suggestion lists, and to
 * close the screen with the chosen keyword.
 */
package com.velralio.android.youfang.mvp.presentation.search;

import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.util.List;

public interface ISearchView extends BaseView {

    void renderHistory(List<SuggestListItem> history);

    void renderHotSearch(List<SuggestListItem> hot);

    void renderSuggestions(List<SuggestListItem> suggestions);

    void backWithResult(SuggestListItem item);
}
