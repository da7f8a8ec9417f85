/*
 * Opens the bundled raw hotel city data through the application context; the caller closes the
 * stream.
 */
package com.velralio.utils;

import android.content.Context;
import com.dp.android.elong.R;

import java.io.InputStream;

public class HotelCitiesStreamUtil {
	public static InputStream getHotelCitiesInputStream(Context context){
		return context.getApplicationContext().getResources().openRawResource(R.raw.hotel_cities_data);
	}
}
