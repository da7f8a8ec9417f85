/*
 * Maps ElongNetMesInfo, a record of one network request's timings, device location and payloads,
 * to a 32-column SQLite table whose TEXT primary key is the request id. createTable and dropTable
 * hold the DDL. bindValues writes an entity into an insert or update statement, and the two
 * readEntity methods and readKey read a cursor row back. Column position is the shared contract:
 * Properties ordinal n, DDL column n, statement index n+1 and cursor column offset+n all refer to
 * the same field. A column that is added or moved must therefore change all four places together.
 */
package com.velralio.walleapm.harvest.elongimpl.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.velralio.walleapm.harvest.elongimpl.bean.ElongNetMesInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ELONG_NET_MES_INFO": one network request record, keyed by its request id.
*/
public class ElongNetMesInfoDao extends AbstractDao<ElongNetMesInfo, String> {

    /**
     * Same name as the one quoted in createTable and dropTable; those DDL strings do not read this
     * constant, so a rename must change them too.
     */
    public static final String TABLENAME = "ELONG_NET_MES_INFO";

    /**
     * Properties of entity ElongNetMesInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name; RequestID is the only one flagged true, matching the TEXT PRIMARY KEY column.
         */
        public final static Property RequestID = new Property(0, String.class, "requestID", true, "REQUEST_ID");
        /**
         * Non-key properties carry false as the primary-key flag; their column names are what
         * QueryBuilder conditions such as Properties.Status.eq render into SQL.
         */
        public final static Property RequestHost = new Property(1, String.class, "requestHost", false, "REQUEST_HOST");
        public final static Property ServerIP = new Property(2, String.class, "serverIP", false, "SERVER_IP");
        public final static Property DnsHost = new Property(3, String.class, "dnsHost", false, "DNS_HOST");
        public final static Property ServiceURL = new Property(4, String.class, "serviceURL", false, "SERVICE_URL");
        public final static Property Port = new Property(5, String.class, "port", false, "PORT");
        public final static Property Scheme = new Property(6, String.class, "scheme", false, "SCHEME");
        /**
         * isWebView is stored as TEXT, not as a numeric flag, so whatever string the entity holds
         * is written and read back unchanged.
         */
        public final static Property IsWebView = new Property(7, String.class, "isWebView", false, "IS_WEB_VIEW");
        /**
         * ElongNetMesInfoAccessDao compares this column with System.currentTimeMillis() minus
         * ApmConfig.TIMEOUT_COMPLETED, so stored values must use that same millisecond scale for
         * the timeout query to select the right rows.
         */
        public final static Property StartRequestTime = new Property(8, Long.class, "startRequestTime", false, "START_REQUEST_TIME");
        /**
         * The four timing columns are Double and stored as REAL, so fractional values survive a
         * round trip.
         */
        public final static Property DnsTime = new Property(9, Double.class, "dnsTime", false, "DNS_TIME");
        public final static Property ConnectionTime = new Property(10, Double.class, "connectionTime", false, "CONNECTION_TIME");
        public final static Property FirstPacketTime = new Property(11, Double.class, "firstPacketTime", false, "FIRST_PACKET_TIME");
        public final static Property TotalTime = new Property(12, Double.class, "totalTime", false, "TOTAL_TIME");
        public final static Property TotalResponseBytes = new Property(13, Long.class, "totalResponseBytes", false, "TOTAL_RESPONSE_BYTES");
        /**
         * Integer property on an INTEGER column: it is written with bindLong and read back with
         * getInt.
         */
        public final static Property HttpStatusCode = new Property(14, Integer.class, "httpStatusCode", false, "HTTP_STATUS_CODE");
        public final static Property HttpMethod = new Property(15, String.class, "httpMethod", false, "HTTP_METHOD");
        public final static Property MobileCarrier = new Property(16, String.class, "mobileCarrier", false, "MOBILE_CARRIER");
        public final static Property RadioAccessTechnology = new Property(17, String.class, "radioAccessTechnology", false, "RADIO_ACCESS_TECHNOLOGY");
        public final static Property CurrentCountry = new Property(18, String.class, "currentCountry", false, "CURRENT_COUNTRY");
        public final static Property CurrentProvince = new Property(19, String.class, "currentProvince", false, "CURRENT_PROVINCE");
        public final static Property CurrentCity = new Property(20, String.class, "currentCity", false, "CURRENT_CITY");
        public final static Property DeviceIPAddress = new Property(21, String.class, "deviceIPAddress", false, "DEVICE_IPADDRESS");
        public final static Property QueryStr = new Property(22, String.class, "queryStr", false, "QUERY_STR");
        public final static Property ResponseHeader = new Property(23, String.class, "responseHeader", false, "RESPONSE_HEADER");
        public final static Property ResponseStr = new Property(24, String.class, "responseStr", false, "RESPONSE_STR");
        public final static Property NetworkErrorDes = new Property(25, String.class, "networkErrorDes", false, "NETWORK_ERROR_DES");
        public final static Property Longitude = new Property(26, String.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(27, String.class, "latitude", false, "LATITUDE");
        public final static Property NetworkType = new Property(28, String.class, "networkType", false, "NETWORK_TYPE");
        public final static Property RequestHeader = new Property(29, String.class, "requestHeader", false, "REQUEST_HEADER");
        public final static Property RequestBody = new Property(30, String.class, "requestBody", false, "REQUEST_BODY");
        /**
         * Status is matched against ApmConfig.STATUS_COMPLETED when records ready for upload are
         * selected; a row with NULL status can only be picked through the start-time condition.
         */
        public final static Property Status = new Property(31, Integer.class, "status", false, "STATUS");
    };


