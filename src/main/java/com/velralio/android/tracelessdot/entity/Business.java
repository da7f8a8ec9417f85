/*
 * Holds the string codes for business lines, used as the business argument of tracking calls; the
 * railway config above sends "train", matching TRAIN. Several codes differ from their names, e.g.
 * MYELONG is "usercenter".
 */
package com.velralio.android.tracelessdot.entity;

public class Business{
    public static String Hotel = "hotel";
    public static String HOME = "home";
    public static String Flight = "flight";
    public static String GLOBALHOTEL = "ihotel";
    public static String GLOBALFLIGHT = "iflight";
    public static String TRAIN = "train";
    public static String BUS = "bus";
    public static String CAR = "car";
    public static String TICKET = "ticket";
    public static String ACTIVE = "active";
    public static String BANNER = "banner";
    public static String MYELONG = "usercenter";
    public static String APARTMENT = "apartment";
    public static String CUSTOMER = "customer";
    public static String RAILWAY = "railway";
    public static String MOFUN = "mofun";
}
