/*
 * Loads the first page of up to 20 houses published by the signed-in user, lists each by title and
 * location, and returns the tapped house's HouseId as the result. The houses list is shared: the
 * load callback appends to it and notifies the adapter, while the adapter and the click handler
 * read from it by position. Leaving through the back button sets no result.
 */
package com.velralio.android.youfang.mvp.presentation.chat.recommend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.data.entity.housemanage.HouseListItem;
import com.velralio.android.youfang.mvp.data.entity.housemanage.HouseListResp;
import com.velralio.android.youfang.mvp.data.repository.HouseManageRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.housemanage.HouseManageStoreFactory;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.housemanage.HouseListInteractor;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.HouseListReq;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐房源: the signed-in landlord's houses to recommend in a chat. A tapped house goes back to the
 * caller as the result (extra houseId).
 */
public class ChatRecommendListActivity extends Activity {

    /**
     * Starts empty, so the screen shows no rows until the load callback fills it.
     */
    private List<HouseListItem> houses = new ArrayList<HouseListItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_chat_recommend_house_list);
        ((TextView) findViewById(R.id.common_head_title)).setText(R.string.title_recommend_list);
        findViewById(R.id.common_head_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.lv_recommend_house);
        // Final so the load callback can notify it once houses arrive.
        final BaseAdapter adapter = new HouseAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header views, so position indexes houses directly.
                setResult(RESULT_OK, new Intent().putExtra("houseId", houses.get(position).HouseId));
                finish();
            }
        });

        HouseListReq req = new HouseListReq();
        req.PublisherUid = Account.getInstance().getLongUserId();
        req.PageIndex = 1;
        // Only one page is requested, so at most 20 houses are listed.
        req.PageSize = 20;
        new HouseListInteractor(HouseManageRepositoryImp.getInstance(this, new HouseManageStoreFactory(this)))
                .getHouseListData(req, new HouseListInteractor.Callback() {
                    @Override
                    public void onListDataLoaded(HouseListResp resp) {
                        // A null HouseList leaves the list empty and shows no error.
                        if (resp.HouseList != null) {
                            houses.addAll(resp.HouseList);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(ErrorBundle error) {
                        // Only a load failure shows this toast; the screen stays open with an
                        // empty list.
                        Toast.makeText(ChatRecommendListActivity.this, "房源加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private class HouseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return houses.size();
        }

        @Override
        public HouseListItem getItem(int position) {
            return houses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Every row has the same layout, so any recycled view can be refilled as it is.
                convertView = getLayoutInflater().inflate(R.layout.item_chat_recommend_house_list, parent, false);
            }
            HouseListItem house = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_house_name)).setText(house.ApartmentTitle);
            ((TextView) convertView.findViewById(R.id.tv_house_address)).setText(house.LocationInfo);
            return convertView;
        }
    }
}