    /**
     * Builds the DAO without a session; DaoSession uses the two-argument form below.
     */
    public ElongNetMesInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Form used by DaoSession, which passes its cloned config so this DAO works with the session's
     * identity scope.
     */
    public ElongNetMesInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space lets the fragment sit between CREATE TABLE and the quoted name. With
        // true this gives CREATE TABLE IF NOT EXISTS "ELONG_NET_MES_INFO"; with false it gives
        // CREATE TABLE "ELONG_NET_MES_INFO".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the Java types: String becomes TEXT, Long and Integer become
        // INTEGER, and Double becomes REAL. DaoMaster.OpenHelper.onCreate reaches this through
        // createAllTables with ifNotExists false.
        db.execSQL("CREATE TABLE " + constraint + "\"ELONG_NET_MES_INFO\" (" + //
                "\"REQUEST_ID\" TEXT PRIMARY KEY ," + // 0: requestID
                "\"REQUEST_HOST\" TEXT ," + // 1: requestHost
                "\"SERVER_IP\" TEXT ," + // 2: serverIP
                "\"DNS_HOST\" TEXT ," + // 3: dnsHost
                "\"SERVICE_URL\" TEXT ," + // 4: serviceURL
                "\"PORT\" TEXT ," + // 5: port
                "\"SCHEME\" TEXT ," + // 6: scheme
                "\"IS_WEB_VIEW\" TEXT ," + // 7: isWebView
                "\"START_REQUEST_TIME\" INTEGER ," + // 8: startRequestTime
                "\"DNS_TIME\" REAL ," + // 9: dnsTime
                "\"CONNECTION_TIME\" REAL ," + // 10: connectionTime
                "\"FIRST_PACKET_TIME\" REAL ," + // 11: firstPacketTime
                "\"TOTAL_TIME\" REAL ," + // 12: totalTime
                "\"TOTAL_RESPONSE_BYTES\" INTEGER ," + // 13: totalResponseBytes
                "\"HTTP_STATUS_CODE\" INTEGER ," + // 14: httpStatusCode
                "\"HTTP_METHOD\" TEXT ," + // 15: httpMethod
                "\"MOBILE_CARRIER\" TEXT ," + // 16: mobileCarrier
                "\"RADIO_ACCESS_TECHNOLOGY\" TEXT ," + // 17: radioAccessTechnology
                "\"CURRENT_COUNTRY\" TEXT ," + // 18: currentCountry
                "\"CURRENT_PROVINCE\" TEXT ," + // 19: currentProvince
                "\"CURRENT_CITY\" TEXT ," + // 20: currentCity
                "\"DEVICE_IPADDRESS\" TEXT ," + // 21: deviceIPAddress
                "\"QUERY_STR\" TEXT ," + // 22: queryStr
                "\"RESPONSE_HEADER\" TEXT ," + // 23: responseHeader
                "\"RESPONSE_STR\" TEXT ," + // 24: responseStr
                "\"NETWORK_ERROR_DES\" TEXT ," + // 25: networkErrorDes
                "\"LONGITUDE\" TEXT ," + // 26: longitude
                "\"LATITUDE\" TEXT ," + // 27: latitude
                "\"NETWORK_TYPE\" TEXT ," + // 28: networkType
                "\"REQUEST_HEADER\" TEXT ," + // 29: requestHeader
                "\"REQUEST_BODY\" TEXT ," + // 30: requestBody
                "\"STATUS\" INTEGER);"); // 31: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, as DevOpenHelper passes, a missing table is not an error; with
        // false, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ELONG_NET_MES_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ElongNetMesInfo entity) {
        // The same compiled statement is reused for many entities, so old bindings are cleared
        // first. Each null field below is then skipped and left as NULL, rather than keeping the
        // previous entity's value.
        stmt.clearBindings();

