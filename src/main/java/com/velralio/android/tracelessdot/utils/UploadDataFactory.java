/*
 * Builds the UploadData records for show, close, click and token events. Each record gets a fresh
 * local time, base fields read from the Savior singleton, a page node built from PageData and
 * optional EventData, plus user and device nodes. The user node and the device's fixed fields are
 * built once, by double-checked locking on the class, and those same instances are reused in every
 * later record. Carrier, location, network and, for token events, the token fields are rewritten
 * on that shared device node at each call.
 */
package com.velralio.android.tracelessdot.utils;

import android.text.TextUtils;

import com.velralio.android.tracelessdot.Savior;
import com.velralio.android.tracelessdot.SaviorTokenType;
import com.velralio.android.tracelessdot.entity.EventData;
import com.velralio.android.tracelessdot.entity.EventType;
import com.velralio.android.tracelessdot.entity.data.NodeBase;
import com.velralio.android.tracelessdot.entity.data.NodeDevice;
import com.velralio.android.tracelessdot.entity.data.NodePage;
import com.velralio.android.tracelessdot.entity.data.NodeSavior;
import com.velralio.android.tracelessdot.entity.data.NodeUser;
import com.velralio.android.tracelessdot.entity.data.PageData;
import com.velralio.android.tracelessdot.entity.data.UploadData;
import com.velralio.android.tracelessdot.utils.rom.RomIdentifier;

/**
 * 上传数据封装
 *
 */
public class UploadDataFactory {

    /**
     * volatile lets the double-checked locking below publish a fully built node to other threads.
     */
    private static volatile NodeDevice nodeDevice;

    private static volatile NodeUser nodeUser;

    public static UploadData createShowData(NodeSavior nodeSavior){
        return createShowData(null, nodeSavior);
    }

    public static UploadData createShowData(EventData eventData){
        return createShowData(eventData, null);
    }

    /**
     * A null nodeSavior leaves the extension unset; a null eventData leaves label, event id,
     * action and value unset.
     */
    public static UploadData createShowData(EventData eventData, NodeSavior nodeSavior){
        UploadData uploadData = createUploadData();
        if(nodeSavior != null) {
            uploadData.setSaviorExtension(nodeSavior);
        }
        uploadData.setBase(createNodeBase());

        uploadData.setPage(createNodePage(EventType.show, eventData));
        uploadData.setUser(createNodeUser());
        uploadData.setDevice(createNodeDevice());
        return uploadData;
    }


    public static UploadData createCloseData(NodeSavior nodeSavior){
        return createCloseData(null, nodeSavior);
    }

    public static UploadData createCloseData(EventData eventData){
        return createCloseData(eventData, null);
    }

    /**
     * Close records also stamp the leave time from the current clock; show records carry only the
     * enter time.
     */
    public static UploadData createCloseData(EventData eventData, NodeSavior nodeSavior){
        UploadData uploadData = createUploadData();
        if(nodeSavior != null) {
            uploadData.setSaviorExtension(nodeSavior);
        }

        uploadData.setBase(createNodeBase());
        uploadData.setPage(createNodePage(EventType.close, true, eventData));
        uploadData.setUser(createNodeUser());
        uploadData.setDevice(createNodeDevice());

        return uploadData;
    }


    /**
     * No EventData or extension is attached; the token type and token go onto the shared device
     * node, so they also appear in records built later from it.
     */
    public static UploadData createTokenData(SaviorTokenType tokenType, String token){
        UploadData uploadData = createUploadData();

        uploadData.setBase(createNodeBase());
        uploadData.setUser(createNodeUser());
        uploadData.setPage(createNodePage(EventType.token));
        uploadData.setDevice(createNodeDevice(tokenType, token));

        return uploadData;
    }

    public static UploadData createClickData(EventData eventData){
        return createClickData(null, eventData);
    }

    public static UploadData createClickData(NodeSavior nodeSavior, EventData eventData){
        UploadData uploadData = createUploadData();
        uploadData.setBase(createNodeBase());
        // A given nodeSavior supplies its own page name in place of PageData.pageName; the
        // extension is set even when it is null.
        if(nodeSavior != null) {
            uploadData.setPage(createNodePage(nodeSavior.getPageName(), EventType.click, eventData));
        } else {
            uploadData.setPage(createNodePage(EventType.click, eventData));
        }
        uploadData.setUser(createNodeUser());
        uploadData.setDevice(createNodeDevice());
        uploadData.setSaviorExtension(nodeSavior);
        return uploadData;
    }


    /**
     * eventData must be non-null; the only caller checks it first.
     */
    private static void complementNodePage(NodePage nodePage, EventData eventData){
        nodePage.setLabel(eventData.getLabel());
        nodePage.setEventid(eventData.getEventId());
        nodePage.setAction(eventData.getAction());
        nodePage.setValue(eventData.getValue());
    }


    private static UploadData createUploadData(){
        UploadData uploadData = new UploadData();
        uploadData.setLocaltime(System.currentTimeMillis());
        return uploadData;
    }

    private static NodeBase createNodeBase(){
        NodeBase nodeBase = new NodeBase();
        // Logged-in users are coded 1, everyone else 2.
        nodeBase.setIslogin(Savior.getInstance().getSaviorSupport().isLogin() ? 1 : 2);
        nodeBase.setCompany(Savior.getInstance().getCompany());
        // Company 2 stores the shared ref/channel id as chid; any other company stores it as
        // refid.
        if(nodeBase.getCompany() == 2){
            nodeBase.setChid(Savior.getInstance().getRefChId());
        } else {
            nodeBase.setRefid(Savior.getInstance().getRefChId());
        }
        nodeBase.setPlatid(Savior.getInstance().getPlatid());
        nodeBase.setInnerfrom(Savior.getInstance().getInnerfrom());
        nodeBase.setOuterfrom(Savior.getInstance().getOuterfrom());
        nodeBase.setSessionid(Savior.getInstance().getSessionId());
        return nodeBase;
    }


