package com.velralio.android.specialhouse.storage;

import com.velralio.android.specialhouse.entity.Passenger;

import java.util.List;

/**
 * The user's saved travellers, kept on the device. Every result arrives through the callback.
 */
public interface PassengerInteractor {

    interface Callback {
        void onPassengerDataGeted(List<Passenger> passengerList);

        void onPassengerDataSaved(boolean isSuccess);

        void onEditSuccess(boolean isSuccess);

        void onDeleteSuccess(boolean isSuccess, int position);
    }

    void getPassengerData();

    void savePassengerData(Passenger passenger);

    void editPassenger(Passenger passenger);

    void deletePassenger(Passenger passenger, int position);
}