        // Statement indexes are 1-based and one above the Properties ordinal: requestID has
        // ordinal 0 and binds at 1, and status has ordinal 31 and binds at 32.
        String requestID = entity.getRequestID();
        if (requestID != null) {
            // bindString is reached only for non-null text; an empty string is still bound and
            // stored as empty text, which is distinct from NULL.
            stmt.bindString(1, requestID);
        }

        String requestHost = entity.getRequestHost();
        if (requestHost != null) {
            stmt.bindString(2, requestHost);
        }

        String serverIP = entity.getServerIP();
        if (serverIP != null) {
            stmt.bindString(3, serverIP);
        }

        String dnsHost = entity.getDnsHost();
        if (dnsHost != null) {
            stmt.bindString(4, dnsHost);
        }

        String serviceURL = entity.getServiceURL();
        if (serviceURL != null) {
            stmt.bindString(5, serviceURL);
        }

        String port = entity.getPort();
        if (port != null) {
            stmt.bindString(6, port);
        }

        String scheme = entity.getScheme();
        if (scheme != null) {
            stmt.bindString(7, scheme);
        }

        String isWebView = entity.getIsWebView();
        if (isWebView != null) {
            stmt.bindString(8, isWebView);
        }

        // Each boxed getter value is unboxed into bindLong or bindDouble only after the null
        // check; unboxing a null field without it would throw.
        Long startRequestTime = entity.getStartRequestTime();
        if (startRequestTime != null) {
            stmt.bindLong(9, startRequestTime);
        }

        // The timing fields use bindDouble to match the REAL columns; a null dnsTime leaves
        // DNS_TIME as NULL rather than 0.
        Double dnsTime = entity.getDnsTime();
        if (dnsTime != null) {
            stmt.bindDouble(10, dnsTime);
        }

        Double connectionTime = entity.getConnectionTime();
        if (connectionTime != null) {
            stmt.bindDouble(11, connectionTime);
        }

        Double firstPacketTime = entity.getFirstPacketTime();
        if (firstPacketTime != null) {
            stmt.bindDouble(12, firstPacketTime);
        }

        Double totalTime = entity.getTotalTime();
        if (totalTime != null) {
            stmt.bindDouble(13, totalTime);
        }

        // Response size is a Long bound with bindLong and read back with getLong, so large byte
        // counts keep their full 64-bit range.
        Long totalResponseBytes = entity.getTotalResponseBytes();
        if (totalResponseBytes != null) {
            stmt.bindLong(14, totalResponseBytes);
        }

        Integer httpStatusCode = entity.getHttpStatusCode();
        if (httpStatusCode != null) {
            // bindLong widens the Integer status code, so 404 is stored as the integer 404 in the
            // INTEGER column.
            stmt.bindLong(15, httpStatusCode);
        }

        String httpMethod = entity.getHttpMethod();
        if (httpMethod != null) {
            stmt.bindString(16, httpMethod);
        }

        String mobileCarrier = entity.getMobileCarrier();
        if (mobileCarrier != null) {
            stmt.bindString(17, mobileCarrier);
        }

        String radioAccessTechnology = entity.getRadioAccessTechnology();
        if (radioAccessTechnology != null) {
            stmt.bindString(18, radioAccessTechnology);
        }

