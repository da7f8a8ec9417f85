package com.dp.android.elong;

import android.app.Fragment;

import java.util.HashSet;
import java.util.Set;

/**
 * A fragment of the host screens that starts other screens for a result. The home screen hands
 * the results of the request codes registered here on to the fragments by a local broadcast.
 */
public class BaseFragment extends Fragment {

	private static final Set<Integer> s_requestCodes = new HashSet<Integer>();

	public static void registRequestCode(int requestCode) {
		synchronized (s_requestCodes) {
			s_requestCodes.add(requestCode);
		}
	}

	public static boolean hasRequestCodeRegisted(int requestCode) {
		synchronized (s_requestCodes) {
			return s_requestCodes.contains(requestCode);
		}
	}
}
