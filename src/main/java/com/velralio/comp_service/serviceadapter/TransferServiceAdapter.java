/*
 * Implements ITransferService with a transfer method that ignores its argument and does nothing.
 */
package com.velralio.comp_service.serviceadapter;

import com.velralio.comp_service.service.ITransferService;

public class TransferServiceAdapter implements ITransferService {

    @Override
    public void transfer(Object obj) {

    }
}
