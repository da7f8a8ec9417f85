/*
 * Every operation loads the whole list, changes it in memory, writes it back and calls the
 * callback before returning. Nothing is cached between calls, so the stored JSON is the only
 * state. The key follows the account's current user id, so each user sees only their own list.
 */
package com.velralio.android.specialhouse.storage;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.Passenger;
import com.velralio.android.specialhouse.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each user's travellers as a JSON list in the preferences file "minsu_passenger", under
 * the user's id.
 */
public class PassengerInteractorImp implements PassengerInteractor {

    private static final String FILE_NAME = "minsu_passenger";

    private final PreferencesUtil mPreferences;
    private final Callback mCallback;

    public PassengerInteractorImp(Context context, Callback callback) {
        mPreferences = PreferencesUtil.getInstance(context, FILE_NAME);
        mCallback = callback;
    }

    private String key() {
        // A user id of 42 gives the key "passengers_42".
        return "passengers_" + Account.getInstance().getUserId();
    }

    private List<Passenger> load() {
        String json = mPreferences.getString(key());
        // A missing key, or JSON that parses to null, yields an empty list, so callers never see
        // null.
        List<Passenger> list = json == null ? null : JSON.parseArray(json, Passenger.class);
        return list != null ? list : new ArrayList<Passenger>();
    }

    private boolean store(List<Passenger> list) {
        mPreferences.putString(key(), JSON.toJSONString(list));
        return true;
    }

    @Override
    public void getPassengerData() {
        mCallback.onPassengerDataGeted(load());
    }

    @Override
    public void savePassengerData(Passenger passenger) {
        List<Passenger> list = load();
        // New ids are one above the current highest: with ids 1 and 3 stored, the new traveller
        // gets 4, and an empty list starts at 1.
        long maxId = 0;
        for (Passenger p : list) {
            maxId = Math.max(maxId, p.id);
        }
        passenger.id = maxId + 1;
        list.add(passenger);
        mCallback.onPassengerDataSaved(store(list));
    }

    @Override
    public void editPassenger(Passenger passenger) {
        List<Passenger> list = load();
        for (int i = 0; i < list.size(); i++) {
            // Travellers are matched by id alone; the first match is replaced.
            if (list.get(i).id == passenger.id) {
                list.set(i, passenger);
                mCallback.onEditSuccess(store(list));
                return;
            }
        }
        // No traveller with that id: nothing is written and failure is reported.
        mCallback.onEditSuccess(false);
    }

    @Override
    public void deletePassenger(Passenger passenger, int position) {
        List<Passenger> list = load();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id == passenger.id) {
                list.remove(i);
                // position is handed back unchanged for the caller's own list; removal here goes
                // by id.
                mCallback.onDeleteSuccess(store(list), position);
                return;
            }
        }
        mCallback.onDeleteSuccess(false, position);
    }
}
