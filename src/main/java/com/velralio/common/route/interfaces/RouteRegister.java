/*
 * Contract for a type that registers its routes when registerAppRoute is called.
 */
package com.velralio.common.route.interfaces;

public interface RouteRegister {
    void registerAppRoute();
}
