/*
 * Shows the saved travellers in a list, each row with a check, and keeps the booking's current
 * choice in mSelected, seeded from the incoming extra. A tap toggles a row in or out of mSelected,
 * and every check is redrawn from it. Confirming returns mSelected only when it holds at least
 * mMinTraveller entries. Adding goes through FrequentTravellerEditActivity: the traveller it
 * returns is selected at once, and the saved list is fetched again through PassengerInteractorImp,
 * whose onPassengerDataGeted callback replaces the adapter's rows.
 */
package com.velralio.android.specialhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.entity.Passenger;
import com.velralio.android.specialhouse.storage.PassengerInteractor;
import com.velralio.android.specialhouse.storage.PassengerInteractorImp;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the travellers of a booking among the saved ones (extras "selectedPassengerList" and
 * "MinTraveller"); a new one can be added on the way. The choice goes back under
 * "selectedPassengerList".
 */
public class FrequentTravellerListActivity extends BaseMvpActivity implements PassengerInteractor.Callback {

    /**
     * Request code for the add-traveller screen, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_ADD = 1;

    private PowerAdapter<Passenger> mAdapter;
    /**
     * Travellers chosen so far, in the order they were picked. They are matched to rows by id
     * through indexOf, so an entry from the extra shows as checked when a fetched row has the same
     * id.
     */
    private ArrayList<Passenger> mSelected = new ArrayList<>();
    /**
     * Fewest travellers the booking needs. It is 1 when the extra is absent.
     */
    private int mMinTraveller;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the data comes directly from PassengerInteractorImp.
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_frequent_traveller_list);
        ((TextView) findViewById(R.id.common_head_title)).setText(R.string.select_frequent_traveller);
        // A missing extra leaves the selection empty rather than null.
        ArrayList<Passenger> selected = (ArrayList<Passenger>) getIntent().getSerializableExtra("selectedPassengerList");
        if (selected != null) {
            mSelected.addAll(selected);
        }
        mMinTraveller = getIntent().getIntExtra("MinTraveller", 1);
        ((TextView) findViewById(R.id.tv_mintraveller_hint)).setText(getString(com.velralio.android.specialhouse.R.string.min_traveller_hint, mMinTraveller));

        mAdapter = new PowerAdapter<Passenger>(this, R.layout.frequent_traveller_list_item) {
            @Override
            protected void convert(BaseViewHolder holder, Passenger item) {
                holder.setText(R.id.tv_traveller_name, item.cName);
                holder.setText(R.id.tv_identity_card_num, item.idCardType + ":" + item.idCardNum);
                // A row is checked when any selected traveller has its id. For example, the row
                // with id 7 is checked if mSelected holds a passenger with id 7.
                holder.setChecked(R.id.ct_selected_traveller, indexOf(item) >= 0);
            }
        };
        ListView list = (ListView) findViewById(R.id.lv_frequent_traveller);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Passenger passenger = mAdapter.getItem(position);
                // Toggle: a traveller already chosen is removed by position, and any other is
                // appended.
                int index = indexOf(passenger);
                if (index >= 0) {
                    mSelected.remove(index);
                } else {
                    mSelected.add(passenger);
                }
                // Redraws the rows so their checks follow the changed mSelected.
                mAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.common_head_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_add_frequent_traveller).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FrequentTravellerListActivity.this, FrequentTravellerEditActivity.class);
                intent.putExtra("status", 0);
                startActivityForResult(intent, REQUEST_CODE_ADD);
            }
        });
        TextView done = (TextView) findViewById(R.id.common_edit);
        done.setText(R.string.btn_sure);
        done.setVisibility(View.VISIBLE);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with MinTraveller 2 and one traveller chosen, the hint is toasted and
                // the screen stays open.
                if (mSelected.size() < mMinTraveller) {
                    YouFangUtils.showToast(FrequentTravellerListActivity.this, getString(com.velralio.android.specialhouse.R.string.min_traveller_hint, mMinTraveller));
                    return;
                }
                Intent intent = new Intent();
                // ArrayList is Serializable, so the whole choice goes back in one extra under the
                // same key it came in.
                intent.putExtra("selectedPassengerList", mSelected);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The list stays empty until the interactor calls onPassengerDataGeted.
        new PassengerInteractorImp(getApplicationContext(), this).getPassengerData();
    }

    /**
     * Saved travellers are told apart by their id.
     */
    private int indexOf(Passenger passenger) {
        // Linear scan over mSelected. It returns the first position whose id equals passenger.id,
        // or -1 when there is none; callers read -1 as "not selected".
        for (int i = 0; i < mSelected.size(); i++) {
            if (mSelected.get(i).id == passenger.id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed add that returns data changes anything. A cancelled edit screen leaves
        // both the selection and the list as they were.
        if (requestCode == REQUEST_CODE_ADD && resultCode == RESULT_OK && data != null) {
            Passenger passenger = (Passenger) data.getSerializableExtra("Passenger");
            if (passenger != null) {
                // Selected before the reload, so its row appears checked once the refreshed list
                // arrives, as long as the returned Passenger carries the same id as its stored
                // row.
                mSelected.add(passenger);
            }
            // Fetches the saved list again so that the new traveller appears as a row.
            new PassengerInteractorImp(getApplicationContext(), this).getPassengerData();
        }
    }

    @Override
    public void onPassengerDataGeted(List<Passenger> passengerList) {
        // The selection lives in mSelected, not in the rows, so it survives this swap and convert
        // re-derives the checks.
        mAdapter.replaceAll(passengerList);
    }

    @Override
    public void onPassengerDataSaved(boolean isSuccess) {
    }

    @Override
    public void onEditSuccess(boolean isSuccess) {
    }

    @Override
    public void onDeleteSuccess(boolean isSuccess, int position) {
    }
}
