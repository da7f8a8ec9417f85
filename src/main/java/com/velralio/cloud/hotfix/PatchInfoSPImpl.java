/*
 * Stores PatchInfo records as JSON strings in a private SharedPreferences file, one entry per
 * patch type. keyArray maps an integer type to a preference key and holds only type 1, mapped to
 * the robust key. Writes serialize with Gson. Reads parse the JSON back and turn empty or
 * malformed entries into null.
 */
package com.velralio.cloud.hotfix;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseArray;

import com.velralio.cloud.hotfix.entity.PatchInfo;
import com.velralio.cloud.hotfix.robust.RobustConstants;
import com.velralio.monitor.modules.crash.CrashClient;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Implement for patch information SharePerferencel
 *
 */
public class PatchInfoSPImpl implements PatchInfoInterface {
    private static final String SPNAME = "hotfix_patch";

    private static final String KEY_ROBUST = "robust";

    private SharedPreferences sp = null;

    /**
     * Static, but rebuilt by each constructor call, so all instances share the same one-entry
     * mapping.
     */
    private static SparseArray<String> keyArray;

    public PatchInfoSPImpl(Context context) {
        sp = context.getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
        initKeyArray();
    }

    private void initKeyArray() {
        keyArray = new SparseArray<String>();
        keyArray.put(1, KEY_ROBUST);
    }

    @Override
    public PatchInfo getPatchInfo(int type) {
        // Returns null when nothing is stored for the type or the stored JSON cannot be parsed.
        return jsonToInfo(sp.getString(keyArray.get(type), null));
    }

    @Override
    public boolean updatePatchInfo(PatchInfo info) {
        boolean result = false;
        try {
            String infoStr = new Gson().toJson(info);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(keyArray.get(info.getType()), infoStr);
            // commit writes synchronously, so the result shows whether the write succeeded; any
            // exception, including one from a null info, leaves it false.
            result = editor.commit();
        } catch (Exception e) {
            if (info != null) {
                CrashClient.handleException(RobustConstants.LOGNAME + info.getId(), new Exception(info.toString(), e));
            }
        }

        return result;
    }

    @Override
    public List<PatchInfo> getAllPatchInfo() {
        List<PatchInfo> infoList = new ArrayList<PatchInfo>();
        String res = null;
        PatchInfo info = null;
        // Walks every mapped key and skips types with no stored or parsable record, so the list
        // can be empty but is never null.
        for (int i = 0; i < keyArray.size(); i++) {
            res = sp.getString(keyArray.valueAt(i), null);
            info = jsonToInfo(res);
            if (info != null) {
                infoList.add(info);
            }
        }
        return infoList;
    }

    @Override
    public void deletePatchInfoByType(int busiType) {
        // apply saves in the background, unlike the commit in updatePatchInfo.
        sp.edit().remove(keyArray.get(busiType)).apply();
    }

    @Override
    public void deleteAll() {
        // Clears every entry in this preferences file, not only the mapped types.
        sp.edit().clear().apply();
    }

    private PatchInfo jsonToInfo(String json) {
        PatchInfo info = null;
        if (TextUtils.isEmpty(json)) {
            return info;
        }
        try {
            info = new Gson().fromJson(json, PatchInfo.class);
        } catch (Exception e) {
            return info;
        }

        return info;
    }
}
