/*
 * requestPermissions first checks every permission, and if all are held it reports them as granted
 * to the activity straight away. Otherwise it asks the system, first showing the given rationale
 * in a dialog when the system says an explanation is due. The system's answer arrives in the
 * activity's own permission callback, which has to forward it to onRequestPermissionsResult here.
 * That method splits the permissions into granted and denied lists and calls each receiver that
 * implements PermissionCallbacks. After a denial, somePermissionPermanentlyDenied tells when only
 * the settings page can grant the permission.
 */
package com.velralio.utils.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: checks them, asks for them (explaining why first when the system says so),
 * and hands the answer to the screens that asked.
 */
public class ElongPermissions {

	/**
	 * Hears which of the asked permissions were granted and which denied.
	 */
	public interface PermissionCallbacks {

		void onPermissionsGranted(int requestCode, List<String> perms);

		void onPermissionsDenied(int requestCode, List<String> perms);
	}

	public static boolean hasPermissions(Context context, String... perms) {
		// A null context counts as missing every permission.
		if (context == null) {
			return false;
		}
		// An empty list passes and gives true.
		for (String perm : perms) {
			if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	public static void requestPermissions(final Activity activity, String rationale,
			final int requestCode, final String... perms) {
		if (hasPermissions(activity, perms)) {
			// Success is reported through the same path as a real answer, so the activity must
			// implement PermissionCallbacks to hear it.
			onRequestPermissionsResult(requestCode, perms, granted(perms.length), activity);
			return;
		}
		// The rationale is shown when the system wants it for at least one of the permissions.
		boolean explain = false;
		for (String perm : perms) {
			explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
		}
		// With no rationale text, or when the activity is finishing, the system is asked directly
		// with no dialog.
		if (explain && rationale != null && !activity.isFinishing()) {
			new AlertDialog.Builder(activity).setMessage(rationale).setCancelable(false)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ActivityCompat.requestPermissions(activity, perms, requestCode);
						}
					})
					.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Cancel reads the current state instead of marking everything denied,
							// so permissions already held still come back as granted.
							int[] results = new int[perms.length];
							for (int i = 0; i < perms.length; i++) {
								results[i] = ContextCompat.checkSelfPermission(activity, perms[i]);
							}
							onRequestPermissionsResult(requestCode, perms, results, activity);
						}
					}).show();
		} else {
			// The answer comes later in the activity's own callback, not from this call.
			ActivityCompat.requestPermissions(activity, perms, requestCode);
		}
	}

	private static int[] granted(int n) {
		int[] results = new int[n];
		for (int i = 0; i < n; i++) {
			results[i] = PackageManager.PERMISSION_GRANTED;
		}
		return results;
	}

	/**
	 * Tells each receiver that is a PermissionCallbacks which permissions were granted and which
	 * denied.
	 */
	public static void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults, Object... receivers) {
		// A permission with no result, e.g. when the system cancels the request and returns an
		// empty array, counts as denied.
		List<String> granted = new ArrayList<String>();
		List<String> denied = new ArrayList<String>();
		for (int i = 0; i < permissions.length; i++) {
			if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
				granted.add(permissions[i]);
			} else {
				denied.add(permissions[i]);
			}
		}
		for (Object receiver : receivers) {
			if (!(receiver instanceof PermissionCallbacks)) {
				continue;
			}
			// A list that comes out empty is not reported, so a receiver may get only one of the
			// two calls.
			if (!granted.isEmpty()) {
				((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
			}
			if (!denied.isEmpty()) {
				((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
			}
		}
	}

	/**
	 * True when one of the permissions is denied and the system will no longer ask for it.
	 */
	public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> perms) {
		// shouldShowRequestPermissionRationale is false once the user has chosen not to be asked
		// again. It is also false before any request, so this check means something only after a
		// denial.
		for (String perm : perms) {
			if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED
					&& !ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
				return true;
			}
		}
		return false;
	}
}