        String currentCountry = entity.getCurrentCountry();
        if (currentCountry != null) {
            stmt.bindString(19, currentCountry);
        }

        String currentProvince = entity.getCurrentProvince();
        if (currentProvince != null) {
            stmt.bindString(20, currentProvince);
        }

        String currentCity = entity.getCurrentCity();
        if (currentCity != null) {
            stmt.bindString(21, currentCity);
        }

        String deviceIPAddress = entity.getDeviceIPAddress();
        if (deviceIPAddress != null) {
            stmt.bindString(22, deviceIPAddress);
        }

        String queryStr = entity.getQueryStr();
        if (queryStr != null) {
            stmt.bindString(23, queryStr);
        }

        String responseHeader = entity.getResponseHeader();
        if (responseHeader != null) {
            stmt.bindString(24, responseHeader);
        }

        String responseStr = entity.getResponseStr();
        if (responseStr != null) {
            stmt.bindString(25, responseStr);
        }

        String networkErrorDes = entity.getNetworkErrorDes();
        if (networkErrorDes != null) {
            stmt.bindString(26, networkErrorDes);
        }

        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(27, longitude);
        }

        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(28, latitude);
        }

        String networkType = entity.getNetworkType();
        if (networkType != null) {
            stmt.bindString(29, networkType);
        }

        String requestHeader = entity.getRequestHeader();
        if (requestHeader != null) {
            stmt.bindString(30, requestHeader);
        }

        String requestBody = entity.getRequestBody();
        if (requestBody != null) {
            stmt.bindString(31, requestBody);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            // The last bind index, 32, matches the 32 columns of the DDL. An entity with only
            // requestID set binds index 1 and leaves 2 to 32 NULL.
            stmt.bindLong(32, status);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the primary key from the first column of this entity's block. The offset lets
        // the entity's columns start later in the cursor than column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ElongNetMesInfo readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so a NULL becomes a null field instead of a
        // primitive default such as 0 from getLong or getDouble. The arguments are passed in
        // column order 0 to 31.
        ElongNetMesInfo entity = new ElongNetMesInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // requestID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // requestHost
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // serverIP
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dnsHost
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // serviceURL
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // port
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // scheme
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // isWebView
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // startRequestTime
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // dnsTime
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // connectionTime
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // firstPacketTime
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // totalTime
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // totalResponseBytes
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // httpStatusCode
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // httpMethod
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // mobileCarrier
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // radioAccessTechnology
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // currentCountry
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // currentProvince
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // currentCity
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // deviceIPAddress
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // queryStr
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // responseHeader
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // responseStr
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // networkErrorDes
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // longitude
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // latitude
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // networkType
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // requestHeader
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // requestBody
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31) // status
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ElongNetMesInfo entity, int offset) {
        // Fills an existing entity in place from the row. It uses the same column-to-field mapping
        // as the constructor form above, so both must change together.
        entity.setRequestID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRequestHost(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServerIP(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDnsHost(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setServiceURL(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPort(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setScheme(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsWebView(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // For a row whose START_REQUEST_TIME is NULL, the setter receives null, so a refreshed
        // entity loses any value it held before.
        entity.setStartRequestTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setDnsTime(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setConnectionTime(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setFirstPacketTime(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setTotalTime(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setTotalResponseBytes(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        // The status code was written from an Integer, so getInt reads it back in range, and the
        // Integer setter receives either null or that int.
        entity.setHttpStatusCode(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setHttpMethod(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMobileCarrier(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRadioAccessTechnology(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCurrentCountry(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCurrentProvince(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCurrentCity(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDeviceIPAddress(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setQueryStr(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setResponseHeader(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setResponseStr(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setNetworkErrorDes(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setLongitude(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setLatitude(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setNetworkType(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setRequestHeader(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setRequestBody(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // This completes the 32-field refresh; the order of the setters does not matter because
        // each one reads only its own column.
        entity.setStatus(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ElongNetMesInfo entity, long rowId) {
        // The key is the text request id the entity already holds, so the SQLite rowId from the
        // insert is ignored and the entity is left unchanged.
        return entity.getRequestID();
    }

    /** @inheritdoc */
    @Override
    public String getKey(ElongNetMesInfo entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getRequestID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated and
        // refreshed, which fits the setters used by the in-place readEntity.
        return true;
    }
    
}
