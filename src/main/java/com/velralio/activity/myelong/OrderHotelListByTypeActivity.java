/*
 * Declares an empty class with no members, so only its name is available to other code.
 */
package com.velralio.activity.myelong;

public class OrderHotelListByTypeActivity {
}