    private static NodeUser createNodeUser(){
        // The first caller's values, including first, this and last time, are kept for the rest of
        // the process, since nothing else assigns nodeUser.
        if(nodeUser == null){
            synchronized (UploadDataFactory.class){
                if(nodeUser == null){
                    NodeUser user = new NodeUser();
                    user.setTe_deviceid(DeviceInfoUtils.getTEDeviceId(Savior.getContext()));
                    // Company 2 fills el_deviceid and company 1 fills tc_deviceid; any other value
                    // fills neither.
                    if(Savior.getInstance().getCompany() == 2){
                        user.setEl_deviceid(Savior.getInstance().getDeviceid());
                    } else if(Savior.getInstance().getCompany() == 1) {
                        user.setTc_deviceid(Savior.getInstance().getDeviceid());
                    }
                    user.setFirsttime(Savior.getInstance().getFirstTime());
                    user.setThistime(Savior.getInstance().getThisTime());
                    user.setLasttime(Savior.getInstance().getLastTime());
                    nodeUser = user;
                }
            }
        }
        return nodeUser;
    }

    private static NodeDevice createNodeDevice(){
        return createNodeDevice(null, null);
    }

    private static NodeDevice createNodeDevice(SaviorTokenType tokenType, String token){
        if(nodeDevice == null){
            synchronized (UploadDataFactory.class){
                if(nodeDevice == null){
                    // These fields are read once and kept for the rest of the process.
                    NodeDevice device = new NodeDevice();
                    device.setAppkey(Savior.getInstance().getAppKey());
                    device.setOsversion(DeviceInfoUtils.getOSVersion());
                    device.setOsversion_a(RomIdentifier.getRomInfo());
                    device.setScreensize(DeviceInfoUtils.getScreenSize(Savior.getContext()));
                    device.setWindowsize(DeviceInfoUtils.getWindowSize(Savior.getContext()));
                    device.setPixelRatio(DeviceInfoUtils.getPixelRatio(Savior.getContext()));
                    device.setAppversion(AppUtils.getAppVersion(Savior.getContext()));
                    device.setBrand(DeviceInfoUtils.getBrand());
                    device.setModel(DeviceInfoUtils.getModel());
                    device.setMac(DeviceInfoUtils.getMacAddress());
                    device.setImei(DeviceInfoUtils.getImei(Savior.getContext()));
                    // Root state is sent as the string "1" or "0".
                    device.setOsroot(DeviceInfoUtils.isRootSystem() ? "1" : "0");
                    nodeDevice = device;
                }
            }
        }
        // Values that can change at run time are refreshed on every call, on the shared instance
        // and outside the lock, so any record already holding this node sees them change too.
        nodeDevice.setCarrie(DeviceInfoUtils.getSimOperator(Savior.getContext()));
        // Coordinates become text by concatenation; for example, a longitude of 121.5 becomes
        // "121.5".
        nodeDevice.setLon("" + Savior.getInstance().getSaviorSupport().getLongitude());
        nodeDevice.setLat("" + Savior.getInstance().getSaviorSupport().getLatitude());
        nodeDevice.setNetwork(DeviceInfoUtils.getNetType());
        if(tokenType != null){
            // The enum value is stored as text; a null token type leaves any earlier token fields
            // in place.
            nodeDevice.setTokentype(tokenType.getValue() + "");
            nodeDevice.setToken(token);
        }
        return nodeDevice;
    }

    private static NodePage createNodePage(EventType eventType){
        return createNodePage(eventType, null);
    }

    private static NodePage createNodePage(EventType eventType, EventData eventData){
        return createNodePage(null, eventType, eventData);
    }

    private static NodePage createNodePage(String pageName, EventType eventType, EventData eventData){
        return createNodePage(pageName, eventType, false, eventData);
    }

    private static NodePage createNodePage(EventType eventType, boolean ismCreateCloseEvent, EventData eventData){
        return createNodePage(null, eventType, ismCreateCloseEvent, eventData);
    }

    private static NodePage createNodePage(String pageName, EventType eventType, boolean ismCreateCloseEvent, EventData eventData){
        NodePage nodePage = new NodePage();


        // A null or empty pageName falls back to the current PageData.pageName.
        if(TextUtils.isEmpty(pageName)){
            nodePage.setPagename(PageData.pageName);
        } else {
            nodePage.setPagename(pageName);
        }
        if(ismCreateCloseEvent){
            nodePage.setLeavetime(System.currentTimeMillis());
        }
        // Origin and enter time always come from PageData, even when a page name is passed in.
        nodePage.setOrgpagename(PageData.orgPageName);
        nodePage.setEntertime(PageData.enterTime);
        // Show sets only the event type and close only the category; every other type, click and
        // token included, sets both.
        if(eventType == EventType.show){
            nodePage.setEventtype(eventType);
        }else if(eventType == EventType.close){
            nodePage.setCategory(eventType);
        }else if(eventType == EventType.click){
            nodePage.setEventtype(eventType);
            nodePage.setCategory(eventType);
        }else {
            nodePage.setEventtype(eventType);
            nodePage.setCategory(eventType);
        }
        if(eventData != null){
            complementNodePage(nodePage, eventData);
        }
        return nodePage;
    }

}
