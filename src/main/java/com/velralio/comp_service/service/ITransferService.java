package com.velralio.comp_service.service;

/**
 * A component's service that takes an object from another component and acts on it.
 */
public interface ITransferService {

    void transfer(Object obj);
}
